/*
 * Home screen. Five buttons open the grievance, leave report, admin report, permission and pending
 * notification screens, and a list shows the signed-in employee's notification categories. Each
 * onResume runs getCategories, which calls S_GetSpotterNotificationsCategoryWise with
 * SplashScreen.EmpCode behind a blocking progress dialog and rebuilds listitems from the JSON
 * reply. Tapping a row opens InboxMessage for the category at that position in listitems. Because
 * the click looks up rows by position, listitems and the adapter must always be replaced together,
 * as onPostExecute does.
 */
package com.zalsafen.spotter.HomeScreen;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zalsafen.spotter.GrievanceBox;
import com.zalsafen.spotter.LeaveReportMainActivity;
import com.zalsafen.spotter.Notification.PendingNotification;
import com.zalsafen.spotter.NotificationUpdate.CategoryAdapter;
import com.zalsafen.spotter.NotificationUpdate.CategoryList;
import com.zalsafen.spotter.NotificationUpdate.InboxMessage;
import com.zalsafen.spotter.PermissionRequest.EmpPermissionEntry;
import com.zalsafen.spotter.R;
import com.zalsafen.spotter.SplashScreen;
import com.zalsafen.spotter.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeScreenActivity extends AppCompatActivity {
    private static final String NAMESPACE = "http://tempuri.org/";
    ListView listView;
    /**
     * Replaced rather than cleared on each response. The item click reads whichever list instance
     * is current.
     */
    public List<CategoryList> listitems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        listView = findViewById(R.id.categorylistid);

        Button grievance = findViewById(R.id.grievanceid);
        Button leave = findViewById(R.id.leavereportid);
        Button admin = findViewById(R.id.adminreportid);
        Button permission = findViewById(R.id.permissionid);
        Button notification = findViewById(R.id.notificationid);

        grievance.setOnClickListener(v -> startActivity(new Intent(this, GrievanceBox.class)));
        leave.setOnClickListener(v -> startActivity(new Intent(this, LeaveReportMainActivity.class)));
        // Opens the same screen as Leave Reports. The Admin extra makes its buttons open the admin
        // report lists instead.
        admin.setOnClickListener(v -> startActivity(new Intent(this, LeaveReportMainActivity.class).putExtra("Admin", true)));
        permission.setOnClickListener(v -> startActivity(new Intent(this, EmpPermissionEntry.class)));
        notification.setOnClickListener(v -> startActivity(new Intent(this, PendingNotification.class)));

        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(HomeScreenActivity.this, InboxMessage.class);
            // position indexes listitems, which matches the rows because the adapter was built
            // from this same list instance. For example, tapping the third row reads
            // listitems.get(2).
            intent.putExtra("Category", listitems.get(position).getCategory());
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so changes made while another screen was
        // on top appear here.
        new getCategories().execute(SplashScreen.EmpCode);
    }

    public class getCategories extends AsyncTask<String, String, String> {
        String METHOD_NAME = "S_GetSpotterNotificationsCategoryWise";
        SweetAlertDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new SweetAlertDialog(HomeScreenActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.setTitleText("Loading!..");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            final String[] PARAMETER_NAME = {"empno"};
            final String[] PARAMETER_VALUE = {strings[0]};
            return WebService.WebServiceCall(PARAMETER_NAME, PARAMETER_VALUE, METHOD_NAME, NAMESPACE, "http://" + SplashScreen.myIP + "/SpotterService/SpotterService.asmx");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // A new list is made before the branch, so a no-data reply also clears rows from the
            // previous load.
            listitems = new ArrayList<>();
            // Only the exact text "no data found" counts as an empty inbox; anything else is
            // parsed as JSON.
            if ("no data found".equals(result)) {
                Toast.makeText(HomeScreenActivity.this, "Inbox is Empty", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject o = jsonArray.getJSONObject(i);
                        // JSON keys map to CategoryList in this order: Category, MsgContent,
                        // sendtime, noofunreadcount as the message count, then IsRead. A missing
                        // key throws, and only the earlier rows are kept.
                        listitems.add(new CategoryList(o.getString("Category"), o.getString("MsgContent"),
                                o.getString("sendtime"), o.getString("noofunreadcount"), o.getString("IsRead")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The adapter is set in every case, so an empty or failed reply shows an empty list
            // instead of stale rows.
            listView.setAdapter(new CategoryAdapter(HomeScreenActivity.this, listitems));
        }
    }
}
