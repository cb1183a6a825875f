/*
 * Lists attendance records for the Appno and date range passed in the starting Intent, and opens
 * PresentReportDetailView for a tapped record. onCreate sends the request through the
 * getPresentDetail task, which calls the EmpPresentDetail web service operation off the main
 * thread while a blocking progress dialog shows. The task then parses the reply into jsonArray and
 * a list of MyListPreReport rows displayed by MyAdapterPreReport. The row-click listener reads the
 * tapped record again from jsonArray at the same position and passes its fields on as extras.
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

public class PresentReportListview extends AppCompatActivity
{
    private static final String NAMESPACE = "http://tempuri.org/";
    public ListView listView;
    MyAdapterPreReport adapter;
    /**
     * Written only by onPostExecute and read by the click listener; a reply that does not parse
     * leaves it as an empty array, so the list shows no rows.
     */
    public JSONArray jsonArray = null;
    private List<MyListPreReport> listitems;
    public int listposition;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_report_listview);

        listView = (ListView) findViewById(R.id.listy1);

        Intent intent = getIntent();
        // Filled in the order of the property names in doInBackground: Appno, DateFrom and DateTo,
        // then empty ReportType and ResultType.
        String[] params = new String[5];
        params[0] = intent.getStringExtra("Appno");
        params[1] = intent.getStringExtra("DateFrom");
        params[2] = intent.getStringExtra("DateTo");
        params[3] = "";
        params[4] = "";

        // The task finishes after onCreate returns, so no rows can be tapped until onPostExecute
        // sets the adapter.
        new getPresentDetail().execute(params);

        getSupportActionBar().setTitle("Present Details");

        // Set OnItem Click Listener for ListView
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id)
            {
                listposition = position;
                // Get JSON object

                final Intent myintent = new Intent(PresentReportListview.this, PresentReportDetailView.class);

                try
                {
                    // The list position indexes jsonArray directly, which relies on the rows
                    // having been built one per array element in the same order.
                    JSONObject obj = new JSONObject(jsonArray.get(listposition).toString());

                    final String Empno = obj.getString("Empno");
                    final String Name = obj.getString("Name");
                    final String Team = obj.getString("team");
                    final String Unit = obj.getString("unit");
                    final String Attendance = obj.getString("Attendance");
                    final String Date = obj.getString("Date");
                    final String InTime = obj.getString("indatetime");
                    final String OutTime = obj.getString("outdatetime");

                    // These keys must match the ones PresentReportDetailView reads. Its attendance
                    // mapping calls equals on the attendance extra, so that extra has to be
                    // present.
                    myintent.putExtra("empno", Empno);
                    myintent.putExtra("name", Name);
                    myintent.putExtra("team", Team);
                    myintent.putExtra("unit", Unit);
                    myintent.putExtra("attendance", Attendance);
                    myintent.putExtra("date", Date);
                    myintent.putExtra("indate", InTime);
                    myintent.putExtra("outdate", OutTime);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // The detail screen is launched even after a JSONException, with only the extras
                // put before the key that failed.
                startActivity(myintent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.home_backmenu,menu);
        return true ;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Both items replace this screen with a new activity and finish it, but back then falls
        // through to super.onOptionsItemSelected, while home returns true directly.
        switch (item.getItemId())
        {
            case R.id.backid:
                Intent myintent = new Intent(PresentReportListview.this, LeaveReportMainActivity.class);
                startActivity(myintent);
                finish();
                break;
            case R.id.homeid:
                Intent myintent1 = new Intent(PresentReportListview.this, HomeScreenActivity.class);
                startActivity(myintent1);
                finish();
                return true;
        }
       return super.onOptionsItemSelected(item);
    }


    public class getPresentDetail extends AsyncTask<String,String,String>
    {
        SweetAlertDialog p;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built in onPreExecute on the main thread and made non-cancelable; onPostExecute is
            // the only place that dismisses it.
            p = new SweetAlertDialog(PresentReportListview.this,SweetAlertDialog.PROGRESS_TYPE);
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

            String prop_name[] = {"Appno","DateFrom","DateTo","ReportType", "ResultType"};

            // This network call blocks the worker thread, reading the host from SplashScreen.myIP
            // when the call is made.
            result =WebService.WebServiceCall(prop_name,result_str,"EmpPresentDetail",NAMESPACE,"http://" + SplashScreen.myIP + "/SpotterService/LeaveReport.asmx");

            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            p.dismiss();

            listitems = new ArrayList<>();

            try {
                // A reply that does not parse as a JSON array becomes an empty array, so the
                // screen shows no rows instead of failing.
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
                    JSONObject obj = new JSONObject(jsonArray.get(i).toString());

                    final String Empno = obj.getString("Empno");
                    final String Name = obj.getString("Name");
                    final String Team = obj.getString("team");
                    final String Unit = obj.getString("unit");
                    final String Attendance = obj.getString("Attendance");
                    final String Date = obj.getString("Date");
                    final String InTime = obj.getString("indatetime");
                    final String OutTime = obj.getString("outdatetime");

                    // One row is added for each element that parsed; an element missing any key
                    // throws in getString above and is skipped.
                    listitems.add(new MyListPreReport(Empno,Name,Team,Date,Unit,Attendance,InTime,OutTime));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A new adapter is built over the fresh list each time the task completes.
            adapter = new MyAdapterPreReport(getApplicationContext(), listitems);
            listView.setAdapter(adapter);
        }
    }
}
