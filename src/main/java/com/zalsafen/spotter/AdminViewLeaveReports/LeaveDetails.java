/*
 * Shows a list of leave records fetched from the LeaveReport SOAP service and opens a detail
 * screen for the tapped row. onCreate reads the application number and date range from the
 * launching intent and starts AdL_getEmpDetail. That task shows a progress dialog, calls
 * EmpLeaveDetail on a worker thread, and back on the UI thread parses the JSON array reply into
 * MyListLeaveReport rows for LeaveAdapter. The parsed array is kept in jsonArray so the click
 * listener can read the full record behind a row and pass its fields as extras to
 * AdLeaveReportDetailView. The list has no rows to tap until the task has set the adapter.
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

import com.zalsafen.spotter.LeaveReport.MyListLeaveReport;
import com.zalsafen.spotter.R;
import com.zalsafen.spotter.SplashScreen;
import com.zalsafen.spotter.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveDetails extends AppCompatActivity {

    public ListView listView;
    private List<MyListLeaveReport> listitems;
    LeaveAdapter adapter;
    private static final String NAMESPACE = "http://tempuri.org/";
    /**
     * Holds the parsed server reply. It stays null until the background task finishes and is
     * replaced on each load; the click listener indexes into it by row position.
     */
    public JSONArray jsonArray = null;
    public int listposition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_details);
        listView = findViewById(R.id.list2);

        Intent intent = getIntent();
        // The extra keys Appno, DateFrom and DateTo must match what the launching screen put; a
        // missing extra comes back as null and is passed on as that parameter's value.
        String AppNo = intent.getStringExtra("Appno");
        String DateFrom = intent.getStringExtra("DateFrom");
        String DateTo = intent.getStringExtra("DateTo");
        // This screen always sends report type and result type as empty strings.
        String ReportType = "";
        String ResultType = "";

        // Argument order matters: doInBackground reads these back by index 0 to 4, so AppNo must
        // stay first and ResultType last.
        new AdL_getEmpDetail().execute(AppNo, DateFrom, DateTo, ReportType, ResultType);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped position is used directly as an index into jsonArray, so row i opens
                // element i of the server reply.
                listposition = position;
                Intent intent = new Intent(LeaveDetails.this, AdLeaveReportDetailView.class);
                try {
                    // Every field is read before any extra is put, so if one key is missing the
                    // JSONException skips all putExtra calls and the detail screen still opens,
                    // with no extras.
                    JSONObject obj = new JSONObject(jsonArray.get(listposition).toString());
                    String appno = obj.getString("Appno");
                    String empno = obj.getString("EmpNo");
                    String name = obj.getString("Name");
                    String team = obj.getString("Team");
                    String dept = obj.getString("Dept");
                    String unit = obj.getString("Unit");
                    String requestdate = obj.getString("RequestDate");
                    String leavereqdate = obj.getString("LeaveReqDate");
                    String caretaker = obj.getString("CareTaker");
                    String reason = obj.getString("Reason");
                    String session = obj.getString("Session");
                    String approvedby = obj.getString("ApprovedBy");
                    String approvedDate = obj.getString("ApprovedDate");
                    String confirmedby = obj.getString("ConfirmedBy");
                    String confirmeddate = obj.getString("ConfirmedDate");
                    String rejectedby = obj.getString("RejectedBy");
                    String rejecteddate = obj.getString("RejectedDate");
                    // Extra keys are lower-case versions of the JSON keys; AdLeaveReportDetailView
                    // has to read these exact names.
                    intent.putExtra("appno", appno);
                    intent.putExtra("empno", empno);
                    intent.putExtra("name", name);
                    intent.putExtra("team", team);
                    intent.putExtra("dept", dept);
                    intent.putExtra("unit", unit);
                    intent.putExtra("requestdate", requestdate);
                    intent.putExtra("leavereqdate", leavereqdate);
                    intent.putExtra("caretaker", caretaker);
                    intent.putExtra("session", session);
                    intent.putExtra("reason", reason);
                    intent.putExtra("approvedby", approvedby);
                    intent.putExtra("approveddate", approvedDate);
                    intent.putExtra("confirmedby", confirmedby);
                    intent.putExtra("confirmeddate", confirmeddate);
                    intent.putExtra("rejectedby", rejectedby);
                    intent.putExtra("rejecteddate", rejecteddate);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the leave list, with setup and teardown on the UI thread around a blocking SOAP call
     * made on a background thread.
     */
    public class AdL_getEmpDetail extends AsyncTask<String, String, String> {

        SweetAlertDialog p;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            p = new SweetAlertDialog(LeaveDetails.this,
                    SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Loading!..");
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
            // length; for example, index 1 sends DateFrom.
            String[] Param_Name = {"Appno", "DateFrom", "DateTo", "ReportType", "ResultType"};
            String[] Param_value = {AppNo, DateFrom, DateTo, ReportType, ResultType};
            String MethodName = "EmpLeaveDetail";
            String NAMESPACE = "http://tempuri.org/";
            // The host is read from SplashScreen.myIP when the call runs, so it must be set before
            // this task starts.
            String URL = "http://" + SplashScreen.myIP + "/SpotterService/LeaveReport.asmx";

            return WebService.WebServiceCall(Param_Name, Param_value, MethodName, NAMESPACE, URL);
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed before parsing, so it closes even when the reply yields no
            // rows.
            p.dismiss();

            listitems = new ArrayList<>();
            try {
                // A reply that does not parse as a JSON array is replaced by an empty array, so
                // the list shows empty instead of the task failing.
                jsonArray = new JSONArray(s);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonArray = new JSONArray();
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // Each element is parsed again from its string form. If it lacks any key read
                    // below, including keys not used for the row, getString throws and only that
                    // element is dropped while the loop continues.
                    JSONObject obj = new JSONObject(jsonArray.get(i).toString());
                    String appno = obj.getString("Appno");
                    String empno = obj.getString("EmpNo");
                    String name = obj.getString("Name");
                    String team = obj.getString("Team");
                    String dept = obj.getString("Dept");
                    String unit = obj.getString("Unit");
                    String requestdate = obj.getString("RequestDate");
                    String leavereqdate = obj.getString("LeaveReqDate");
                    String caretaker = obj.getString("CareTaker");
                    String reason = obj.getString("Reason");
                    String session = obj.getString("Session");
                    String approvedby = obj.getString("ApprovedBy");
                    String approvedDate = obj.getString("ApprovedDate");
                    String confirmedby = obj.getString("ConfirmedBy");

                    // Only six fields go into the row; the click listener reads the rest from
                    // jsonArray again.
                    listitems.add(new MyListLeaveReport(name, leavereqdate, unit, empno, session, team));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Each load builds a new adapter that replaces any earlier one.
            adapter = new LeaveAdapter(getApplicationContext(), listitems);
            listView.setAdapter(adapter);
        }
    }
}
