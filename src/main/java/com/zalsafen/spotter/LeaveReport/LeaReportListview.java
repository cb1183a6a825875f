/*
 * Lists one applicant's leave requests for a date range and opens a detail screen for a tapped
 * row. onCreate reads Appno, DateFrom and DateTo and starts L_getEmpDetail. That task shows a
 * blocking progress dialog, calls the EmpLeaveDetail web method in the background and, back on the
 * main thread, turns the JSON array reply into MyListLeaveReport rows for MyAdapterLeaReport. The
 * parsed array stays in jsonArray, which the click listener reads by the tapped position to pass
 * seventeen fields to LeaReportDetailview. The options menu leaves for the home or leave report
 * screen.
 */
package com.zalsafen.spotter.LeaveReport;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zalsafen.spotter.HomeScreen.HomeScreenActivity;
import com.zalsafen.spotter.LeaveReportMainActivity;
import com.zalsafen.spotter.R;
import com.zalsafen.spotter.SplashScreen;
import com.zalsafen.spotter.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaReportListview extends AppCompatActivity {
    private static final String NAMESPACE = "http://tempuri.org/";
    public ListView listView;
    private MyAdapterLeaReport adapter;
    /**
     * Last parsed reply; it is null until the first response and is shared between onPostExecute
     * and the click listener.
     */
    public JSONArray jsonArray = null;
    public int listposition;

    /**
     * Row items, kept in the same order as jsonArray, so a list position is also an array index.
     */
    List<MyListLeaveReport> listitems;

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_lea_report_listview);

            listView = (ListView)findViewById(R.id.listy);

            Intent intent = getIntent();

            String appNo = intent.getStringExtra("Appno");
            String dateFrom = intent.getStringExtra("DateFrom");
            String dateTo = intent.getStringExtra("DateTo");

            // The empty strings fill ReportType and ResultType, giving the five values
            // doInBackground indexes.
            new L_getEmpDetail().execute(appNo,dateFrom,dateTo,"","");

            getSupportActionBar().setTitle("Leave Details");
            listView.setOnItemClickListener((adapterView, view, i, l) -> {

                listposition = i;
                Intent intent1 = new Intent(LeaReportListview.this,LeaReportDetailview.class);
                try {
                    // Position i is used directly as the index into jsonArray, which relies on
                    // rows having been added in array order.
                    JSONObject jsonObject = new JSONObject(jsonArray.get(listposition).toString());

                    String appno = jsonObject.getString("Appno");
                    // The employee number is read under EmpNo with a capital N, while Appno keeps
                    // a lowercase n.
                    String empno= jsonObject.getString("EmpNo");
                    String name= jsonObject.getString("Name");
                    String team= jsonObject.getString("Team");
                    String dept= jsonObject.getString("Dept");
                    String unit= jsonObject.getString("Unit");
                    String requestdate= jsonObject.getString("RequestDate");
                    String leavereqdate= jsonObject.getString("LeaveReqDate");
                    String caretaker= jsonObject.getString("CareTaker");
                    String reason= jsonObject.getString("Reason");
                    String session= jsonObject.getString("Session");
                    String approvedby= jsonObject.getString("ApprovedBy");
                    String approveddate= jsonObject.getString("ApprovedDate");
                    String confirmedby= jsonObject.getString("ConfirmedBy");
                    String confirmeddate= jsonObject.getString("ConfirmedDate");
                    // This handler also requires RejectedBy and RejectedDate, which the list
                    // builder does not read, so a row can be listed yet still fail here.
                    String rejectedby= jsonObject.getString("RejectedBy");
                    String rejecteddate= jsonObject.getString("RejectedDate");


                    // Extras are put under lowercase keys, which LeaReportDetailview reads. Every
                    // getString runs first, so a missing key skips all putExtra calls and the
                    // detail screen opens with null values.
                    intent1.putExtra("appno", appno);
                    intent1.putExtra("empno", empno);
                    intent1.putExtra("name", name);
                    intent1.putExtra("team", team);
                    intent1.putExtra("dept", dept);
                    intent1.putExtra("unit", unit);
                    intent1.putExtra("requestdate", requestdate);
                    intent1.putExtra("leavereqdate", leavereqdate);
                    intent1.putExtra("caretaker", caretaker);
                    intent1.putExtra("session", session);
                    intent1.putExtra("reason", reason);
                    intent1.putExtra("approvedby", approvedby);
                    intent1.putExtra("approveddate", approveddate);
                    intent1.putExtra("confirmedby", confirmedby);
                    intent1.putExtra("confirmeddate", confirmeddate);
                    intent1.putExtra("rejectedby", rejectedby);
                    intent1.putExtra("rejecteddate", rejecteddate);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent1);

            });

    }

        public class L_getEmpDetail extends AsyncTask<String, String, String>{

        /**
         * Shown before the request and dismissed when the reply arrives; it is not cancelable, so
         * the screen is blocked in the meantime.
         */
        SweetAlertDialog pd;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new SweetAlertDialog(LeaReportListview.this,SweetAlertDialog.PROGRESS_TYPE);
            pd.setTitleText("Loading, Please Wait...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            String METHOD_NAME = "EmpLeaveDetail";
            String NAMESPACE = "http://tempuri.org/";
            // Same service endpoint as the late report, built each time the request runs from
            // SplashScreen.myIP over plain HTTP; only the method name differs.
            String URL = "http://"+ SplashScreen.myIP + "/SpotterService/LeaveReport.asmx";

            String result;

            // Parameter names and values pair up by index, so at least five strings must be
            // passed.
            String[] names = {"Appno", "DateFrom", "DateTo", "ReportType", "ResultType"};
            String[] values = {strings[0], strings[1], strings[2], strings[3], strings[4]};

            result = WebService.WebServiceCall(names, values, METHOD_NAME, NAMESPACE, URL);

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            // A new list for each response, so rows from earlier requests are never kept.
            listitems = new ArrayList<>();

            try {
                // On a reply that is not a JSON array, the exception is printed and jsonArray
                // is left empty.
                jsonArray = new JSONArray(result);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonArray = new JSONArray();
            }
            for (int i = 0; i < jsonArray.length(); i++)
            {
                try
                {
                    // An element missing any of the fourteen keys read below throws, and that
                    // element adds no row.
                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());

                    String appno = jsonObject.getString("Appno");
                    String empno= jsonObject.getString("EmpNo");
                    String name= jsonObject.getString("Name");
                    String team= jsonObject.getString("Team");
                    String dept= jsonObject.getString("Dept");
                    String unit= jsonObject.getString("Unit");
                    String requestdate= jsonObject.getString("RequestDate");
                    String leavereqdate= jsonObject.getString("LeaveReqDate");
                    String caretaker= jsonObject.getString("CareTaker");
                    String reason= jsonObject.getString("Reason");
                    String session= jsonObject.getString("Session");
                    String approvedby= jsonObject.getString("ApprovedBy");
                    String approveddate= jsonObject.getString("ApprovedDate");
                    String confirmedby= jsonObject.getString("ConfirmedBy");


                    // Only six fields reach the row, in the order name, leavereqdate, unit, empno,
                    // session, team; the other fields read above are not used here.
                    listitems.add(new MyListLeaveReport(name,leavereqdate,unit,empno,session,team));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Replaces any previous adapter with one over the new list, using the application
            // context to inflate rows.
            adapter = new MyAdapterLeaReport(getApplicationContext(),listitems);
            listView.setAdapter(adapter);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.home_backmenu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch(item.getItemId())
        {
            // Home opens HomeScreenActivity, finishes this activity and returns true.
            case R.id.homeid:
                Intent home = new Intent(LeaReportListview.this,HomeScreenActivity.class);
                startActivity(home);
                finish();
                return true;
            // Back opens LeaveReportMainActivity and finishes, then breaks out so the superclass
            // result is returned.
            case R.id.backid:
                Intent back = new Intent(LeaReportListview.this,LeaveReportMainActivity.class);
                startActivity(back);
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
