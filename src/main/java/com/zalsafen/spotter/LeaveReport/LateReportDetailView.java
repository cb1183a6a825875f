/*
 * Shows the details of one late-arrival record that the late report list passes in as intent
 * extras. onCreate binds ten TextViews from the layout, reads ten string extras and copies each
 * one unchanged into its view. Nothing is parsed or checked, and an extra that was never put comes
 * back as null from getStringExtra.
 */
package com.zalsafen.spotter.LeaveReport;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsafen.spotter.R;

public class LateReportDetailView extends AppCompatActivity {
    /**
     * One view per shown value; all are assigned in onCreate after setContentView, because
     * findViewById needs the inflated layout.
     */
    TextView lt_name,lt_empno,lt_date,lt_intime,finalLateMins,yesterdayInTime,yesterdayOutTime,lt_appno,lt_unit,lt_team;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_late_report_detail_view);
        lt_name = (TextView)findViewById(R.id.usernamelt);
        lt_empno = (TextView)findViewById(R.id.emplt);
        lt_appno = (TextView) findViewById(R.id.applt);
        lt_date = (TextView)findViewById(R.id.datelt);
        lt_intime = (TextView)findViewById(R.id.intimelt);
        yesterdayInTime = (TextView)findViewById(R.id.yesterdaylt1);
        yesterdayOutTime = (TextView)findViewById(R.id.yesterdaylt2);
        finalLateMins = (TextView)findViewById(R.id.latelt);
        lt_unit = (TextView) findViewById(R.id.unitlt);
        lt_team = (TextView) findViewById(R.id.teamlt);

        // Keys are case-sensitive and must match the names LateReportlistView puts, such as
        // FinalLateMins and YesterdayInTime.
        Intent intent = getIntent();
        String appno = intent.getStringExtra("Appno");
        String empno= intent.getStringExtra("Empno");
        String name= intent.getStringExtra("Name");
        String unit= intent.getStringExtra("Unit");
        String team= intent.getStringExtra("Team");
        String date= intent.getStringExtra("Date");
        String intime= intent.getStringExtra("InTime");
        String final_late_mins= intent.getStringExtra("FinalLateMins");
        String yest_in_time= intent.getStringExtra("YesterdayInTime");
        String yest_out_time= intent.getStringExtra("YesterdayOutTime");


        lt_name.setText(name);
        lt_empno.setText(empno);
        lt_appno.setText(appno);
        lt_date.setText(date);
        lt_intime.setText(intime);
        finalLateMins.setText(final_late_mins);
        yesterdayInTime.setText(yest_in_time);
        yesterdayOutTime.setText(yest_out_time);
        lt_unit.setText(unit);
        lt_team.setText(team);
    }
}
