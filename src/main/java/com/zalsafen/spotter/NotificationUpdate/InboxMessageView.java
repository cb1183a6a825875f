/*
 * Shows every message under one notification title for the signed-in employee, then marks those
 * messages read on the server. onCreate reads the title and Category extras, shows the title and
 * starts getInboxNotification. Its onPostExecute parses the reply into ListMessageview rows for
 * AdapterMessageview, and only then starts U_readpending with the same title, employee and
 * category. The home button returns to HomeScreenActivity, and back reopens InboxMessage with
 * Category because that screen needs it for its own fetch.
 */
package com.zalsafen.spotter.NotificationUpdate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zalsafen.spotter.HomeScreen.HomeScreenActivity;
import com.zalsafen.spotter.R;
import com.zalsafen.spotter.SplashScreen;
import com.zalsafen.spotter.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxMessageView extends AppCompatActivity {

    ListView listView;
    public List<ListMessageview> listitems;

    public AdapterMessageview adapter;

    private static final String NAMESPACE = "http://tempuri.org/";
    public JSONArray jsonArray = null;

    public int listposition;

    TextView t_tilte;

    ImageView home, back;
    String title,Category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_message_view);

        this.listView = findViewById(R.id.listviewid);
        t_tilte = findViewById(R.id.titleid);
        home = findViewById(R.id.home);
        back = findViewById(R.id.backid);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        Category = intent.getStringExtra("Category");

        t_tilte.setText(title);


        new getInboxNotification().execute(SplashScreen.EmpCode, title, Category);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InboxMessageView.this, HomeScreenActivity.class);
                startActivity(intent);
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InboxMessageView.this, InboxMessage.class);
                intent.putExtra("Category", Category);
                startActivity(intent);
                finish();
            }
        });
    }

    public class getInboxNotification extends AsyncTask<String, String, String> {
        String METHOD_NAME = "S_GetSpotterAllNotifications";
        SweetAlertDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new SweetAlertDialog(InboxMessageView.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.setTitleText("Loading!..");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Each name pairs with the value at the same index, so execute() must pass employee,
            // title and category in that order.
            final String[] PARAMETER_NAME = {"empno","title","category"};
            final String[] PARAMETER_VALUE = {strings[0],strings[1],strings[2]};
            return WebService.WebServiceCall(PARAMETER_NAME, PARAMETER_VALUE,METHOD_NAME,NAMESPACE,"http://" + SplashScreen.myIP + "/SpotterService/SpotterService.asmx");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            dialog.dismiss();

            // On the literal "no data found" reply only a toast is shown: no list is set and no
            // read update is sent.
            if (result.equals("no data found")) {
                Toast.makeText(InboxMessageView.this, "Inbox is Empty", Toast.LENGTH_SHORT).show();

            } else {
                listitems = new ArrayList<>();
                try {
                    jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        try {
                            // A malformed element is logged and skipped, and the remaining
                            // messages still appear.
                            JSONObject InboxResponses = new JSONObject(jsonArray.get(i).toString());
                            String getcontent = InboxResponses.getString("MsgContent");
                            String getsendtime = InboxResponses.getString("sendtime");
                            String getreadtime = InboxResponses.getString("ReadTime");

                            // The send time fills the date slot and the time slot gets an empty
                            // string, so each row shows a single timestamp.
                            listitems.add(new ListMessageview(getsendtime, getcontent, ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter = new AdapterMessageview(getApplicationContext(), listitems);
                    listView.setAdapter(adapter);
                    // Marking read starts only after the messages have been fetched and set on the
                    // list. A reply that is not a JSON array skips both the list and this update.
                    new U_readpending().execute(title,SplashScreen.EmpCode,Category);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class U_readpending extends AsyncTask<String, String, String> {
        String METHOD_NAME = "Update_InboxNotificationRead";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The order differs from the fetch: title first, then employee and category, matching
            // the execute() call that starts this task.
            final String[] PARAMETER_NAME = { "title","empno","category" };
            final String[] PARAMETER_VALUE = {strings[0],strings[1],strings[2]};
            return WebService.WebServiceCall(PARAMETER_NAME, PARAMETER_VALUE,METHOD_NAME,NAMESPACE,"http://" + SplashScreen.myIP + "/SpotterService/SpotterService.asmx");
        }

        @Override
        protected void onPostExecute(String result) {
            // The server's reply is not checked, and nothing on screen changes after the update.
            super.onPostExecute(result);
        }
    }
}
