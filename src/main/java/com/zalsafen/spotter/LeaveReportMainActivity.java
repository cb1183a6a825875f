/*
 * Prefills the form from SplashScreen.AppNo and today's date. Each of the four buttons then
 * launches a report screen through open, which reads the fields when tapped. The Admin flag is
 * read once in onCreate and decides, per button, which of two screens to start. The extras sent
 * are the same either way.
 */
package com.zalsafen.spotter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsafen.spotter.AdminViewLeaveReports.LateDetails;
import com.zalsafen.spotter.AdminViewLeaveReports.LeaveDetails;
import com.zalsafen.spotter.AdminViewLeaveReports.PermissionDetails;
import com.zalsafen.spotter.AdminViewLeaveReports.PresentDetails;
import com.zalsafen.spotter.LeaveReport.LateReportlistView;
import com.zalsafen.spotter.LeaveReport.LeaReportListview;
import com.zalsafen.spotter.LeaveReport.PerReportListview;
import com.zalsafen.spotter.LeaveReport.PresentReportListview;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Asks for an application number and a date range and opens the leave, late, permission or
 * present report for them. With the boolean extra "Admin" (the home screen's Admin Reports) the
 * same entries open the admin lists.
 */
public class LeaveReportMainActivity extends AppCompatActivity {
    EditText appno,datefrom,dateto;
    Button leave,late,permission,present;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_report_main);
        appno = (EditText) findViewById(R.id.reportappno);
        datefrom = (EditText) findViewById(R.id.reportdatefrom);
        dateto = (EditText) findViewById(R.id.reportdateto);
        leave = (Button) findViewById(R.id.reportleave);
        late = (Button) findViewById(R.id.reportlate);
        permission = (Button) findViewById(R.id.reportpermission);
        present = (Button) findViewById(R.id.reportpresent);

        appno.setText(SplashScreen.AppNo);
        // The format is day/month/four-digit year in the device's default time zone. The same
        // string fills both ends, so the initial range covers today only.
        String str_date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        datefrom.setText(str_date);
        dateto.setText(str_date);
        // Defaults to false, so a start without the extra shows the employee reports.
        boolean admin = getIntent().getBooleanExtra("Admin", false);
        getSupportActionBar().setTitle(admin ? "Admin Reports" : "Leave Reports");

        leave.setOnClickListener(v -> open(admin ? LeaveDetails.class : LeaReportListview.class));
        late.setOnClickListener(v -> open(admin ? LateDetails.class : LateReportlistView.class));
        permission.setOnClickListener(v -> open(admin ? PermissionDetails.class : PerReportListview.class));
        present.setOnClickListener(v -> open(admin ? PresentDetails.class : PresentReportListview.class));
    }

    /**
     * Fields are read when the button is tapped, so edits made after onCreate are sent. The text
     * is trimmed but not checked, so an empty or malformed date passes through unchanged.
     */
    private void open(Class<?> report) {
        Intent intent = new Intent(this, report);
        intent.putExtra("Appno", appno.getText().toString().trim());
        intent.putExtra("DateFrom", datefrom.getText().toString().trim());
        intent.putExtra("DateTo", dateto.getText().toString().trim());
        startActivity(intent);
    }
}
