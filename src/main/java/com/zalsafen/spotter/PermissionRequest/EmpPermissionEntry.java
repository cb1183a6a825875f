/*
 * Fills the header from the signed-in employee's SplashScreen fields and today's date, and sets
 * both range dates to today. Request passes the employee's details to PermissionEntryDetail and
 * finishes this screen. View passes the employee number, unit, team and the two typed dates to
 * ViewDetailListView and keeps this screen underneath.
 */
package com.zalsafen.spotter.PermissionRequest;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsafen.spotter.R;
import com.zalsafen.spotter.SplashScreen;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The permission screen: shows the signed-in employee and today's date; "Request" opens
 * PermissionEntryDetail, "View" lists the employee's permissions between the two dates (ViewDetailListView).
 */
public class EmpPermissionEntry extends AppCompatActivity {

    TextView name, empno, unit, dept, date;
    EditText fromdate, todate;
    Button request, view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_permission_entry);

        name = findViewById(R.id.nameid);
        empno = findViewById(R.id.empnoid);
        unit = findViewById(R.id.unitid);
        dept = findViewById(R.id.deptid);
        date = findViewById(R.id.dateid);
        fromdate = findViewById(R.id.fromdateid);
        todate = findViewById(R.id.todateid);
        request = findViewById(R.id.requestid);
        view = findViewById(R.id.viewid);

        getSupportActionBar().setTitle("Permission Request");

        SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
        String str_date = dateformat.format(new Date());

        name.setText(SplashScreen.EmpName);
        empno.setText(SplashScreen.EmpCode);
        unit.setText(SplashScreen.WorkingUnit);
        // The department field shows SplashScreen.Team, the same value sent as Team below.
        dept.setText(SplashScreen.Team);
        date.setText(str_date);
        fromdate.setText(str_date);
        todate.setText(str_date);

        request.setOnClickListener(v -> {
            Intent intent = new Intent(EmpPermissionEntry.this, PermissionEntryDetail.class);
            intent.putExtra("Name", SplashScreen.EmpName);
            intent.putExtra("EmpNo", SplashScreen.EmpCode);
            intent.putExtra("Team", SplashScreen.Team);
            intent.putExtra("Unit", SplashScreen.WorkingUnit);
            // Dept and Team carry the same value, SplashScreen.Team.
            intent.putExtra("Dept", SplashScreen.Team);
            // Taken from the header, which onCreate set to today's date.
            intent.putExtra("Date", date.getText().toString());
            startActivity(intent);
            // Because this screen finishes, Back from the detail screen does not return here.
            finish();
        });

        view.setOnClickListener(v -> {
            Intent intent = new Intent(EmpPermissionEntry.this, ViewDetailListView.class);
            intent.putExtra("empno", SplashScreen.EmpCode);
            intent.putExtra("unit", SplashScreen.WorkingUnit);
            intent.putExtra("team", SplashScreen.Team);
            // Every view request sends an empty permission type. The range dates are sent as
            // typed, untrimmed and unchecked.
            intent.putExtra("permissiontype", "");
            intent.putExtra("from", fromdate.getText().toString());
            intent.putExtra("to", todate.getText().toString());
            startActivity(intent);
        });
    }
}
