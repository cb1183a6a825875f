/*
 * Shows one attendance record: onCreate binds the detail layout's text views and reads the string
 * extras that PresentReportListview puts on the Intent. It turns the attendance code into a
 * readable label before filling the views, while the team value is shown unchanged in its own
 * view.
 */
package com.zalsafen.spotter.LeaveReport;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsafen.spotter.R;

public class PresentReportDetailView extends AppCompatActivity {

    TextView pt_name,pt_empno,pt_attendence,pt_date,pt_unit,pt_team,pt_indate,pt_outdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_report_detail_view);


        pt_name=(TextView)findViewById(R.id.usernamept);
        pt_empno=(TextView)findViewById(R.id.emppt);
        pt_attendence=(TextView)findViewById(R.id.apppt);
        pt_date=(TextView)findViewById(R.id.datept);
        pt_unit=(TextView)findViewById(R.id.unitpt);
        pt_team=(TextView)findViewById(R.id.teampt);
        pt_indate=(TextView)findViewById(R.id.indateid);
        pt_outdate=(TextView)findViewById(R.id.outdateid);


        Intent myintent = getIntent();
        final String Empno=myintent.getStringExtra("empno");
        final String Name=myintent.getStringExtra("name");
        final String Team=myintent.getStringExtra("team");
        final String Unit=myintent.getStringExtra("unit");
        final String Attendance=myintent.getStringExtra("attendance");
        final String Date=myintent.getStringExtra("date");
        final String InDate=myintent.getStringExtra("indate");
        final String OutDate=myintent.getStringExtra("outdate");

        // Starts empty, so a code that matches none of the tests below leaves the attendance view
        // blank.
        String attendencetype="";
        // Matching uses equals, so the code must be exactly one of the listed strings and the
        // order of tests does not matter. For example, 1.00/L matches only LEAVE, while 1.00/LH
        // reaches its own test further down. Attendance must be non-null, because equals is called
        // on it directly.
        if (Attendance.equals("P"))
        {
            attendencetype = "PRESENT";
        }
        else if (Attendance.equals("WO"))
        {
            attendencetype = "WEEK OFF";
        }
        else if (Attendance.equals("AL"))
        {
            attendencetype = "AUTO LEAVE";
        }
        else if (Attendance.equals("AA"))
        {
            attendencetype = "AUTO ABSENT";
        }
        else if (Attendance.equals("CA"))
        {
            attendencetype = "CASUAL LEAVE";
        }
        else if (Attendance.equals("1.00/A"))
        {
            attendencetype = "ABSENT";
        }
        else if (Attendance.equals("1.00/OD"))
        {
            attendencetype = "ON DUTY";
        }
        else if (Attendance.equals("1.00/L"))
        {
            attendencetype = "LEAVE";
        }
        else if (Attendance.equals("1.00/NH"))
        {
            attendencetype = "NATIONAL HOLIDAY";
        }
        else if (Attendance.equals("1.00/LH"))
        {
            attendencetype = "LOCAL HOLIDAY";
        }

        else if (Attendance.equals("0.50/L"))
        {
            attendencetype = "HALFDAY LEAVE";
        }
        else if (Attendance.equals("0.50/A"))
        {
            attendencetype = "HALFDAY ABSENT";
        }
        else if (Attendance.equals("0.50/OD"))
        {
            attendencetype = "HALFDAY ONDUTY";
        }

        pt_name.setText(Name);
        pt_empno.setText(Empno);
        pt_date.setText(Date);
        pt_attendence.setText(attendencetype);
        pt_unit.setText(Unit);
        pt_team.setText(Team);
        pt_indate.setText(InDate);
        pt_outdate.setText(OutDate);

    }
}
