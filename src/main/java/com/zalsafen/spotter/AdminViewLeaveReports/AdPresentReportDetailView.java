/*
 * Shows one employee's attendance entry for a day. onCreate reads identity, date and in/out extras
 * from the Intent. It translates the short attendance code from the "attendance" extra into a
 * readable label, then puts everything into the views of activity_adpresent_report_detail_view.
 */
package com.zalsafen.spotter.AdminViewLeaveReports;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsafen.spotter.R;

public class AdPresentReportDetailView extends AppCompatActivity {
    TextView pt_name,pt_empno,pt_date,pt_attendence,pt_unit,pt_team,pt_indate,pt_outdate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adpresent_report_detail_view);

        pt_name=findViewById(R.id.usernamept);
        pt_empno=findViewById(R.id.emppt);
        // The translated attendance label goes into the view with id apppt.
        pt_attendence=findViewById(R.id.apppt);
        pt_date=findViewById(R.id.datept);
        pt_unit=findViewById(R.id.unitpt);
        pt_team=findViewById(R.id.teampt);
        pt_indate=findViewById(R.id.indateid);
        pt_outdate=findViewById(R.id.outdateid);


        Intent intent=getIntent();

        String Empno=intent.getStringExtra("empno");
        String Name=intent.getStringExtra("name");
        String Team=intent.getStringExtra("team");
        String Unit=intent.getStringExtra("unit");
        String Attendence=intent.getStringExtra("attendance");

        // Codes are compared in order with exact, case-sensitive equals. For example "0.50/OD"
        // matches its branch and becomes "HALFDAY ONDUTY", while "1.00/P" matches nothing.
        if(Attendence.equals("P"))
        { Attendence="PRESENT"; }
        else if(Attendence.equals("WO"))
        { Attendence="WEEK OFF"; }
        else if(Attendence.equals("AL"))
        { Attendence="AUTO LEAVE"; }
        else if(Attendence.equals("AA"))
        { Attendence="AUTO ABSENT"; }
        else if(Attendence.equals("CA"))
        { Attendence="CASUAL LEAVE";}
        else if(Attendence.equals("1.00/A"))
        { Attendence="ABSENT"; }
        else if(Attendence.equals("1.00/OD"))
        { Attendence="ON DUTY"; }
        else if(Attendence.equals("1.00/L"))
        { Attendence="LEAVE"; }
        else if(Attendence.equals("1.00/NH"))
        { Attendence="NATIONAL HOLIDAY"; }
        else if(Attendence.equals("1.00/LH"))
        { Attendence="LOCAL HOLIDAY"; }
        else if(Attendence.equals("0.50/L"))
        { Attendence="HALFDAY LEAVE"; }
        else if(Attendence.equals("0.50/A"))
        { Attendence="HALFDAY ABSENT"; }
        else if(Attendence.equals("0.50/OD"))
        { Attendence="HALFDAY ONDUTY"; }
        else {
            // Any code not listed, including an empty string, is shown as an empty label rather
            // than as the raw code.
            Attendence="";
        }

        // The remaining extras are read after the translation and shown unchanged.
        String Date=intent.getStringExtra("date");
        String In_Date=intent.getStringExtra("indate");
        String Out_date=intent.getStringExtra("outdate");


        pt_name.setText(Name);
        pt_empno.setText(Empno);
        pt_date.setText(Date);
        pt_attendence.setText(Attendence);
        pt_unit.setText(Unit);
        pt_team.setText(Team);
        pt_indate.setText(In_Date);
        pt_outdate.setText(Out_date);



    }
}
