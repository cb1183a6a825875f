/*
 * Links this device's id to an employee number on the server. The screen shows
 * SplashScreen.deviceid with a Not Registered state. Tapping the button with a non-empty, trimmed
 * employee number runs RegisterDevice, which sends empno and deviceid to DeviceRegister behind a
 * blocking progress dialog. A reply of exactly "ok" returns the app to SplashScreen. Any other
 * reply appears in an error dialog and the screen stays open for another try.
 */
package com.zalsafen.spotter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DeviceRegister extends AppCompatActivity {
    TextView deviceid, state;
    EditText empno;
    Button register;
    private static final String NAMESPACE = "http://tempuri.org/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_register);
        getSupportActionBar().setTitle("Device Register");
        deviceid = (TextView) findViewById(R.id.deviceid);
        state = (TextView) findViewById(R.id.stateid);
        empno = (EditText) findViewById(R.id.empnoid);
        register = (Button) findViewById(R.id.registerid);
        deviceid.setText(SplashScreen.deviceid);
        // Always starts as Not Registered, and only an "ok" reply changes it.
        state.setText("Not Registered");
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = empno.getText().toString().trim();
                // Whitespace-only input trims to empty, so "   " gets the toast and sends nothing.
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(DeviceRegister.this, "Please enter Employee No", Toast.LENGTH_SHORT).show();
                } else {
                    new RegisterDevice().execute(s);
                }
            }
        });
    }

    //BACKGROUND THREAD TASK
    public class RegisterDevice extends AsyncTask<String, String, String> {

        SweetAlertDialog p;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p = new SweetAlertDialog(DeviceRegister.this, SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Registering Device");
            p.setCancelable(false);
            p.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String[] pname = {"empno", "deviceid"};
            // strings[0] is the trimmed employee number handed to execute. The device id is read
            // from SplashScreen when the request is sent.
            String[] pvalue = {strings[0], SplashScreen.deviceid};
            String url = "http://" + SplashScreen.myIP + "/SpotterService/SpotterService.asmx";
            return WebService.WebServiceCall(pname, pvalue, "DeviceRegister", NAMESPACE, url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            p.dismiss();
            // The match is exact and case-sensitive, so "OK" or "ok " counts as a failure.
            if (result.equals("ok")) {
                state.setText("Registered");
                Toast.makeText(DeviceRegister.this, "Device Registered Successfully", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(DeviceRegister.this, SplashScreen.class);
                // With CLEAR_TOP, if SplashScreen is already in the task, the activities above it
                // are removed. finish() removes this screen in either case.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            } else {
                // An empty reply is replaced by a connection message; any other server text is
                // shown unchanged. For example, "" shows "Unable to establish connection with
                // server".
                Helper.dialog_error(DeviceRegister.this, "Sorry!..", result.isEmpty() ? "Unable to establish connection with server" : result, "OK");
            }
        }
    }
}
