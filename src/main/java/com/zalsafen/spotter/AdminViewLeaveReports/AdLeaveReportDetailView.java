/*
 * Displays one leave application in full: who applied, for which date and session, the reason and
 * caretaker, and who approved, confirmed or rejected it and when. onCreate looks up the seventeen
 * TextViews of activity_ad_leave_report_detail_view, then reads seventeen string extras from the
 * starting Intent and copies each straight into its view without formatting. Nothing is fetched
 * here, so the screen depends entirely on the sender using the same lowercase keys.
 */
package com.zalsafen.spotter.AdminViewLeaveReports;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsafen.spotter.R;

public class AdLeaveReportDetailView extends AppCompatActivity {
   /**
    * Fields pair by name with the extras below; for example l_approvename shows "approvedby" and
    * l_rejectdate shows "rejecteddate".
    */
   TextView l_appno,l_empno,l_name,l_requestdate,l_leavereqdate,l_dept,l_unit,l_team,l_session,l_caretaker,l_reason,
            l_approvename,l_approvedate,l_confirmname,l_confirmdate,l_rejectname,l_rejectdate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_leave_report_detail_view);

        l_appno=findViewById(R.id.appid);
        l_empno=findViewById(R.id.empid);
        l_name=findViewById(R.id.nameid);
        l_requestdate=findViewById(R.id.requestdateid);
        l_leavereqdate=findViewById(R.id.leavereqdateid);
        l_dept=findViewById(R.id.deptid);
        l_unit=findViewById(R.id.unitid);
        l_team=findViewById(R.id.teamid);
        l_session=findViewById(R.id.sessionid);
        l_caretaker=findViewById(R.id.caretakerid);
        l_reason=findViewById(R.id.reasonid);
        l_approvename=findViewById(R.id.approvenameid);
        l_approvedate=findViewById(R.id.approvedateid);
        l_rejectname=findViewById(R.id.rejectnameid);
        l_rejectdate=findViewById(R.id.rejectdateid);
        l_confirmname=findViewById(R.id.confirmnameid);
        l_confirmdate=findViewById(R.id.confirmdateid);



        // Extra keys are matched exactly and case-sensitively, so "appno" and "Appno" are
        // different keys, and a key absent from the Intent yields null.
        Intent intent=getIntent();
        String Appno= intent.getStringExtra("appno");
        String Empno= intent.getStringExtra("empno");
        String Name= intent.getStringExtra("name");
        String Team= intent.getStringExtra("team");
        String Department= intent.getStringExtra("dept");
        String Unit= intent.getStringExtra("unit");
        String RequestDate= intent.getStringExtra("requestdate");
        String LeaveReqDate= intent.getStringExtra("leavereqdate");
        String CareTaker= intent.getStringExtra("caretaker");
        String Session= intent.getStringExtra("session");
        String Reason= intent.getStringExtra("reason");
        String ApprovedBy= intent.getStringExtra("approvedby");
        String ApprovedDate= intent.getStringExtra("approveddate");
        String ConfirmedBy= intent.getStringExtra("confirmedby");
        String ConfirmedDate= intent.getStringExtra("confirmeddate");
        String RejectedBy= intent.getStringExtra("rejectedby");
        String RejectedDate= intent.getStringExtra("rejecteddate");


        l_appno.setText(Appno);
        l_empno.setText(Empno);
        l_name.setText(Name);
        l_team.setText(Team);
        l_dept.setText(Department);
        l_unit.setText(Unit);
        l_requestdate.setText(RequestDate);
        l_leavereqdate.setText(LeaveReqDate);
        l_caretaker.setText(CareTaker);
        l_session.setText(Session);
        l_reason.setText(Reason);
        // Approval, confirmation and rejection fields are all set unconditionally. For an
        // application that went through only one of these steps, the others show whatever the
        // sender put, or nothing if the key was left out.
        l_approvename.setText(ApprovedBy);
        l_approvedate.setText(ApprovedDate);
        l_confirmname.setText(ConfirmedBy);
        l_confirmdate.setText(ConfirmedDate);
        l_rejectname.setText(RejectedBy);
        l_rejectdate.setText(RejectedDate);


    }

}
