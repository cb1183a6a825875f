/*
 * Shows an employee's permission records fetched from a SOAP service and lets the user cancel one
 * of them. onCreate puts today's date in eT_date and runs GetPermissionReport with filter values
 * from the launching Intent. Its onPostExecute keeps the raw JSON rows in jsonArray and fills the
 * list through PermissionAdapter. Tapping a row reads that row again from jsonArray and opens a
 * cancel dialog only for an active, unapproved entry dated today. Confirming runs
 * duplicatepermissioncancel; each qualifying row in its reply starts cancelPermissionStatus, which
 * opens LocationServicceStart when the reply is "true".
 */
package com.zalsafen.spotter.PermissionRequest;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zalsafen.spotter.LocationServicceStart;
import com.zalsafen.spotter.R;
import com.zalsafen.spotter.SplashScreen;
import com.zalsafen.spotter.WebService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewDetailListView extends AppCompatActivity {

    private static final String NAMESPACE = "http://tempuri.org/";
    /**
     * Static, so it keeps the Active value of the last parsed row across instances of this
     * activity.
     */
    public static String active = "";
    /**
     * sno and Empno are overwritten by each parsed row, so after loading they hold the last row's
     * values until a tap replaces sno.
     */
    String Empno, sno, s_timefrom, s_timeto, s_unit, s_empno, s_team, s_permissiontype;

    /**
     * Holds the report rows in list order. List position i maps to index i because each parsed row
     * adds exactly one list item.
     */
    public JSONArray jsonArray = null;
    EditText eT_date;
    ListView listView;
    PermissionAdapter adapter;
    public int listposition;
    List<Permissionlistitem> listitems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_detail_list_view);

        listView = (ListView) findViewById(R.id.listviewid);
        eT_date = (EditText) findViewById(R.id.dateid);

        getSupportActionBar().setTitle("Permission Request");


        Intent intent = getIntent();
        s_empno = intent.getStringExtra("empno");
        s_unit = intent.getStringExtra("unit");
        s_team = intent.getStringExtra("team");
        s_permissiontype = intent.getStringExtra("permissiontype");
        s_timefrom = intent.getStringExtra("from");
        s_timeto = intent.getStringExtra("to");

        // The tap handler compares this text with each row's date1 by plain string equality, so
        // both must use the same dd/MM/yyyy form.
        SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
        String str_date = dateformat.format(new Date());
        eT_date.setText(str_date);

        // Eight values in the order of GetPermissionReport's field names; both query types are
        // sent empty.
        String[] data = new String[]{
                s_empno, s_unit, s_team, s_permissiontype, s_timefrom, s_timeto, "", ""
        };

        GetPermissionReport getPermissionReport = new GetPermissionReport();
        getPermissionReport.execute(data);

        // Rows appear only after GetPermissionReport has filled both the list and jsonArray, so
        // position indexes the same row the adapter shows.
        listView.setOnItemClickListener((parent, view, position, l) -> {

            listposition = position;
            JSONObject jsonObject1 = null;
            try {
                jsonObject1 = new JSONObject(jsonArray.get(listposition).toString());

                String finaldate = jsonObject1.getString("date1");
                String isapproved = jsonObject1.getString("isapproved");

                // All three must hold: the row is dated today, isapproved is the string "false"
                // and Active is "true". Any other row gets the already-approved toast.
                if (finaldate.equals(eT_date.getText().toString()) && isapproved.equals("false") && jsonObject1.getString("Active").equals("true")) {

                    listposition = position;
                    // Cancel the entry that was tapped, not the last one loaded
                    sno = jsonObject1.optString("sno", sno);

                    // A new dialog is built on every qualifying tap; because it is cancelable,
                    // back or an outside touch closes it.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ViewDetailListView.this);
                    View dialogView = getLayoutInflater().inflate(R.layout.permission_cancel, null);
                    alertDialog.setCancelable(true);
                    alertDialog.setView(dialogView);
                    final AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();

                    EditText eT_empno = (EditText) dialogView.findViewById(R.id.empnumid);
                    RadioButton cancelapproved = dialogView.findViewById(R.id.radiobuttonid);

                    // Prefilled with the empno extra, but the user can edit it, and the edited
                    // text is what gets sent.
                    eT_empno.setText(s_empno);

                    Button show = dialogView.findViewById(R.id.showid);
                    // The radio button serves as the confirmation. sno is read when the button is
                    // pressed, so it holds the tapped row's number.
                    show.setOnClickListener(v -> {

                        if (!cancelapproved.isChecked()) {
                            Toast.makeText(ViewDetailListView.this, "Please select status to cancel permission", Toast.LENGTH_SHORT).show();
                        } else {
                            String[] cancel = new String[]{
                                    eT_empno.getText().toString(), sno
                            };
                            duplicatepermissioncancel cancelpermission = new duplicatepermissioncancel();
                            cancelpermission.execute(cancel);
                        }
                    });
                } else {
                    Toast.makeText(ViewDetailListView.this, "Selected Entry is Approved, You can't update Status..", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * First step of cancelling: sends the employee number and record number, then decides for each
     * returned row whether to run the second step.
     */
    public class duplicatepermissioncancel extends AsyncTask<String, String, String> {

        SweetAlertDialog p;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p = new SweetAlertDialog(ViewDetailListView.this, SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Loading, Please Wait...");
            p.setCancelable(false);
            p.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String[] fieldsname = {"empno", "sno",};
            String[] fieldsvalue = {strings[0], strings[1]};
            String method = "cancelDoubleEntry";
            String soap_address = "http://" + SplashScreen.myIP + "/SpotterService/EmpLeaveRequest.asmx";
            String result = WebService.WebServiceCall(fieldsname, fieldsvalue, method, NAMESPACE, soap_address);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            p.dismiss();

            try {
                // A reply that is not a JSON array lands in the catch and nothing more happens.
                JSONArray jsonArray = new JSONArray(s);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());

                    String isapprovedby = jsonObject.getString("IsApproved");
                    String act = jsonObject.getString("Active");

                    // Each active, unapproved row starts its own cancelPermissionStatus, so a
                    // reply with two such rows sends two cancel calls, all with the same Empno and
                    // sno. Each other row shows a toast.
                    if (act.equals("true") && isapprovedby.equals("false")) {

                        // Empno here is the field set while the report loaded, not the text from
                        // the dialog.
                        String[] cancel = new String[]{
                                "false", Empno, sno
                        };

                        cancelPermissionStatus cancelpermission = new cancelPermissionStatus();
                        cancelpermission.execute(cancel);
                    } else {
                        Toast.makeText(ViewDetailListView.this, "Selected Entry is Approved, You can't update Status..", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Second step: sends "false" as the record's active value through the cancelpermission method.
     */
    public class cancelPermissionStatus extends AsyncTask<String, String, String> {

        SweetAlertDialog p;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p = new SweetAlertDialog(ViewDetailListView.this, SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Loading, Please Wait...");
            p.setCancelable(false);
            p.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String[] fieldsname = {
                    "active", "empno", "sno"};
            String[] fieldsvalue = {
                    strings[0], strings[1], strings[2]};
            String method = "cancelpermission";
            String soap_address = "http://" + SplashScreen.myIP + "/SpotterService/EmpLeaveRequest.asmx";
            String result = WebService.WebServiceCall(fieldsname, fieldsvalue, method, NAMESPACE, soap_address);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            p.dismiss();

            // Only the exact reply "true" counts as success; it opens LocationServicceStart and
            // finishes this screen. Any other reply is reported as already cancelled.
            if (result.equals("true")) {

                Intent intent = new Intent(ViewDetailListView.this, LocationServicceStart.class);
                Toast.makeText(ViewDetailListView.this, "permission cancelled sucessfully", Toast.LENGTH_SHORT).show();
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(ViewDetailListView.this, "permission already cancel", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Loads the report rows and builds the list; onCreate runs it once.
     */
    public class GetPermissionReport extends AsyncTask<String, String, String> {
        SweetAlertDialog p;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p = new SweetAlertDialog(ViewDetailListView.this, SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Loading, Please Wait...");
            p.setCancelable(false);
            p.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Names are sent exactly as spelled here and paired by index with the eight values
            // from onCreate.
            String[] fieldsname = {
                    "EmpNo", "Unit", "Team", "PerissionType", "fromdate", "todate", "querytype", "querytype1"};
            String[] fieldsvalue = {
                    strings[0], strings[1], strings[2], strings[3], strings[4], strings[5], strings[6], strings[7]};
            String method = "getEmpPermissionReport";
            String soap_address = "http://" + SplashScreen.myIP + "/SpotterService/EmpLeaveRequest.asmx";
            String result = WebService.WebServiceCall(fieldsname, fieldsvalue, method, NAMESPACE, soap_address);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            p.dismiss();

            // A new list replaces any earlier one, and the adapter is attached only after every
            // row parses. One row that fails to parse leaves the list without a new adapter.
            listitems = new ArrayList<>();
            JSONObject jsonObject = null;

            try {
                jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {

                    jsonObject = new JSONObject(jsonArray.get(i).toString());

                    sno = jsonObject.getString("sno");
                    Empno = jsonObject.getString("Empno");
                    // Values read without being stored still require their keys: getString throws
                    // if a key is missing, which ends the whole parse.
                    jsonObject.getString("name");
                    String date = jsonObject.getString("date1");
                    String timefrom = jsonObject.getString("TimeFrom");
                    String timeto = jsonObject.getString("TimeTo");
                    jsonObject.getString("Hours");
                    jsonObject.getString("Mins");
                    jsonObject.getString("PermissionType");
                    active = jsonObject.getString("Active");
                    String isapproved = jsonObject.getString("isapproved");
                    String approvedby = jsonObject.getString("approvedby");

                    // Both a JSON null and the text "null" come back from getString as "null", so
                    // either is shown as "-".
                    if (approvedby.equals("null")) {
                        approvedby = "-";
                    }
                    // "false" is labelled Cancelled and "true" Approved; any other value is shown
                    // unchanged.
                    if (isapproved.equals("false")) {
                        isapproved = "Cancelled";
                    } else if (isapproved.equals("true")) {
                        isapproved = "Approved";
                    }
                    // The timing is shown as the from-time and the to-time joined with " - ", and
                    // each value is passed next to its caption.
                    listitems.add(new Permissionlistitem(
                            "Empno", "Per Date", "Per Timing", Empno, date, timefrom + " - " + timeto,
                            "Approved By", approvedby, isapproved, "Per Status"
                    ));
                }

                adapter = new PermissionAdapter(getApplicationContext(), listitems);
                listView.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }
}
