/*
 * Read-only detail screen for a single permission request, including its time window, type,
 * remarks and the two approval steps (approver and gate approver) with their dates. onCreate binds
 * fourteen TextViews from activity_ad_permission_detail_view, pulls fourteen string extras from
 * the launching Intent and sets each as the text of its view.
 */
package com.zalsafen.spotter.AdminViewLeaveReports;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsafen.spotter.R;

public class AdPermissionDetailView extends AppCompatActivity {
    TextView p_username,p_appno,p_empno,p_date,p_unit,P_permissiontime,p_timefrom,p_timeto,p_permissiontype,p_remarks,p_approvename,p_approvedate ,
            p_gateapprovedby,p_gateapproveddate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_permission_detail_view);

        p_username=findViewById(R.id.usernameidp);
        p_appno=findViewById(R.id.appidp);
        p_empno=findViewById(R.id.empidp);
        p_unit=findViewById(R.id.unitidp);
        p_date=findViewById(R.id.dateidp);
        P_permissiontime=findViewById(R.id.permissiontimeidp);
        p_timefrom=findViewById(R.id.timefromidp);
        p_timeto=findViewById(R.id.timetoidp);
        p_permissiontype=findViewById(R.id.permissionidp);
        p_remarks=findViewById(R.id.remarksidp);
        p_approvename=findViewById(R.id.approvenameidp);
        p_approvedate=findViewById(R.id.approvedateidp);
        p_gateapprovedby=findViewById(R.id.gateapprovename);
        p_gateapproveddate=findViewById(R.id.gateapprovedate);

        // Keys mix cases: "Name" is capitalised while the rest are lowercase. The sender must
        // match each key exactly, or its view stays empty.
        Intent intent=getIntent();

        String Name= intent.getStringExtra("Name");
        String Appno= intent.getStringExtra("appno");
        String Empno= intent.getStringExtra("empno");
        String Date= intent.getStringExtra("permissiondate");
        String Unit= intent.getStringExtra("unit");
        String Permtime= intent.getStringExtra("permissiontime");
        String Timefrom= intent.getStringExtra("timefrom");
        String Timeto= intent.getStringExtra("timeto");
        String PermissionType= intent.getStringExtra("permissiontype");
        String Remarks= intent.getStringExtra("remarks");
        // The two approval dates come from separate keys: the approver's date from "approveddate"
        // and the gate approver's from "approveddate1". Swapping the keys swaps the two dates on
        // screen.
        String Approvedby= intent.getStringExtra("approvedby");
        String ApproveDate= intent.getStringExtra("approveddate");
        String GateApprovedBy= intent.getStringExtra("gateapprovedby");
        String GateApprovedDate= intent.getStringExtra("approveddate1");



        // Values are shown as received, and times and dates are not parsed or reformatted here.
        p_username.setText(Name);
        p_appno.setText(Appno);
        p_empno.setText(Empno);
        p_date.setText(Date);
        p_unit.setText(Unit);
        P_permissiontime.setText(Permtime);
        p_timefrom.setText(Timefrom);
        p_timeto.setText(Timeto);
        p_permissiontype.setText(PermissionType);
        p_remarks.setText(Remarks);
        p_approvename.setText(Approvedby);
        p_approvedate.setText(ApproveDate);
        p_gateapprovedby.setText(GateApprovedBy);
        p_gateapproveddate.setText(GateApprovedDate);


    }

}
