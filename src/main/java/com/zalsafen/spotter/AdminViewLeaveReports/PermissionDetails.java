/*
 * Lists permission records returned by the EmpPermissionDetail method of the LeaveReport SOAP
 * service and opens AdPermissionDetailView for a tapped row. onCreate takes the application number
 * and date range from the launching intent and starts AdP_getEmpDetail. That task blocks the
 * screen with a progress dialog, makes the call on a worker thread and, back on the UI thread,
 * turns the JSON array reply into MyListPerReport items for PermissionAdapter. The parsed array
 * stays in jsonArray, which the click listener indexes by row position to build the detail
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

import com.zalsafen.spotter.LeaveReport.MyListPerReport;
import com.zalsafen.spotter.R;
import com.zalsafen.spotter.SplashScreen;
import com.zalsafen.spotter.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionDetails extends AppCompatActivity {


    public ListView listView;
    PermissionAdapter adapter;
    private List<MyListPerReport> listitems;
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
        setContentView(R.layout.activity_permission_details);
        listView = findViewById(R.id.list3);

        Intent intent = getIntent();
        String AppNo = intent.getStringExtra("Appno");
        String DateFrom = intent.getStringExtra("DateFrom");
        String DateTo = intent.getStringExtra("DateTo");
        // This screen always sends report type and result type as empty strings.
        String ReportType = "";
        String ResultType = "";

        // doInBackground reads these by index 0 to 4, so the argument order must match the
        // Param_Name order there.
        new AdP_getEmpDetail().execute(AppNo, DateFrom, DateTo, ReportType, ResultType);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped position indexes jsonArray directly, so row i opens element i of the
                // reply.
                listposition = position;
                Intent intent = new Intent(PermissionDetails.this, AdPermissionDetailView.class);
                try {
                    // JSON keys are case-sensitive, and these differ from the leave report (Empno
                    // and unit, not EmpNo and Unit). Every key is read before any extra is put, so
                    // one missing key leaves the intent with no extras while the screen still
                    // opens.
                    JSONObject obj = new JSONObject(jsonArray.get(listposition).toString());
                    String Name = obj.getString("Name");
                    String appno = obj.getString("Appno");
                    String empno = obj.getString("Empno");
                    String permissiondate = obj.getString("PermissionDate");
                    String unit = obj.getString("unit");
                    String permissiontime = obj.getString("PermissionTime");
                    String timefrom = obj.getString("TimeFrom");
                    String timeto= obj.getString("TimeTo");
                    String permissiontype = obj.getString("PermissionType");
                    String remarks = obj.getString("Remarks");
                    String approvedby = obj.getString("ApprovedBy");
                    String approvedDate = obj.getString("ApprovedDate");
                    String gateapprovedby = obj.getString("GateApprovedBy");
                    String approveddate1 = obj.getString("ApprovedDate1");

                    // Name keeps its capital letter while the other extra keys are lower-case, and
                    // the detail screen must use these exact spellings.
                    intent.putExtra("Name", Name);
                    intent.putExtra("appno", appno);
                    intent.putExtra("empno", empno);
                    intent.putExtra("permissiondate", permissiondate);
                    intent.putExtra("unit", unit);
                    intent.putExtra("permissiontime", permissiontime);
                    intent.putExtra("timefrom", timefrom);
                    intent.putExtra("timeto", timeto);
                    intent.putExtra("permissiontype", permissiontype);
                    intent.putExtra("remarks", remarks);
                    intent.putExtra("approvedby", approvedby);
                    intent.putExtra("approveddate", approvedDate);
                    intent.putExtra("gateapprovedby", gateapprovedby);
                    intent.putExtra("approveddate1", approveddate1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
    }
   /**
    * Loads the permission list with the same dialog, call and parse steps as the leave screen, but
    * sends the method name EmpPermissionDetail.
    */
   public class AdP_getEmpDetail extends AsyncTask<String, String, String> {

        SweetAlertDialog p;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p = new SweetAlertDialog(PermissionDetails.this,
                    SweetAlertDialog.PROGRESS_TYPE);
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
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
            // length.
            String[] Param_Name = {"Appno", "DateFrom", "DateTo", "ReportType", "ResultType"};
            String[] Param_value = {AppNo, DateFrom, DateTo, ReportType, ResultType};
            String MethodName = "EmpPermissionDetail";
            String NAMESPACE = "http://tempuri.org/";
            // The host comes from SplashScreen.myIP when the call runs, so it must be set before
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
                    // Hours and Mins must both be present for an element to be kept, even though
                    // the row does not use them; a missing key drops only this element.
                    JSONObject obj = new JSONObject(jsonArray.get(i).toString());
                    String Name = obj.getString("Name");
                    String  Empno = obj.getString("Empno");
                    String  Date = obj.getString("PermissionDate");
                    String  unit = obj.getString("unit");
                    String  houre = obj.getString("Hours");
                    String  min = obj.getString("Mins");
                    String TimeFrom = obj.getString("TimeFrom");
                    String TimeTo = obj.getString("TimeTo");
                    String Session = obj.getString("PermissionTime");


                    listitems.add(new MyListPerReport(Name, TimeFrom, "PermissionHours", Date, TimeTo, Session));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Each load builds a new adapter that replaces any earlier one.
            adapter = new PermissionAdapter(getApplicationContext(), listitems);
            listView.setAdapter(adapter);
        }
    }

}
