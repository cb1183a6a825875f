/*
 * Fetches grievance totals from the grievance web service each time this screen is created and
 * lists them. The inner task shows a blocking progress dialog and calls GetGrievanceCount on a
 * worker thread with no parameters. Back on the main thread, it turns the JSON array reply into
 * GrievanceCountlist rows for GrievanceCountAdapter. Nothing is cached, so every new instance of
 * the screen sends a fresh request.
 */
package com.zalsafen.spotter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdminGrievanceCount extends AppCompatActivity {
    ListView listView;
    /**
     * Holds the most recently parsed reply and is replaced on each response.
     */
    public JSONArray jsonArray = null;
    List<GrievanceCountlist> listitems;
    private static final String NAMESPACE = "http://tempuri.org/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_grievance_count);
        listView = (ListView) this.findViewById(R.id.countlist);
        getSupportActionBar().setTitle("Grievance Details");
        // Runs once per creation, so a recreated activity sends the request again.
        new getGrievanceCount().execute();
    }

    //BACKGROUND THREAD TASK
    public class getGrievanceCount extends AsyncTask<String, String, String> {

        SweetAlertDialog p;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p= new SweetAlertDialog(AdminGrievanceCount.this, SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Loading, Please Wait...");
            p.setCancelable(false);
            p.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String methodName = "GetGrievanceCount";
            // The server address is read from SplashScreen.myIP when the request is built, so it
            // goes to whatever address that field holds at that moment.
            String url = "http://"+SplashScreen.myIP+"/SpotterService/GriveanceService.asmx";
            return WebService.WebServiceCall(null, null, methodName, NAMESPACE, url);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // The dialog is dismissed before parsing so it closes even when the reply is not valid
            // JSON.
            p.dismiss();
            listitems = new ArrayList<>();
            try {
                jsonArray = new JSONArray(response);
                // A missing Grievance or Count key throws and ends the loop. Rows added before
                // that point are kept and still shown.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    listitems.add(new GrievanceCountlist(json_data.getString("Grievance"), json_data.getString("Count")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listView.setAdapter(new GrievanceCountAdapter(AdminGrievanceCount.this, listitems));
        }
    }
}
