/*
 * Lists the notifications of one category for the signed-in employee and lets the user filter
 * them, open one, or mark them all read. onCreate and onResume start getInboxNotification, which
 * fetches the category's entries from the SOAP service into listitems and adapter. searchmessages
 * then builds searchlistitems and searchadapter from listitems, using the text in eT_filter.
 * Clicking a row opens InboxMessageView with that row's title and the Category extra.
 * getNotificationCount separately puts the total pending count in t_count, and
 * U_notificationreadall asks the server to mark everything read.
 */
package com.zalsafen.spotter.NotificationUpdate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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

public class InboxMessage extends AppCompatActivity {
    private final Handler handler = new Handler();
    public ListView listView;
    /**
     * Full list from the latest successful fetch; each reload replaces it rather than appending to
     * it.
     */
    public List<TitleList> listitems = new ArrayList<>();
    public JSONArray jsonArray = null;
    public TitleAdapter adapter;
    private static final String NAMESPACE = "http://tempuri.org/";
    String Category, pendingmsgCount, Notificationid;
    public int listposition;
    TextView t_count,readall;
    ImageView home, back;
    EditText eT_filter;
    public TitleAdapter searchadapter;
    /**
     * Holds the current filter matches and is cleared when the filter is emptied; the click
     * handler treats an empty list as meaning the full list is on screen.
     */
    public List<TitleList> searchlistitems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_message);

        this.listView = findViewById(R.id.listitem1);
        readall = findViewById(R.id.readall);
        t_count = findViewById(R.id.messagecount);
        eT_filter = findViewById(R.id.et_filter);

        home = findViewById(R.id.homeid);
        back = findViewById(R.id.backid);

        searchlistitems = new ArrayList<>();

        Intent intent = getIntent();
        Category = intent.getStringExtra("Category");

        // Category comes from the launching intent and is passed to every inbox fetch; both
        // requests are keyed by SplashScreen.EmpCode, which must already be set.
        new getInboxNotification().execute(SplashScreen.EmpCode, Category);
        new getNotificationCount().execute(SplashScreen.EmpCode);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listposition = position;
                Intent intent = new Intent(InboxMessage.this, InboxMessageView.class);

                // The position indexes whichever list the ListView currently shows: listitems when
                // no filter matches are listed, otherwise searchlistitems.
                if (searchlistitems.size() == 0) {
                    intent.putExtra("title", listitems.get(listposition).getTitle());
                    intent.putExtra("Category", Category);
                } else {
                    String t_title = searchlistitems.get(listposition).getTitle();
                    intent.putExtra("title", t_title);
                    intent.putExtra("Category", Category);
                    // In the filtered case this screen finishes before the detail opens, so the
                    // way back is the detail screen's back button, which starts the inbox again
                    // with Category.
                    finish();
                }
                startActivity(intent);
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InboxMessage.this, HomeScreenActivity.class);
                startActivity(intent);
                finish();

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InboxMessage.this, HomeScreenActivity.class);
                startActivity(intent);
                finish();
            }
        });

        eT_filter.addTextChangedListener(new TextWatcher()
        {
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Every keystroke filters again from listitems, so results never depend on an
                // earlier filter pass.
                searchmessages();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void afterTextChanged(Editable s)
            {
            }
        });

        readall.setOnClickListener(v -> {
            // execute() runs AsyncTasks one after another on a single background thread by
            // default, so the read-all request is sent before the list and count are fetched
            // again, and the refresh reflects it.
            new U_notificationreadall().execute(SplashScreen.EmpCode);
            new getInboxNotification().execute(SplashScreen.EmpCode,Category);
            new getNotificationCount().execute(SplashScreen.EmpCode);
        });
        
    }
    public void searchmessages()
    {
        Integer textlength = eT_filter.getText().length();
        if (textlength > 0)
        {
            String key = eT_filter.getText().toString();
            searchlistitems = new ArrayList<>();
            searchlistitems.clear();
            for (int i = 0;i < listitems.size();i++)
            {
                // Matching is a case-sensitive substring test on title or content; for example,
                // key "Pay" keeps a title "Payroll due" but drops "payroll due".
                if (listitems.get(i).getTitle().contains(key) || listitems.get(i).getContent().contains(key))
                {
                    searchlistitems.add(listitems.get(i));
                }
            }
           searchadapter = new TitleAdapter(this, searchlistitems);
           listView.setAdapter(searchadapter);

        }
        else
        {
            // An empty filter puts back the adapter from the last fetch instead of building a
            // filtered one.
            searchlistitems .clear();
            listView.setAdapter(adapter);
        }


    }
    @Override
    protected void onResume() {
        super.onResume();

        // Fetches again whenever the screen returns to the foreground, such as after
        // InboxMessageView; the first onResume follows onCreate, so opening the screen fetches
        // twice.
        new getInboxNotification().execute(SplashScreen.EmpCode,Category);

    }
    public class getInboxNotification extends AsyncTask<String, String, String> {
        String METHOD_NAME = "S_GetSpotterNotificationsbyGroupWise";
        SweetAlertDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The non-cancelable progress dialog blocks the screen until onPostExecute dismisses
            // it.
            dialog = new SweetAlertDialog(InboxMessage.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.setTitleText("Loading!..");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Names and values are paired by index, so both arrays must keep the same order as the
            // execute() arguments.
            final String[] PARAMETER_NAME = {"empno","category"};
            final String[] PARAMETER_VALUE = {strings[0],strings[1]};
            return WebService.WebServiceCall(PARAMETER_NAME, PARAMETER_VALUE,METHOD_NAME,NAMESPACE,"http://" + SplashScreen.myIP + "/SpotterService/SpotterService.asmx");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            dialog.dismiss();

            // On the service's literal "no data found" reply, listitems and the current adapter
            // stay as they were and only a toast is shown.
            if (result.equals("no data found")) {
                Toast.makeText(InboxMessage.this, "Inbox is Empty", Toast.LENGTH_SHORT).show();

            } else {
                listitems = new ArrayList<>();
                try {
                    jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        try {
                            // A malformed element is logged and skipped, so one bad entry does not
                            // drop the rest. A reply that is not a JSON array goes to the outer
                            // catch and leaves the previous adapter on screen.
                            JSONObject InboxResponses = new JSONObject(jsonArray.get(i).toString());
                            String gettitle = InboxResponses.getString("Title");
                            String getcontent = InboxResponses.getString("MsgContent");
                            String getsendtime = InboxResponses.getString("sendtime");
                            String getnotificationid = InboxResponses.getString("NotificationId");
                            String getread = InboxResponses.getString("IsRead");
                            String getcount = InboxResponses.getString("noofunreadcount");
                            listitems.add(new TitleList(gettitle, getcontent, getsendtime,getread,getcount));
                            Notificationid = getnotificationid;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The adapter is rebuilt and set on every loop pass, so after the loop the
                        // ListView shows the complete listitems; an empty array sets no adapter
                        // and the previous one stays.
                        adapter = new TitleAdapter(getApplicationContext(), listitems);
                        listView.setAdapter(adapter);

                    }
                    // Applying the current filter to the new data keeps a typed search in effect
                    // after a reload.
                    searchmessages();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public class getNotificationCount extends AsyncTask<String, String, String> {
        String METHOD_NAME = "S_GetSpotterNotifications_AllPendingsCount";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            final String[] PARAMETER_NAME = {"empno"};
            final String[] PARAMETER_VALUE = {strings[0]};
            return WebService.WebServiceCall(PARAMETER_NAME, PARAMETER_VALUE,METHOD_NAME,NAMESPACE,"http://" + SplashScreen.myIP + "/SpotterService/SpotterService.asmx");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = new JSONObject(jsonArray.get(i).toString());
                    // Each element overwrites the label, so the last element's count wins; a count
                    // of "7" shows as "(7)".
                    pendingmsgCount = o.getString("count");

                    String countText = "(" + pendingmsgCount + ")";
                    t_count.setText(countText);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public class U_notificationreadall extends AsyncTask<String, String, String> {
        SweetAlertDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new SweetAlertDialog(InboxMessage.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.setTitleText("Loading!..");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            final String[] PARAMETER_NAME = {"empno"};
            final String[] PARAMETER_VALUE = {strings[0]};
            return WebService.WebServiceCall(PARAMETER_NAME, PARAMETER_VALUE,"U_NotificationReadAll",NAMESPACE,"http://" + SplashScreen.myIP + "/SpotterService/SpotterService.asmx");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();
            // Only the exact reply "ok" counts as success; any other string shows "failed".
            if (s.equals("ok")) {
                Toast.makeText(InboxMessage.this, "Read All Message", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(InboxMessage.this, "failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
