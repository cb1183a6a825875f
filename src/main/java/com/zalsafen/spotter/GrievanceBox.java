/*
 * Serves as the grievance hub screen, with three buttons. The first opens the request form and the
 * second opens the grievance list. The third sends the employee code from SplashScreen to a SOAP
 * service on a background task, checks the returned user's HRM rights through Helper, and either
 * opens the admin count screen or shows "Access Denied". The back and home menu items both return
 * to the home screen.
 */
package com.zalsafen.spotter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zalsafen.spotter.HomeScreen.HomeScreenActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class GrievanceBox extends AppCompatActivity {
    /**
     * The three buttons are bound to the views but1, but2 and but3 in onCreate, in that order.
     */
    Button request,view,admin;
    /**
     * Each time getUser completes, this is replaced by the parsed response, so it only holds the
     * result of the latest admin check.
     */
    public JSONArray jsonArray = null;
    private static final String NAMESPACE ="http://tempuri.org/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gms);
        request = (Button) this.findViewById(R.id.but1);
        view = (Button) this.findViewById(R.id.but2);
        admin = (Button) this.findViewById(R.id.but3);
        getSupportActionBar().setTitle("Grievance");

        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(GrievanceBox.this,GrievanceRequest.class);
                startActivity(intent);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent intent=new Intent(GrievanceBox.this,GrievanceView.class);
               startActivity(intent);
            }
        });

        admin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The employee code is passed as the only task argument, and doInBackground reads
                // it back as strings[0].
                new getUser().execute(SplashScreen.EmpCode);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_backmenu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Both items start HomeScreenActivity and then finish this screen, so the hub is not left
        // in the back stack. The superclass result is still returned.
        switch (id){
            case R.id.backid:startActivity(new Intent(this,HomeScreenActivity.class));
                finish();                   return super.onOptionsItemSelected(item);
            case R.id.homeid:startActivity(new Intent(this,HomeScreenActivity.class));
                finish();                   return super.onOptionsItemSelected(item);
            default: return super.onOptionsItemSelected(item);
        }
    }

        //BACKGROUND THREAD TASK
    public class getUser extends AsyncTask<String, String, String>{


        /**
         * The progress dialog is shown in onPreExecute and dismissed in onPostExecute. Because it
         * is not cancelable, the user cannot act until the call returns.
         */
        SweetAlertDialog p;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p= new SweetAlertDialog(GrievanceBox.this, SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Loading, Please Wait...");
            p.setCancelable(false);
            p.show();


        }

        @Override
        protected String doInBackground(String... strings) {
            // Parameter names and values are parallel arrays, so index 0 pairs "empno" with the
            // employee code.
            String []pname={"empno"};
            String []pvalue={strings[0]};
            String methodname = "getusername";
            // The service host comes from the IP held in SplashScreen.myIP.
            String url = "http://"+SplashScreen.myIP+"/SpotterService/GriveanceService.asmx";
            try {
                return WebService.WebServiceCall(pname, pvalue, methodname, NAMESPACE, url);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure returns an empty string. new JSONArray("") throws JSONException,
                // which is caught in onPostExecute, so a failed call closes the dialog and shows
                // nothing else.
                return "";
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            p.dismiss();
            // The "true" default is only a placeholder. It is overwritten for each element, and an
            // empty array skips the loop, so nothing opens and no toast appears.
            String Result = "true";
            try {
                jsonArray = new JSONArray(response);
                // Each array element gets its own rights check, so a response with two entries
                // produces two redirects, two toasts, or one of each.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data1 = new JSONObject(jsonArray.get(i).toString());
                    Result = Helper.CheckRightsHRM(json_data1.getString("UserName"), "HRM", "GrievanceReq", "GrievanceReqAccept", getApplicationContext(), GrievanceBox.this, SplashScreen.myIP);
                    // The comparison ignores case, so "True" and "TRUE" also grant access.
                    if (Result.toLowerCase().equals("true")) {
                        // The page-open audit record is written before the admin screen starts.
                        Helper.InsertAuditInsert("GrievanceReq", "GrievanceReqAccept", "AdminGrievanceCount", "Grievance Details", "Open Page", SplashScreen.EmpName, SplashScreen.deviceid, GrievanceBox.this, SplashScreen.myIP);
                        Intent redirect = new Intent(GrievanceBox.this, AdminGrievanceCount.class);
                        GrievanceBox.this.startActivity(redirect);
                        GrievanceBox.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                    else{
                        Toast.makeText(GrievanceBox.this, "Access Denied", Toast.LENGTH_SHORT).show();
                    }

                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
