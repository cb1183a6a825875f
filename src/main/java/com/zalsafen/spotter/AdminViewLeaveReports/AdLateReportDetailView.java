/*
 * Shows one late-arrival record on a read-only detail screen. onCreate binds each TextView of
 * activity_ad_late_report_detail_view, reads ten string extras from the launching Intent and
 * copies each into its view. The extra keys match the JSON field names that LateDetails copies
 * into the Intent, so renaming a key on one side leaves that view blank on the other.
 */
package com.zalsafen.spotter.AdminViewLeaveReports;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsafen.spotter.R;

public class AdLateReportDetailView extends AppCompatActivity {
    /**
     * Each field is assigned in onCreate after setContentView, because before that call
     * findViewById has no layout to search.
     */
    TextView lt_name, lt_empno, lt_date, lt_appno, lt_intime, lt_unit, lt_team, yesterdayInTime, yesterdayOutTime, finalLateMins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_late_report_detail_view);

        lt_name = findViewById(R.id.usernamelt);
        lt_empno = findViewById(R.id.emplt);
        lt_appno = findViewById(R.id.applt);
        lt_date = findViewById(R.id.datelt);
        lt_intime = findViewById(R.id.intimelt);
        yesterdayInTime = findViewById(R.id.yesterdaylt1);
        yesterdayOutTime = findViewById(R.id.yesterdaylt2);
        finalLateMins = findViewById(R.id.latelt);
        lt_unit = findViewById(R.id.unitlt);
        lt_team = findViewById(R.id.teamlt);

        // getStringExtra returns null for any key the sender did not put, and the matching
        // TextView then shows no text.
        Intent intent=getIntent();

        String Appno=intent.getStringExtra("Appno");
        String Empno=intent.getStringExtra("Empno");
        String Name=intent.getStringExtra("Name");
        String Unit=intent.getStringExtra("Unit");
        String Team=intent.getStringExtra("Team");
        String Date=intent.getStringExtra("Date");
        String InTime=intent.getStringExtra("InTime");
        String FinalLateMins=intent.getStringExtra("FinalLateMins");
        String YesterdayInTime=intent.getStringExtra("YesterdayInTime");
        String YesterdayOutTime=intent.getStringExtra("YesterdayOutTime");

        lt_name.setText(Name);
        lt_empno.setText(Empno);
        lt_appno.setText(Appno);
        lt_date.setText(Date);
        lt_intime.setText(InTime);
        finalLateMins.setText(FinalLateMins);
        yesterdayInTime.setText(YesterdayInTime);
        yesterdayOutTime.setText(YesterdayOutTime);
        lt_unit.setText(Unit);
        lt_team.setText(Team);
    }

}
