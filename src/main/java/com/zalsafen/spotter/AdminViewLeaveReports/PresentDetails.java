/*
 * Lists daily attendance records returned by the EmpPresentDetail method of the LeaveReport SOAP
 * service and opens AdPresentReportDetailView for a tapped row. onCreate reads the application
 * number and date range from the launching intent and starts Ad_getPresentDetail. That task blocks
 * the screen with a progress dialog, calls the service on a worker thread and, on the UI thread,
 * turns the JSON array reply into MyListPreReport items shown through PresentAdapter. The parsed
 * reply stays in jsonArray, which the click listener indexes by row position to fill the detail
 * intent's extras.
 */
package com.zalsafen.spotter.AdminViewLeaveReports;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zalsafen.spotter.LeaveReport.MyListPreReport;
import com.zalsafen.spotter.R;
import com.zalsafen.spotter.SplashScreen;
import com.zalsafen.spotter.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresentDetails extends AppCompatActivity {

    public ListView listView;
    PresentAdapter adapter;
    private List<MyListPreReport> listitems;
    private static final String NAMESPACE = "http://tempuri.org/";
    public int listposition;
    /**
     * This is null until the first load completes. It is then replaced by the parsed reply, or by
     * an empty array when the reply cannot be parsed.
     */
    public JSONArray jsonArray = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_details);

        // list1 is this screen's list; the leave and permission screens use list2 and list3 in
        // their own layouts.
        listView = findViewById(R.id.list1);

        Intent intent = getIntent();
        String AppNo = intent.getStringExtra("Appno");
        String DateFrom = intent.getStringExtra("DateFrom");
        String DateTo = intent.getStringExtra("DateTo");
        String ReportType = "";
        String ResultType = "";

        // Argument order must match the Param_Name order in doInBackground, which reads indexes 0
        // to 4.
        new Ad_getPresentDetail().execute(AppNo, DateFrom, DateTo, ReportType, ResultType);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped position indexes jsonArray directly, so row i opens element i of the
                // reply.
                listposition = position;
                Intent intent = new Intent(PresentDetails.this, AdPresentReportDetailView.class);
                try {
                    // Keys use the server's mixed casing (Empno, team, unit, indatetime,
                    // outdatetime). All are read before any extra is put, so one missing key opens
                    // the detail screen with no extras.
                    JSONObject obj = new JSONObject(jsonArray.get(listposition).toString());
                    String EmpNo = obj.getString("Empno");
                    String Name = obj.getString("Name");
                    String Team = obj.getString("team");
                    String Unit = obj.getString("unit");
                    String Attendance = obj.getString("Attendance");
                    String Date = obj.getString("Date");
                    String Indate = obj.getString("indatetime");
                    String Outdate = obj.getString("outdatetime");

                    intent.putExtra("empno", EmpNo);
                    intent.putExtra("name", Name);
                    intent.putExtra("team", Team);
                    intent.putExtra("unit", Unit);
                    intent.putExtra("attendance", Attendance);
                    intent.putExtra("date", Date);
                    intent.putExtra("indate", Indate);
                    intent.putExtra("outdate", Outdate);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the attendance list with the same dialog, call and parse steps as the other report
     * screens, but sends the method name EmpPresentDetail.
     */
    public class Ad_getPresentDetail extends AsyncTask<String, String, String> {

        SweetAlertDialog p;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            p = new SweetAlertDialog(PresentDetails.this,
                    SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Loading, Please Wait...");
            p.setCancelable(false);
            p.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String AppNo = strings[0];
            String DateFrom = strings[1];
            String DateTo = strings[2];
            String ReportType = strings[3];
            String ResultType = strings[4];

            // Names and values are paired by index, so both arrays must keep the same order and
            // length; for example, index 2 sends DateTo.
            String[] Param_Name = {"Appno", "DateFrom", "DateTo", "ReportType", "ResultType"};
            String[] Param_value = {AppNo, DateFrom, DateTo, ReportType, ResultType};
            String MethodName = "EmpPresentDetail";
            String NAMESPACE = "http://tempuri.org/";
            // The host is read from SplashScreen.myIP when the call runs, so it must be set before
            // this task starts.
            String URL = "http://" + SplashScreen.myIP + "/SpotterService/LeaveReport.asmx";

            return WebService.WebServiceCall(Param_Name, Param_value, MethodName, NAMESPACE, URL);
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            p.dismiss();

            listitems = new ArrayList<>();
            try {
                // A reply that does not parse as a JSON array becomes an empty array, so the list
                // shows empty instead of the task failing.
                jsonArray = new JSONArray(s);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonArray = new JSONArray();
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // If an element lacks any of the eight keys, getString throws and only that
                    // element is skipped; the loop goes on with the next one.
                    JSONObject obj = new JSONObject(jsonArray.get(i).toString());
                    String EmpNo = obj.getString("Empno");
                    String Name = obj.getString("Name");
                    String Team = obj.getString("team");
                    String Unit = obj.getString("unit");
                    String Attendance = obj.getString("Attendance");
                    String Date = obj.getString("Date");
                    String Indate = obj.getString("indatetime");
                    String Outdate = obj.getString("outdatetime");

                    // The same eight fields are read from jsonArray again when a row is tapped, so
                    // the row and the detail screen show the same values.
                    listitems.add(new MyListPreReport(EmpNo, Name, Team, Date, Unit, Attendance, Indate, Outdate));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Each load builds a new adapter that replaces any earlier one.
            adapter = new PresentAdapter(getApplicationContext(), listitems);
            listView.setAdapter(adapter);
        }
    }

}
