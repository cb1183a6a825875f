/*
 * Lists late arrivals for a given application number and date range, and opens a detail screen for
 * the tapped row. onCreate starts Ad_getLateReport, which shows a blocking progress dialog and
 * calls the EmpLateDetail web method in the background. It then parses the JSON array reply into
 * MyListLateReport rows for LateAdapter. The parsed array is kept in jsonArray so the click
 * handler can copy all ten fields of the tapped record into an Intent for AdLateReportDetailView.
 * The click handler therefore relies on jsonArray having been filled by onPostExecute.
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

import com.zalsafen.spotter.LeaveReport.MyListLateReport;
import com.zalsafen.spotter.R;
import com.zalsafen.spotter.SplashScreen;
import com.zalsafen.spotter.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LateDetails extends AppCompatActivity {
    private static final String NAMESPACE = "http://tempuri.org/";
    public ListView listView;
    private List<MyListLateReport> listitems;
    LateAdapter adapter;
    /**
     * This stays null until the first response is parsed. After that it always holds an array,
     * which is empty if the reply was not valid JSON.
     */
    public JSONArray jsonArray = null;
    /**
     * Holds the index of the last tapped row, which is used as an index into jsonArray.
     */
    public int listposition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_late_details);


        listView=(ListView) findViewById(R.id.list4);
        Intent intent = getIntent();
        String Appno = intent.getStringExtra("Appno");
        String DateFrom = intent.getStringExtra("DateFrom");
        String DateTo = intent.getStringExtra("DateTo");
        // The five arguments fill the web method's Appno, DateFrom, DateTo, ReportType and
        // ResultType parameters in that order, and the last two are sent as empty strings.
        new Ad_getLateReport().execute(Appno,DateFrom,DateTo,"","");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listposition = position;

                Intent intent=new Intent(LateDetails.this, AdLateReportDetailView.class);

                try {
                    // The detail screen gets its fields from the full JSON record, not from the
                    // row's MyListLateReport.
                    JSONObject jsonObject = new JSONObject(jsonArray.get(listposition).toString());
                    // getString throws JSONException on a missing key. Extras copied before the
                    // failing key stay on the Intent, later ones are left out, and the detail
                    // screen still opens.
                    String Appno = jsonObject.getString("Appno");
                    String Empno = jsonObject.getString("Empno");
                    String Name = jsonObject.getString("Name");
                    String Unit = jsonObject.getString("Unit");
                    String Team = jsonObject.getString("Team");
                    String Date = jsonObject.getString("Date");
                    String InTime = jsonObject.getString("InTime");
                    String FinalLateMins = jsonObject.getString("FinalLateMins");
                    String YesterdayInTime = jsonObject.getString("YesterdayInTime");
                    String YesterdayOutTime = jsonObject.getString("YesterdayOutTime");

                    intent.putExtra("Appno",Appno);
                    intent.putExtra("Empno",Empno);
                    intent.putExtra("Name",Name);
                    intent.putExtra("Unit",Unit);
                    intent.putExtra("Team",Team);
                    intent.putExtra("Date",Date);
                    intent.putExtra("InTime",InTime);
                    intent.putExtra("FinalLateMins",FinalLateMins);
                    intent.putExtra("YesterdayInTime",YesterdayInTime);
                    intent.putExtra("YesterdayOutTime",YesterdayOutTime);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LateDetails.this.startActivity(intent);
            }

        });
    }
    /**
     * AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
     * worker thread. The network call therefore stays off the UI thread, while the list is built
     * on it.
     */
    public class Ad_getLateReport extends AsyncTask<String, String, String> {
        SweetAlertDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new SweetAlertDialog(LateDetails.this, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.setTitleText("Loading, Please Wait...");
            // The dialog is not cancelable, so the user cannot dismiss it, and it closes only when
            // onPostExecute runs.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args0) {

            String strResponse = "";
            // The endpoint URL is built at call time from SplashScreen.myIP, so the task uses the
            // host in effect when it runs.
            strResponse = WebService.WebServiceCall(
                    new String[]{"Appno", "DateFrom","DateTo","ReportType","ResultType"},
                    new String[]{args0[0], args0[1],args0[2],args0[3],args0[4]},
                    "EmpLateDetail",
                    NAMESPACE,
                    "http://" + SplashScreen.myIP+"/SpotterService/LeaveReport.asmx");

            return strResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // A fresh list replaces any previous one on each response.
            listitems = new ArrayList<>();

            try
            {
                jsonArray = new JSONArray(result);
            } catch (JSONException e) {
                e.printStackTrace();
                // Falling back to an empty array gives an empty list instead of a crash when the
                // reply is not JSON.
                jsonArray = new JSONArray();
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                    String Appno = jsonObject.getString("Appno");
                    String Empno = jsonObject.getString("Empno");
                    String Name = jsonObject.getString("Name");
                    String Unit = jsonObject.getString("Unit");
                    String Team = jsonObject.getString("Team");
                    String Date = jsonObject.getString("Date");
                    String InTime = jsonObject.getString("InTime");
                    String FinalLateMins = jsonObject.getString("FinalLateMins");
                    String YesterdayInTime = jsonObject.getString("YesterdayInTime");
                    String YesterdayOutTime = jsonObject.getString("YesterdayOutTime");
                    String FinalMins="";
                    // For example, a FinalLateMins of "12" becomes "12-Mins Late".
                    FinalMins=FinalLateMins.concat("-Mins Late");
                    // The arguments are passed in MyListLateReport's constructor order. The FinalMins text
                    // is placed where the adapter's getSession() reads it.
                    listitems.add(new MyListLateReport(Empno,Name,InTime,FinalMins,Unit,Date));
                }catch (JSONException e) {
                    // A record missing any of the ten keys is skipped, and the loop continues with
                    // the next one.
                    e.printStackTrace();
                }
            }
            // The application context is used for inflating the rows.
            adapter = new LateAdapter(getApplicationContext(), listitems);
            listView.setAdapter(adapter);
        }
    }
}
