/*
 * Shows one permission record on a detail screen: onCreate binds the layout's text views and fills
 * each one from a string extra on the starting Intent. The extras are the ones put by
 * PerReportListview's row-click handler, so the key strings here must match the keys written there
 * exactly, including approveddate1 for the gate approval date.
 */
package com.zalsafen.spotter.LeaveReport;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsafen.spotter.R;

public class PerReportDetailview extends AppCompatActivity {

    /**
     * Each view is looked up once in onCreate and after that is only written to.
     */
    TextView p_username,p_appno,p_empno,p_date,p_unit,p_remarks,p_timefrom,p_timeto,
            P_permissiontime,p_approvename,p_approvedate,p_permissiontype,p_gateapprovedby,p_gateapproveddate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_report_detailview);

        p_username=(TextView)findViewById(R.id.usernameidp);
        p_appno=(TextView)findViewById(R.id.appidp);
        p_empno=(TextView)findViewById(R.id.empidp);
        p_unit=(TextView)findViewById(R.id.unitidp);
        p_date=(TextView)findViewById(R.id.dateidp);
        P_permissiontime=(TextView)findViewById(R.id.permissiontimeidp);
        p_timefrom=(TextView)findViewById(R.id.timefromidp);
        p_timeto=(TextView)findViewById(R.id.timetoidp);
        p_permissiontype=(TextView)findViewById(R.id.permissionidp);
        p_remarks=(TextView)findViewById(R.id.remarksidp);
        p_approvename=(TextView)findViewById(R.id.approvenameidp);
        p_approvedate=(TextView)findViewById(R.id.approvedateidp);
        p_gateapprovedby = (TextView)findViewById(R.id.gateapprovename);
        p_gateapproveddate = (TextView)findViewById(R.id.gateapprovedate);


        // An extra that was never put, for example when the list screen hit a JSONException
        // partway through copying a record, comes back as null. setText then shows an empty view
        // instead of failing.
        Intent myintent = getIntent();
        final String Name=myintent.getStringExtra("Name");
        final String Appno=myintent.getStringExtra("appno");
        final String Empno=myintent.getStringExtra("empno");
        final String PermissionDate=myintent.getStringExtra("permissiondate");
        final String Unit=myintent.getStringExtra("unit");
        final String PermissionTime=myintent.getStringExtra("permissiontime");
        final String TimeFrom=myintent.getStringExtra("timefrom");
        final String TimeTo=myintent.getStringExtra("timeto");
        final String PermissionType=myintent.getStringExtra("permissiontype");
        final String Remarks=myintent.getStringExtra("remarks");
        final String ApprovedBy=myintent.getStringExtra("approvedby");
        final String ApprovedDate=myintent.getStringExtra("approveddate");
        final String GateApprovedBy = myintent.getStringExtra("gateapprovedby");
        // The gate approval date travels under approveddate1, a separate key from approveddate,
        // which holds the first approval date.
        final String GateApprovedDate = myintent.getStringExtra("approveddate1");

        p_username.setText(Name);
        p_appno.setText(Appno);
        p_empno.setText(Empno);
        p_date.setText(PermissionDate);
        p_unit.setText(Unit);
        P_permissiontime.setText(PermissionTime);
        p_timefrom.setText(TimeFrom);
        p_timeto.setText(TimeTo);
        p_permissiontype.setText(PermissionType);
        p_remarks.setText(Remarks);
        p_approvename.setText(ApprovedBy);
        p_approvedate.setText(ApprovedDate);
        p_gateapprovedby.setText(GateApprovedBy);
        p_gateapproveddate.setText(GateApprovedDate);



    }
}
