/*
 * Shows one leave request that LeaReportListview passes in as seventeen string extras. onCreate
 * binds one TextView per value, reads each extra by its lowercase key and copies it straight into
 * the matching view, with no parsing or formatting. An extra that was never put comes back as null
 * from getStringExtra.
 */
package com.zalsafen.spotter.LeaveReport;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsafen.spotter.R;

public class LeaReportDetailview extends AppCompatActivity {

    /**
     * Seventeen views, one per extra; the approve, confirm and reject groups each take one "by"
     * extra and one "date" extra.
     */
    TextView l_name,l_empno,l_appno,l_leavereqdate,l_requestdate,l_dept,l_unit,l_team,l_session,
            l_reason,l_caretaker,l_approvename,l_approvedate,l_confirmname,l_confirmdate,l_rejectname,l_rejectdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lea_report_detailview);

        // The lookups run only after setContentView has inflated the layout, and each id must
        // exist in activity_lea_report_detailview for the later setText calls to have a view to
        // fill.
        l_appno = (TextView)findViewById(R.id.appid);
        l_empno = (TextView)findViewById(R.id.empid);
        l_name = (TextView)findViewById(R.id.nameid);
        l_requestdate = (TextView)findViewById(R.id.requestdateid);
        l_leavereqdate = (TextView)findViewById(R.id.leavereqdateid);
        l_dept= (TextView)findViewById(R.id.deptid);
        l_unit= (TextView)findViewById(R.id.unitid);
        l_team= (TextView)findViewById(R.id.teamid);
        l_session= (TextView)findViewById(R.id.sessionid);
        l_caretaker= (TextView)findViewById(R.id.caretakerid);
        l_reason= (TextView)findViewById(R.id.reasonid);
        l_approvename= (TextView)findViewById(R.id.approvenameid);
        l_approvedate= (TextView)findViewById(R.id.approvedateid);
        l_rejectname= (TextView)findViewById(R.id.rejectnameid);
        l_rejectdate= (TextView)findViewById(R.id.rejectdateid);
        l_confirmname= (TextView)findViewById(R.id.confirmnameid);
        l_confirmdate= (TextView)findViewById(R.id.confirmdateid);


        Intent intent = getIntent();

        // These keys are lowercase, unlike the JSON field names. They must match the keys
        // LeaReportListview puts exactly, because extras are matched case-sensitively.
        String appno = intent.getStringExtra("appno");
        String empno= intent.getStringExtra("empno");
        String name= intent.getStringExtra("name");
        String team= intent.getStringExtra("team");
        String dept= intent.getStringExtra("dept");
        String unit= intent.getStringExtra("unit");
        String requestdate= intent.getStringExtra("requestdate");
        String leavereqdate= intent.getStringExtra("leavereqdate");
        String caretaker= intent.getStringExtra("caretaker");
        String session= intent.getStringExtra("session");

        String reason= intent.getStringExtra("reason");
        String approvedby= intent.getStringExtra("approvedby");
        String approveddate= intent.getStringExtra("approveddate");
        String confirmedby= intent.getStringExtra("confirmedby");
        String confirmeddate= intent.getStringExtra("confirmeddate");
        String rejectedby= intent.getStringExtra("rejectedby");
        String rejecteddate= intent.getStringExtra("rejecteddate");

        l_appno.setText(appno);
        l_empno.setText(empno);
        l_name.setText(name);
        l_team.setText(team);
        l_dept.setText(dept);
        l_unit.setText(unit);
        l_requestdate.setText(requestdate);
        l_leavereqdate.setText(leavereqdate);
        l_caretaker.setText(caretaker);
        l_session.setText(session);
        l_reason.setText(reason);
        // The "by" extras go into the name views and the "date" extras into the date views; for
        // example, approvedby fills l_approvename and approveddate fills l_approvedate.
        l_approvename.setText(approvedby);
        l_approvedate.setText(approveddate);
        l_confirmname.setText(confirmedby);
        l_confirmdate.setText(confirmeddate);
        l_rejectname.setText(rejectedby);
        l_rejectdate.setText(rejecteddate);

    }
}
