/*
 * Collects a permission request for one employee and sends it to a SOAP web service. onCreate
 * fills the header fields from the launching Intent's extras, builds two custom toasts and wires
 * the save button. The save handler checks the three spinners, parses the chosen from and to times
 * with an "hh:mm a" pattern, splits their difference into days, hours and minutes, and packs
 * fifteen values into an array. That array goes to the insertPermissionEntry AsyncTask: its
 * doInBackground pairs each value by position with a field name, and its onPostExecute turns the
 * server's reply into a toast, an error dialog or a return to EmpPermissionEntry.
 */
package com.zalsafen.spotter.PermissionRequest;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zalsafen.spotter.Helper;
import com.zalsafen.spotter.HomeScreen.HomeScreenActivity;
import com.zalsafen.spotter.R;
import com.zalsafen.spotter.SplashScreen;
import com.zalsafen.spotter.WebService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PermissionEntryDetail extends AppCompatActivity {

    /**
     * Namespace passed to WebService.WebServiceCall together with the method name on each call
     * this activity makes.
     */
    private static final String NAMESPACE = "http://tempuri.org/";

    Button save;

    EditText unit,team,dept,date,remarks,name,empno;
    Spinner fromtime,totime,permissiontype;
    /**
     * Parsed again from the two spinners on every save; only the difference between them is used.
     */
    Date inTime, outTime;
    /**
     * s_FromTime, s_ToTime and s_Permissiontype are recomputed on every save by the three helper
     * methods below.
     */
    String s_Remarks,s_FromTime,s_ToTime,s_Permissiontype;
    Toast toast,sucess;
    /**
     * Result of splitting outTime minus inTime; hours and mins are sent to the service as decimal
     * strings.
     */
    int days, hours, mins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_entry_detail);

        name = (EditText) findViewById(R.id.nameid);
        empno = (EditText) findViewById(R.id.empnoid);

        unit = (EditText) findViewById(R.id.unitid);
        team = (EditText) findViewById(R.id.teamid);
        dept = (EditText) findViewById(R.id.deptid);
        date = (EditText) findViewById(R.id.dateid);

        remarks = (EditText) findViewById(R.id.totalremarksid);

        fromtime = (Spinner) findViewById(R.id.fromtimeid);
        totime = (Spinner) findViewById(R.id.totimeid);
        permissiontype = (Spinner) findViewById(R.id.permissionid);

        save = findViewById(R.id.saveid);

        getSupportActionBar().setTitle("Permission Request");

        // The header values come only from the extras of the Intent that opened this screen; a
        // missing extra gives null, and setText(null) shows an empty field.
        Intent intent = getIntent();
        String str_name = intent.getStringExtra("Name");
        String str_empno = intent.getStringExtra("EmpNo");
        String str_team = intent.getStringExtra("Team");
        String str_unit = intent.getStringExtra("Unit");
        String str_dept = intent.getStringExtra("Dept");
        String str_date = intent.getStringExtra("Date");

        name.setText(str_name);
        empno.setText(str_empno);
        team.setText(str_team);
        unit.setText(str_unit);
        dept.setText(str_dept);
        date.setText(str_date);

        // Both toasts use custom layouts inflated with R.id.layoutid as root; the success toast is
        // the one shown after a request is saved.
        View toastlayout = getLayoutInflater().inflate(R.layout.custom_toast,
                (ViewGroup)findViewById(R.id.layoutid));
        toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastlayout);

        View sucesstoast = getLayoutInflater().inflate(R.layout.toast_success_msg,
                (ViewGroup)findViewById(R.id.layoutid));
        sucess = new Toast(getApplicationContext());
        sucess.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        sucess.setDuration(Toast.LENGTH_SHORT);
        sucess.setView(sucesstoast);



        // Checks run in a fixed order and stop at the first failure, so one message is shown per
        // tap. The equality test compares display strings, so the two placeholders, whose texts
        // differ, pass it and are caught by the checks after it.
        save.setOnClickListener(view -> {

            if(fromtime.getSelectedItem().toString().equals(
                    totime.getSelectedItem().toString())){
                Toast.makeText(this, "FromTime and ToTime Should not be Equal..",
                        Toast.LENGTH_SHORT).show();

            }else if( fromtime.getSelectedItem().toString().contains("Select TimeFrom")) {
                Toast.makeText(this, "Please select from time",
                        Toast.LENGTH_SHORT).show();
            } else if( totime.getSelectedItem().toString().contains("Select TimeTo")){
                Toast.makeText(this, "Please select to time",
                        Toast.LENGTH_SHORT).show();
            }else if( permissiontype.getSelectedItem().toString().contains("Select PermissionType")){
                Toast.makeText(this, "Please select permissiontype",
                        Toast.LENGTH_SHORT).show();
            }else{
                // Refresh s_Permissiontype, s_FromTime and s_ToTime from the current selections.
                Permissiontype();
                LoadFromTime();
                LoadtoTime();

                // Spinner labels are expected in a form like "09:00 AM". Because only a time is
                // parsed, both dates fall on the same epoch day, so the difference stays under a
                // day and days comes out 0. Locale.ENGLISH keeps AM and PM parsing the same
                // whatever the device language is.
                SimpleDateFormat format = new SimpleDateFormat("hh:mm a", java.util.Locale.ENGLISH);
                try {
                    inTime = format.parse(fromtime.getSelectedItem().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                try {
                    outTime = format.parse(totime.getSelectedItem().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Example: 09:00 AM to 11:30 AM gives 9,000,000 ms, so days = 0, hours = 9,000,000
                // / 3,600,000 = 2 and mins = (9,000,000 - 7,200,000) / 60,000 = 30.
                long millis = outTime.getTime() - inTime.getTime();

                // Split the difference into days, hours and minutes
                days = (int)(millis / (1000*60*60*24));
                // The products use int arithmetic. Because both times share one day, days is 0, so
                // the day term adds nothing.
                hours = (int) ((millis - (1000 * 60 * 60 * 24 * days))
                        / (1000 * 60 * 60));
                mins = (int) (millis
                        - (1000 * 60 * 60 * 24 * days)
                        - (1000 * 60 * 60 * hours))
                        / (1000 * 60);
                // When the to-time is earlier, the difference is negative and hours comes out
                // negative, for example -2 for 11:00 AM to 09:00 AM. The sign is dropped here, and
                // the next check refuses that order anyway.
                if (hours < 0) {
                    hours = -hours;
                }

                // Date.compareTo returns -1 when outTime is before inTime. Equal times were
                // already rejected by the string check above, so the else branch runs only for a
                // positive span.
                if(outTime.compareTo(inTime)==-1)
                {
                    Toast.makeText(this, "EndTime is Greater Than StartTime", Toast.LENGTH_SHORT).show();
                }
                else {
                    s_Remarks = remarks.getText().toString();

                    // Position matters because doInBackground pairs index i with the i-th field
                    // name: index 0 is the upper-cased employee code, 2 and 3 are hours and
                    // minutes, 8 and 9 are the fixed "true" and "Manual", and 14 is the device id.
                    // Adding or moving a value needs the same change in fieldsname.
                    String data[] = {SplashScreen.EmpCode.toUpperCase(), date.getText().toString(),
                            Integer.toString(hours),
                            Integer.toString(mins),
                            fromtime.getSelectedItem().toString(),
                            totime.getSelectedItem().toString(),
                            permissiontype.getSelectedItem().toString(),
                            unit.getText().toString(),
                            "true", "Manual", s_Remarks,
                            SplashScreen.EmpCode,
                            date.getText().toString(),
                            SplashScreen.EmpCode, SplashScreen.deviceid};

                    // An AsyncTask instance can be executed only once, so a new one is built for
                    // every save.
                    insertPermissionEntry permissionentry = new insertPermissionEntry();
                    permissionentry.execute(data);
                }
            }

        });


    }

    /**
     * Maps the selected type, ignoring case, to "NORMAL" or "SPECIAL"; any other label leaves the
     * placeholder text.
     */
    private void Permissiontype() {

        s_Permissiontype="Select PermissionType";
        if(permissiontype.getSelectedItem().toString().toLowerCase().equals("normal"))
        {
            s_Permissiontype="NORMAL";
        }else if(permissiontype.getSelectedItem().toString().toLowerCase().equals("special"))
        {
            s_Permissiontype="SPECIAL";
        }

    }

    /**
     * Maps the selected label to the same time with the space before AM or PM removed, for example
     * "09:30 AM" to "09:30AM". Matching uses contains and the first hit wins, covering half-hour
     * steps from 08:00 AM to 08:00 PM; any other label keeps "Select TimeFrom".
     */
    private void LoadFromTime() {

        s_FromTime="Select TimeFrom";
        if(fromtime.getSelectedItem().toString().contains("08:00 AM")){
            s_FromTime = "08:00AM";
        }else if(fromtime.getSelectedItem().toString().contains("08:30 AM")){
            s_FromTime = "08:30AM";

        }else if(fromtime.getSelectedItem().toString().contains("09:00 AM")){
            s_FromTime = "09:00AM";

        }else if(fromtime.getSelectedItem().toString().contains("09:30 AM")){
            s_FromTime = "09:30AM";
        }else if(fromtime.getSelectedItem().toString().contains("10:00 AM")){
            s_FromTime = "10:00AM";
        }else if(fromtime.getSelectedItem().toString().contains("10:30 AM")){
            s_FromTime = "10:30AM";

        }else if(fromtime.getSelectedItem().toString().contains("11:00 AM")){
            s_FromTime = "11:00AM";

        }else if(fromtime.getSelectedItem().toString().contains("11:30 AM")){
            s_FromTime = "11:30AM";
        }else if(fromtime.getSelectedItem().toString().contains("12:00 PM")){
            s_FromTime = "12:00PM";
        }else if(fromtime.getSelectedItem().toString().contains("12:30 PM")){
            s_FromTime = "12:30PM";
        }else if(fromtime.getSelectedItem().toString().contains("01:00 PM")){
            s_FromTime = "01:00PM";
        }else if(fromtime.getSelectedItem().toString().contains("01:30 PM")){
            s_FromTime = "01:30PM";
        }else if(fromtime.getSelectedItem().toString().contains("02:00 PM")){
            s_FromTime = "02:00PM";
        }else if(fromtime.getSelectedItem().toString().contains("02:30 PM")){
            s_FromTime = "02:30PM";
        }else if(fromtime.getSelectedItem().toString().contains("03:00 PM")){
            s_FromTime = "03:00PM";
        }else if(fromtime.getSelectedItem().toString().contains("03:30 PM")){
            s_FromTime = "03:30PM";
        }else if(fromtime.getSelectedItem().toString().contains("04:00 PM")){
            s_FromTime = "04:00PM";
        }else if(fromtime.getSelectedItem().toString().contains("04:30 PM")){
            s_FromTime = "04:30PM";
        }else if(fromtime.getSelectedItem().toString().contains("05:00 PM")){
            s_FromTime = "05:00PM";
        }else if(fromtime.getSelectedItem().toString().contains("05:30 PM")){
            s_FromTime = "05:30PM";
        }else if(fromtime.getSelectedItem().toString().contains("06:00 PM")){
            s_FromTime = "06:00PM";
        }else if(fromtime.getSelectedItem().toString().contains("06:30 PM")){
            s_FromTime = "06:30PM";
        }else if(fromtime.getSelectedItem().toString().contains("07:00 PM")){
            s_FromTime = "07:00PM";
        }else if(fromtime.getSelectedItem().toString().contains("07:30 PM")){
            s_FromTime = "07:30PM";
        }else if(fromtime.getSelectedItem().toString().contains("08:00 PM")){
            s_FromTime = "08:00PM";
        }

    }

    /**
     * Same mapping as LoadFromTime, applied to the to-time spinner and stored in s_ToTime, with
     * "Select TimeTo" as the fallback.
     */
    private void LoadtoTime() {

        s_ToTime="Select TimeTo";
        if(totime.getSelectedItem().toString().contains("08:00 AM")){
            s_ToTime = "08:00AM";
        }else if(totime.getSelectedItem().toString().contains("08:30 AM")){
            s_ToTime = "08:30AM";
        }else if(totime.getSelectedItem().toString().contains("09:00 AM")){
            s_ToTime = "09:00AM";

        }else if(totime.getSelectedItem().toString().contains("09:30 AM")){
            s_ToTime = "09:30AM";
        }else if(totime.getSelectedItem().toString().contains("10:00 AM")){
            s_ToTime = "10:00AM";

        }else if(totime.getSelectedItem().toString().contains("10:30 AM")){
            s_ToTime = "10:30AM";
        }else if(totime.getSelectedItem().toString().contains("11:00 AM")){
            s_ToTime= "11:00AM";
        }else if(totime.getSelectedItem().toString().contains("11:30 AM")){
            s_ToTime= "11:30AM";
        }else if(totime.getSelectedItem().toString().contains("12:00 PM")){
            s_ToTime= "12:00PM";
        }else if(totime.getSelectedItem().toString().contains("12:30 PM")){
            s_ToTime="12:30PM";
        }else if(totime.getSelectedItem().toString().contains("01:00 PM")){
            s_ToTime="01:00PM";
        }else if(totime.getSelectedItem().toString().contains("01:30 PM")){
            s_ToTime="01:30PM";
        }else if(totime.getSelectedItem().toString().contains("02:00 PM")){
            s_ToTime="02:00PM";
        }else if(totime.getSelectedItem().toString().contains("02:30 PM")){
            s_ToTime="02:30PM";
        }else if(totime.getSelectedItem().toString().contains("03:00 PM")){
            s_ToTime="03:00PM";
        }else if(totime.getSelectedItem().toString().contains("03:30 PM")){
            s_ToTime="03:30PM";
        }else if(totime.getSelectedItem().toString().contains("04:00 PM")){
            s_ToTime="04:00PM";
        }else if(totime.getSelectedItem().toString().contains("04:30 PM")){
            s_ToTime="04:30PM";
        }else if(totime.getSelectedItem().toString().contains("05:00 PM")){
            s_ToTime="05:00PM";
        }else if(totime.getSelectedItem().toString().contains("05:30 PM")){
            s_ToTime="05:30PM";
        }else if(totime.getSelectedItem().toString().contains("06:00 PM")){
            s_ToTime="06:00PM";
        }else if(totime.getSelectedItem().toString().contains("06:30 PM")){
            s_ToTime="06:30PM";
        }else if(totime.getSelectedItem().toString().contains("07:00 PM")){
            s_ToTime="07:00PM";
        }else if(totime.getSelectedItem().toString().contains("07:30 PM")){
            s_ToTime="07:30PM";
        }else if(totime.getSelectedItem().toString().contains("08:00 PM")){
            s_ToTime= "08:00PM";
        }

    }

    /**
     * home_backmenu supplies the back and home items handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_backmenu, menu);
        return true;
    }

    /**
     * Both items open another screen and finish this one, so pressing back later does not return
     * here. The super call's result is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.backid:
                intent = new Intent(PermissionEntryDetail.this,
                        EmpPermissionEntry.class);
                startActivity(intent);
                finish();
                break;

            case R.id.homeid:
                intent = new Intent(PermissionEntryDetail.this,
                        HomeScreenActivity.class);
                startActivity(intent);
                finish();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the request off the UI thread. The progress dialog shown in onPreExecute cannot be
     * cancelled, and onPostExecute dismisses it first whatever the reply is.
     */
    public class insertPermissionEntry extends AsyncTask<String, String, String> {

        SweetAlertDialog p;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p = new SweetAlertDialog(PermissionEntryDetail.this, SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Loading, Please Wait...");
            p.setCancelable(false);
            p.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Fifteen names, paired by index with the fifteen values built in the save handler.
            String[] fieldsname = {"empno","date", "hours",
                    "mins","timefrom","timeto","permissiontype","unit","active","type",
                    "remarks","AuditUser","AuditDate", "sysname", "sysip"};
            String[] fieldsvalue = {strings[0], strings[1], strings[2], strings[3]
                    , strings[4], strings[5],strings[6]
                    , strings[7], strings[8], strings[9], strings[10], strings[11],
                    strings[12], strings[13], strings[14]};
            String method = "InsertPermissionEntry";
            // The host is read from SplashScreen.myIP at call time, not when the activity is
            // created.
            String soap_address = "http://" + SplashScreen.myIP + "/SpotterService/EmpLeaveRequest.asmx";
            String result = WebService.WebServiceCall(fieldsname, fieldsvalue, method, NAMESPACE, soap_address);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            p.dismiss();

            // Three known refusal texts are matched exactly and shown as toasts, and "ok" means
            // the request was saved. Any other reply, including an unexpected message, goes to an
            // error dialog showing the raw text.
            if (result.equals("Already Permission raised on that day/time")) {

                Toast.makeText(PermissionEntryDetail.this, "Already Permission raised on that day/time",
                        Toast.LENGTH_SHORT).show();

            } else if (result.equals("Saturday permission not applicable for HeadOffice")) {

                Toast.makeText(PermissionEntryDetail.this, "Saturday permission not applicable for HeadOffice",
                        Toast.LENGTH_SHORT).show();

            } else if (result.equals("Permission Hours should not exceed more than 2hrs(Week)")) {

                Toast.makeText(PermissionEntryDetail.this, "Permission Hours should not exceed more than 2hrs(Week)",
                        Toast.LENGTH_SHORT).show();

            } else if (result.equals("ok")) {

                // On success the success toast is shown and the activity returns to
                // EmpPermissionEntry, finishing itself so back does not reopen the filled form.
                Intent intent = new Intent(PermissionEntryDetail.this, EmpPermissionEntry.class);
                sucess.show();
                startActivity(intent);
                finish();
            } else {
                Helper.dialog_error(PermissionEntryDetail.this,"Error",result,"OK");

            }

        }
    }
}
