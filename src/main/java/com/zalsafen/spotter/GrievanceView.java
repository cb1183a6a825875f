/*
 * Lists the signed-in employee's grievances. onResume starts getGrievancedetails with
 * SplashScreen.EmpCode, which calls GetGrievanceDetails on the grievance service behind a blocking
 * progress dialog. Each JSON object is then formatted into a three-line string for a plain
 * ArrayAdapter. The list and adapter are rebuilt from scratch on each response, so rows from
 * earlier loads never accumulate.
 */
package com.zalsafen.spotter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrievanceView extends AppCompatActivity {
    ListView listView;
    /**
     * Holds the most recently parsed reply and is replaced on every load.
     */
    public JSONArray jsonArray = null;
    ArrayList<String> arrayList;
    ArrayAdapter<String> adapter;
    private static final String NAMESPACE = "http://tempuri.org/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grievance_view);
        listView = (ListView) this.findViewById(R.id.grievancelist);
        getSupportActionBar().setTitle("Grievance View");
    }

    // Loaded on each resume, so the grievance GrievanceRequest sends after opening this screen shows too
    @Override
    protected void onResume() {
        super.onResume();
        new getGrievancedetails().execute(SplashScreen.EmpCode);
    }

    //BACKGROUND THREAD TASK
    public class getGrievancedetails extends AsyncTask<String, String, String> {

        SweetAlertDialog p;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p= new SweetAlertDialog(GrievanceView.this, SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Loading, Please Wait...");
            p.setCancelable(false);
            p.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The employee number is the value passed to execute, read from SplashScreen when
            // onResume ran.
            String []pname={"empno"};
            String []pvalue={strings[0]};
            String methodName = "GetGrievanceDetails";
            String url = "http://"+SplashScreen.myIP+"/SpotterService/GriveanceService.asmx";
            return WebService.WebServiceCall(pname, pvalue, methodName, NAMESPACE, url);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            p.dismiss();
            arrayList = new ArrayList<String>();
            try {
                jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    // Line one is Grievance - UnitName, line two is Remarks, line three is status
                    // and date. For example, Grievance Leak, UnitName Block A, Remarks Pipe and
                    // Status Open give "Leak - Block A", "Pipe", "Status: Open   Date: ...". A
                    // missing key throws and ends the loop, keeping earlier rows.
                    arrayList.add(json_data.getString("Grievance") + " - " + json_data.getString("UnitName")
                            + "\n" + json_data.getString("Remarks")
                            + "\nStatus: " + json_data.getString("Status") + "   Date: " + json_data.getString("Date"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The embedded newlines split each row into lines inside the single text view that
            // simple_list_item_1 provides.
            adapter = new ArrayAdapter<String>(GrievanceView.this, android.R.layout.simple_list_item_1, arrayList);
            listView.setAdapter(adapter);
        }
    }
}
