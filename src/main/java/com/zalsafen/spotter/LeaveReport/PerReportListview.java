/*
 * Lists one employee's permission records for a date range and opens a detail screen for the
 * tapped record. onCreate reads Appno, DateFrom and DateTo from the starting Intent and runs
 * P_getEmpDetail. That task shows a blocking progress dialog and calls the EmpPermissionDetail web
 * service operation off the main thread. Back on the main thread, it parses the reply into a JSON
 * array and a list of MyListPerReport rows for the ListView. The row-click listener shares the
 * jsonArray field with the task: it rereads the full record at the tapped position and forwards
 * its fields as extras to PerReportDetailview.
 */
package com.zalsafen.spotter.LeaveReport;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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

public class PerReportListview extends AppCompatActivity

{
    private static final String NAMESPACE = "http://tempuri.org/";
    public ListView listView;
    MyAdapterPerReport adapter;
    /**
     * This stays null until the task's onPostExecute runs. After that it holds the parsed records,
     * or an empty array if the reply did not parse, and the click listener indexes it by list
     * position.
     */
    public JSONArray jsonArray = null;
    private List<MyListPerReport> listitems;
    /**
     * Set on each row click to the tapped position.
     */
    public int listposition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_report_listview);

        listView = (ListView) findViewById(R.id.listy1);

        Intent intent = getIntent();
        // The five slots pair with the five property names the task sends, in the same order;
        // ReportType and ResultType go out as empty strings.
        String[] params = new String[5];
        params[0] = intent.getStringExtra("Appno");
        params[1] = intent.getStringExtra("DateFrom");
        params[2] = intent.getStringExtra("DateTo");
        params[3] = "";
        params[4] = "";

        // The request runs asynchronously, so onCreate carries on and the list stays empty until
        // onPostExecute sets the adapter.
        new P_getEmpDetail().execute(params);

        getSupportActionBar().setTitle("Permission Details");

        // Set OnItem Click Listener for ListView
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id)
            {
                listposition = position;
                // Get JSON object

                final Intent myintent = new Intent(PerReportListview.this, PerReportDetailview.class);

                try
                {
                    // Rows can only be tapped once an adapter is set, and that happens after
                    // jsonArray is assigned. The list position is used directly as an index into
                    // jsonArray, which assumes the rows were built one per element in array order.
                    JSONObject obj = new JSONObject(jsonArray.get(listposition).toString());
                    final String Name = obj.getString("Name");
                    final String Appno = obj.getString("Appno");
                    final String Empno = obj.getString("Empno");
                    final String PermissionDate = obj.getString("PermissionDate");
                    final String Unit = obj.getString("unit");
                    final String PermissionTime = obj.getString("PermissionTime");
                    final String TimeFrom = obj.getString("TimeFrom");
                    final String TimeTo = obj.getString("TimeTo");
                    final String PermissionType = obj.getString("PermissionType");
                    final String Remarks = obj.getString("Remarks");
                    final String ApprovedBy = obj.getString("ApprovedBy");
                    final String ApprovedDate = obj.getString("ApprovedDate");
                    final String GateApprovedBy = obj.getString("GateApprovedBy");
                    final String GateApprovedDate = obj.getString("ApprovedDate1");


                    // The extra keys are lowercase and differ from the JSON keys;
                    // PerReportDetailview reads them back under these exact names.
                    myintent.putExtra("Name", Name);
                    myintent.putExtra("appno", Appno);
                    myintent.putExtra("empno", Empno);
                    myintent.putExtra("permissiondate", PermissionDate);
                    myintent.putExtra("unit", Unit);
                    myintent.putExtra("permissiontime", PermissionTime);
                    myintent.putExtra("timefrom", TimeFrom);
                    myintent.putExtra("timeto", TimeTo);
                    myintent.putExtra("permissiontype", PermissionType);
                    myintent.putExtra("remarks", Remarks);
                    myintent.putExtra("approvedby", ApprovedBy);
                    myintent.putExtra("approveddate", ApprovedDate);
                    myintent.putExtra("gateapprovedby", GateApprovedBy);
                    myintent.putExtra("approveddate1", GateApprovedDate);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // The detail screen is started even after a JSONException, carrying only the
                // extras put before the key that failed.
                startActivity(myintent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.home_backmenu,menu);
        return  true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both items start a new activity and finish this one, but back then falls through to
        // super.onOptionsItemSelected, while home returns true directly.
        switch (item.getItemId()) {

            case R.id.backid:
                Intent myintent1 = new Intent(PerReportListview.this, LeaveReportMainActivity.class);
                startActivity(myintent1);
                finish();
                break;
            case R.id.homeid:
                Intent myintent = new Intent(PerReportListview.this, HomeScreenActivity.class);
                startActivity(myintent);
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    public  class  P_getEmpDetail extends AsyncTask<String,String,String>
    {
        SweetAlertDialog p;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the main thread before doInBackground starts and made non-cancelable, so
            // the user waits until onPostExecute dismisses it.
            p = new SweetAlertDialog(PerReportListview.this,SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Loading, Please Wait...");
            p.setCancelable(false);
            p.show();
        }

        @Override
        protected String doInBackground(String... strings)
        {
            String result;
            String  result_str[];
            result_str=new String[5];
            result_str[0]=strings[0];
            result_str[1]=strings[1];
            result_str[2]=strings[2];
            result_str[3]=strings[3];
            result_str[4]=strings[4];

            // The names pair by index with the values in result_str: Appno, DateFrom and DateTo,
            // then the two empty strings.
            String prop_name[] = {"Appno","DateFrom","DateTo","ReportType", "ResultType"};

            // Runs on the background thread, reading the host from the static SplashScreen.myIP at
            // call time; the reply string goes unparsed to onPostExecute.
            result =WebService.WebServiceCall(prop_name,result_str,"EmpPermissionDetail",NAMESPACE,"http://" + SplashScreen.myIP + "/SpotterService/LeaveReport.asmx");

            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            p.dismiss();

            listitems = new ArrayList<>();

            try {
                // A reply that does not parse as a JSON array lands in the catch and becomes an
                // empty array, so the screen shows no rows instead of crashing.
                jsonArray = new JSONArray(result);
            } catch (JSONException e)
            {
                e.printStackTrace();
                jsonArray = new JSONArray();
            }

            for (int i = 0; i < jsonArray.length(); i++)
            {
                try
                {
                    // getString throws JSONException when its key is missing, so an element
                    // lacking any of these keys adds no row.
                    JSONObject obj = new JSONObject(jsonArray.get(i).toString());
                    final String Name = obj.getString("Name");
                    final String Empno = obj.getString("Empno");
                    final String PermissionDate = obj.getString("PermissionDate");
                    final String Unit = obj.getString("unit");
                    final String Hours = obj.getString("Hours");
                    final String Mins = obj.getString("Mins");
                    final String TimeFrom = obj.getString("TimeFrom");
                    final String TimeTo = obj.getString("TimeTo");
                    final String PermissionTime = obj.getString("PermissionTime");

                    listitems.add(new MyListPerReport(Name,TimeFrom,"PermissionHours",PermissionDate,TimeTo,PermissionTime));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A new adapter is built over the fresh list each time the task finishes.
            adapter = new MyAdapterPerReport(getApplicationContext(), listitems);
            listView.setAdapter(adapter);
        }
    }
}
