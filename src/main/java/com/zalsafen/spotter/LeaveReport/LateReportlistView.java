/*
 * Lists one applicant's late arrivals for a date range and opens a detail screen for a tapped row.
 * onCreate reads Appno, DateFrom and DateTo from its intent and starts getLateReport. That task
 * shows a blocking progress dialog, calls the EmpLateDetail web method off the main thread, then
 * parses the JSON array reply into row items for MyAdapterLateReport. The parsed array is kept in
 * jsonArray and shared with the click listener, which reads the element at the tapped position and
 * forwards its fields to LateReportDetailView. The options menu leaves this screen for the home or
 * leave report screen.
 */
package com.zalsafen.spotter.LeaveReport;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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

public class LateReportlistView extends AppCompatActivity {
    private static final String NAMESPACE = "http://tempuri.org/";
    public ListView listView;
    MyAdapterLateReport adapter;
    /**
     * Raw reply from the last completed request; it is null until onPostExecute parses it, and the
     * click listener indexes into it by row position.
     */
    public JSONArray jsonArray = null;
    public int listposition;

    private List<MyListLateReport> listitems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_late_reportlist_view);

        listView = (ListView)findViewById(R.id.listy1);

        Intent intent = getIntent();

        String appNo = intent.getStringExtra("Appno");
        String dateFrom = intent.getStringExtra("DateFrom");
        String dateTo = intent.getStringExtra("DateTo");

        // The two empty strings fill the ReportType and ResultType parameters, so the task always
        // receives the five values doInBackground indexes.
        new getLateReport().execute(appNo,dateFrom,dateTo,"","");

        getSupportActionBar().setTitle("Late Details");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                listposition = i;
                Intent intent = new Intent(LateReportlistView.this, LateReportDetailView.class);
                try {
                    // Rows are added in the same order as the jsonArray elements, so the tapped
                    // position i is used directly as the array index.
                    JSONObject jsonObject = new JSONObject(jsonArray.get(listposition).toString());

                    String appno = jsonObject.getString("Appno");
                    String empno = jsonObject.getString("Empno");
                    String name = jsonObject.getString("Name");
                    String unit = jsonObject.getString("Unit");
                    String team = jsonObject.getString("Team");
                    String date = jsonObject.getString("Date");
                    String intime = jsonObject.getString("InTime");
                    String final_late_mins = jsonObject.getString("FinalLateMins");
                    String yest_in_time = jsonObject.getString("YesterdayInTime");
                    String yest_out_time = jsonObject.getString("YesterdayOutTime");

                    // All ten getString calls run before any putExtra. If one key is absent, the
                    // exception skips every putExtra and the detail screen still opens, with all
                    // its extras null.
                    intent.putExtra("Appno", appno);
                    intent.putExtra("Empno", empno);
                    intent.putExtra("Name", name);
                    intent.putExtra("Unit", unit);
                    intent.putExtra("Team", team);
                    intent.putExtra("Date", date);
                    intent.putExtra("InTime", intime);
                    intent.putExtra("FinalLateMins", final_late_mins);
                    intent.putExtra("YesterdayInTime", yest_in_time);
                    intent.putExtra("YesterdayOutTime", yest_out_time);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);

            }
        });
    }



    public class getLateReport extends AsyncTask<String, String, String>{


        /**
         * Shown in onPreExecute and dismissed in onPostExecute; it is not cancelable, so the user
         * waits for the reply.
         */
        SweetAlertDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new SweetAlertDialog(LateReportlistView.this,SweetAlertDialog.PROGRESS_TYPE);
            pd.setTitleText("Loading, Please Wait...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            String METHOD_NAME = "EmpLateDetail";
            String NAMESPACE = "http://tempuri.org/";
            // The host is read from SplashScreen.myIP each time the request runs, and the request
            // goes over plain HTTP.
            String URL = "http://"+ SplashScreen.myIP + "/SpotterService/LeaveReport.asmx";

            // Names and values are paired by index, so strings must carry at least five elements
            // in this order: Appno, DateFrom, DateTo, ReportType, ResultType.
            String[] names = {"Appno", "DateFrom", "DateTo", "ReportType", "ResultType"};
            String[] values = {strings[0], strings[1], strings[2], strings[3], strings[4]};

            String result = WebService.WebServiceCall(names, values, METHOD_NAME, NAMESPACE, URL);

            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();

            // A fresh list for each response, so rows from an earlier request are never mixed in.
            listitems = new ArrayList<>();


            // If the reply is not a JSON array, the exception is only printed and jsonArray is
            // left empty, so the list shows no rows.
            try {
                jsonArray = new JSONArray(result);

            } catch (JSONException e) {
                e.printStackTrace();
                jsonArray = new JSONArray();
            }

            for (int i = 0; i < jsonArray.length(); i++) {

                try {
                    // Each element is re-parsed from its string form; if any of the ten keys below
                    // is missing, getString throws and that element adds no row.
                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());

                    String appno = jsonObject.getString("Appno");
                    String empno= jsonObject.getString("Empno");
                    String name= jsonObject.getString("Name");
                    String unit= jsonObject.getString("Unit");
                    String team= jsonObject.getString("Team");
                    String date= jsonObject.getString("Date");
                    String intime= jsonObject.getString("InTime");
                    String final_late_mins= jsonObject.getString("FinalLateMins");
                    String yest_in_time= jsonObject.getString("YesterdayInTime");
                    String yest_out_time= jsonObject.getString("YesterdayOutTime");


                    // Builds the lateness text for the row; for example, "12" becomes "12-Mins
                    // Late".
                    String final_mins= final_late_mins.concat("-Mins Late");


                    // Arguments go in the order empno, name, intime, final_mins, unit, date.
                    // Yesterday's in and out times are read here but reach only the detail screen,
                    // through the click path.
                    listitems.add(new MyListLateReport(empno,name,intime,final_mins,unit,date));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Replaces any earlier adapter with one over the new list, built with the application
            // context.
            adapter = new MyAdapterLateReport(getApplicationContext(),listitems);
            listView.setAdapter(adapter);


        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        // home_backmenu supplies the homeid and backid items handled below.
        inflater.inflate(R.menu.home_backmenu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId())
        {
            // Home opens HomeScreenActivity, finishes this screen and reports the item as handled.
            case R.id.homeid:
                Intent home = new Intent(LateReportlistView.this, HomeScreenActivity.class);
                startActivity(home);
                finish();
                return true;
            // Back opens LeaveReportMainActivity and finishes this screen, then breaks out to the
            // superclass, whose result is returned.
            case R.id.backid:
                Intent back = new Intent(LateReportlistView.this, LeaveReportMainActivity.class);
                startActivity(back);
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
