/*
 * Lists the signed-in employee's unread notifications, fetched over SOAP when the screen is
 * created. onCreate starts getPendingNotification with SplashScreen.EmpCode; its onPostExecute
 * keeps the raw JSON array and turns each element into a ListNotification for the list view.
 * Tapping a row reads the matching JSON element again, passes its fields to
 * ReadPendingMessingView, and closes this screen. The menu item jumps to ReadAllNotification
 * instead. The click handler depends on jsonArray, which stays null until the background task has
 * finished.
 */
package com.zalsafen.spotter.Notification;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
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

public class PendingNotification extends AppCompatActivity {

    ListView listView;
    /**
     * hide is used as storage: it receives each parsed NotificationId and ends up holding the last
     * one, which the click handler uses as a fallback.
     */
    TextView hide,nounreadmesage;
    private static final String NAMESPACE = "http://tempuri.org/";
    public int listposition = 0;
    /**
     * A tapped position is used directly as an index into this array, which works because rows are
     * added in array order.
     */
    public JSONArray jsonArray = null;
    public List<ListNotification> listitems = null;
    public AdapterNotification adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_notification);

        listView = (ListView) findViewById(R.id.listviewid);
        nounreadmesage = (TextView) findViewById(R.id.msgid);
        hide = (TextView) findViewById(R.id.hide);

        // The request needs SplashScreen.EmpCode and SplashScreen.myIP to be set already; the
        // employee code becomes the "empno" parameter.
        new getPendingNotification().execute(SplashScreen.EmpCode);


        listView.setOnItemClickListener((parent, view, listposition, id) -> {


            PendingNotification.this.listposition = listposition;

            Intent intent = new Intent(PendingNotification.this, ReadPendingMessingView.class);

            try {
                // The element is parsed again from jsonArray instead of being taken from
                // listitems, because NotificationId is not stored in ListNotification.
                JSONObject jsonObject1 = new JSONObject(jsonArray.get(PendingNotification.this.listposition).toString());
                String title = jsonObject1.getString("Title");
                String msgContent = jsonObject1.getString("MsgContent");
                String sendtime = jsonObject1.getString("sendtime");


                intent.putExtra("title", title);
                intent.putExtra("content", msgContent);
                intent.putExtra("sendtime", sendtime);
                // If an element has no NotificationId, the id shown in hide is used; for example,
                // with ids 5 and 9 in the response, a tap on a row without an id sends 9.
                intent.putExtra("NotificationId", jsonObject1.optString("NotificationId", hide.getText().toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // finish() comes before startActivity, so the reader screen replaces this one; going
            // back from it skips this list, and the list is rebuilt with fresh data the next time
            // it is opened.
            finish();
            startActivity(intent);


        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.readall_notification,menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.readmsg) {

            Intent intent = new Intent(this , ReadAllNotification.class);
            startActivity(intent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which performs
     * the network call off the main thread.
     */
    public class getPendingNotification extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PendingNotification.this);
            progressDialog.setMessage("Loading, Please Wait...");
            progressDialog.show();
            // Touches outside the dialog no longer dismiss it, so it stays up until onPostExecute
            // dismisses it.
            progressDialog.setCanceledOnTouchOutside(false);


        }

        @Override
        protected String doInBackground(String... params) {

            String data = "";
            String[] Prameters = {"empno"};
            String[] values = {params[0]};
            String MethodName = "S_GetSpotterNotifications_ReadPendings";
            // The service address is built from SplashScreen.myIP at call time, so a changed IP
            // applies to the next fetch.
            String Url = "http://" + SplashScreen.myIP + "/SpotterService/SpotterService.asmx";

            data = WebService.WebServiceCall(Prameters, values, MethodName, NAMESPACE, Url);





            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            progressDialog.dismiss();



            // Only this exact reply counts as empty. Any other text is parsed as a JSON array, and
            // a parse failure leaves the list without an adapter and without a message.
            if (data.equals("no data found")) {


                Toast.makeText(PendingNotification.this, "No Pending Message", Toast.LENGTH_SHORT).show();
                nounreadmesage.setText("No Unread Messages");

            } else {
                // A new list is created on every result, so the rows never contain a previous
                // load.
                listitems = new ArrayList<>();
                try {
                    jsonArray = new JSONArray(data);


                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                            String title = jsonObject1.getString("Title");
                            String msgContent = jsonObject1.getString("MsgContent");
                            String sendtime = jsonObject1.getString("sendtime");
                            String notificationId = jsonObject1.getString("NotificationId");
                            // Each iteration overwrites hide, so after the loop it holds the last
                            // element's id.
                            hide.setText(notificationId);

                            // Every row gets an empty read flag, so the adapter never highlights
                            // rows on this screen.
                            listitems.add(new ListNotification(title, msgContent, sendtime, "", R.drawable.readlogo));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The adapter is rebuilt and set inside the loop, so the last iteration
                        // leaves it bound to the complete list. An empty array never sets an
                        // adapter and shows no message.
                        adapter = new AdapterNotification(getApplicationContext(), listitems);
                        listView.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
