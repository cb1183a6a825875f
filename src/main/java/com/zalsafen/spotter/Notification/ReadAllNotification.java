/*
 * Shows all of the employee's notifications, read and unread, using the read flag the server sends
 * to highlight unread rows. onCreate starts getallNotification, which stores the raw JSON array
 * and fills the static list and adapter. A tap opens ReadAllMessageView with that element's fields
 * and keeps this screen on the back stack. The menu action sends U_NotificationReadAll and opens a
 * new instance of this screen, which loads its own list again.
 */
package com.zalsafen.spotter.Notification;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsafen.spotter.R;
import com.zalsafen.spotter.SplashScreen;
import com.zalsafen.spotter.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadAllNotification extends AppCompatActivity {
    ListView listView;
    private static final String NAMESPACE = "http://tempuri.org/";
    public int listposition = 0;
    /**
     * Row positions index this array, so it must be filled before any click; it stays null if the
     * response is not a JSON array.
     */
    public JSONArray jsonArray = null;
    /**
     * These are static, so every instance of this activity shares them; each load replaces both.
     */
    public static List<ListNotification> listitems = null;
    public static AdapterNotification adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_all_notification);
        listView = (ListView) findViewById(R.id.listviewid);


        new getallNotification().execute(SplashScreen.EmpCode);


        listView.setOnItemClickListener((parent, view, listposition, id) -> {


            ReadAllNotification.this.listposition = listposition;

            Intent intent = new Intent(ReadAllNotification.this, ReadAllMessageView.class);

            try {
                // The element is parsed again on each tap, and the keys match those the loader
                // reads.
                JSONObject jsonObject1 = new JSONObject(jsonArray.get(ReadAllNotification.this.listposition).toString());
                String title = jsonObject1.getString("Title");
                String msgContent = jsonObject1.getString("MsgContent");
                String sendtime = jsonObject1.getString("sendtime");


                intent.putExtra("title", title);
                intent.putExtra("content", msgContent);
                intent.putExtra("sendtime", sendtime);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unlike the pending screen, this one is not finished, so going back returns to the
            // list.
            startActivity(intent);


        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.update_readall, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {

            // The mark-all request and the new screen's fetch run independently. The new
            // instance's list request is not ordered after the update, so it can load before the
            // server has applied it. The current instance also stays underneath.
            Intent intent = new Intent(this, ReadAllNotification.class);
            new U_notificationreadall().execute(SplashScreen.EmpCode);

            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public class getallNotification extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ReadAllNotification.this);
            progressDialog.setMessage("Loading, Please Wait...");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);


        }

        @Override
        protected String doInBackground(String... params) {

            String data = "";
            String[] Prameters = {"empno"};
            String[] values = {params[0]};
            String MethodName = "S_GetSpotterNotifications";
            String Url = "http://" + SplashScreen.myIP + "/SpotterService/SpotterService.asmx";

            data = WebService.WebServiceCall(Prameters, values, MethodName, NAMESPACE, Url);


            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            progressDialog.dismiss();
            listitems = new ArrayList<>();
            {
                // A reply that is not a JSON array, such as a plain text message, throws here and
                // leaves jsonArray at its earlier value, null on a first load, which leads to the
                // "No Message" branch.
                if (data != null) {
                    try {
                        jsonArray = new JSONArray(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonArray != null) {


                    // An element missing any of the four keys is skipped with a stack trace, and
                    // later elements are still added.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                            String title = jsonObject1.getString("Title");
                            String msgContent = jsonObject1.getString("MsgContent");
                            String sendtime = jsonObject1.getString("sendtime");
                            // IsRead goes to the adapter unchanged; a value containing "false"
                            // makes the row highlighted.
                            String isRead = jsonObject1.getString("IsRead");
                            listitems.add(new ListNotification(title, msgContent, sendtime, isRead, R.mipmap.ic_locationmarker));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Set once after the loop, so a valid but empty array shows an empty list
                    // instead of the toast.
                    adapter = new AdapterNotification(getApplicationContext(), listitems);
                    listView.setAdapter(adapter);
                } else {
                    Toast.makeText(ReadAllNotification.this, "No Message", Toast.LENGTH_SHORT).show();

                }
            }


        }
    }

    /**
     * Sends U_NotificationReadAll with the employee code and reports the outcome; only the exact
     * reply "ok" counts as success.
     */
    public class U_notificationreadall extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ReadAllNotification.this);
            progressDialog.setMessage("Loading, Please Wait...");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);


        }

        @Override
        protected String doInBackground(String... params) {

            String data = "";
            String[] Prameters = {"empno"};
            String[] values = {params[0]};
            String MethodName = "U_NotificationReadAll";
            String Url = "http://" + SplashScreen.myIP + "/SpotterService/SpotterService.asmx";

            data = WebService.WebServiceCall(Prameters, values, MethodName, NAMESPACE, Url);

            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            progressDialog.dismiss();
            if (data.equals("ok")) {

                Toast.makeText(ReadAllNotification.this, "Read All Message", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ReadAllNotification.this, "failed", Toast.LENGTH_SHORT).show();
            }


        }
    }

}
