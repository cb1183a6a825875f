/*
 * Runs the launch sequence that decides whether the user reaches the home screen. It reads a
 * device id, makes sure runtime permissions are granted, offers an immediate Play in-app update,
 * finds a reachable server, checks the app version with the server, and then looks up the employee
 * registered to this device. Each stage starts the next from its own completion callback, so the
 * order is fixed: checkPermission or onRequestPermissionsResult calls checkupdate, which runs
 * CheckNetwork, whose result calls appstart, whose timer runs CheckVersion, which runs
 * checkdevice. Server calls are ksoap2 SOAP requests made inside AsyncTasks, and stages share
 * their results through the static myIP, URL, deviceid and employee fields. On success the
 * employee is saved through SpotterInfo and HomeScreenActivity opens; unregistered devices go to
 * DeviceRegister, and other failed checks leave the user on this screen.
 */
package com.zalsafen.spotter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.zalsafen.spotter.HomeScreen.HomeScreenActivity;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SplashScreen extends AppCompatActivity implements Animation.AnimationListener {

    /**
     * Version name read from the package manager in appstart and sent to the Appcheck call; it
     * stays "not available" if the lookup fails.
     */
    public String  myVersionName;
    public static final String NAMESPACE = "http://tempuri.org/";
    /**
     * SOAP endpoint built from myIP. It is set in onCreate, rebuilt in CheckNetwork once a
     * reachable host is chosen, and then used by CheckVersion.
     */
    public static String URL = "";
    /**
     * Server host, replaced by CheckNetwork with the first of the three configured hosts that
     * responds.
     */
    public static  String myIP = "";
    TelephonyManager tm;
    /**
     * Sent as the deviceid parameter of GetEmpDetails and saved with the employee row; it is set
     * to "0" if reading the id throws.
     */
    public static  String deviceid ;
    ImageView img;
    /**
     * Becomes true only when the employee status is onroll, just before the home screen opens.
     */
    public boolean allowdevice=false;
    /**
     * Request code checked in onActivityResult; a cancelled result for it closes the activity.
     */
    private static int REQUEST_CODE_RECOVER_PLAY_SERVICES = 200;
    public static String Version;
    public static String AppName;
    public static String UpLoadedOn;
    /**
     * These employee fields are filled by checkdevice from the first object of the GetEmpDetails
     * JSON array; Username gets the same Empno value as EmpCode.
     */
    public static String Username="";
    /**
     * Holds TrackingIntervel, which is read as an int and widened to double.
     */
    public static double Intervel=0;
    public static String WorkingUnit="";
    public static boolean IsLiveTracking;
    public static double EmpId;
    public static String AppNo="";
    public static String EmpCode="";
    public static String EmpName="";
    public static String Team="";
    public String Appname;
    /**
     * Fixed version string passed to HomeScreenActivity as the "version" extra; it is separate
     * from myVersionName, which is what the server checks.
     */
    public String appversion;
    AppUpdateManager appUpdateManager;
    /**
     * Install-state listener built in checkupdate; it removes itself once the update is installed.
     */
    InstallStateUpdatedListener listener;
    /**
     * Request code given to the immediate update flow.
     */
    private static final int MY_REQUEST_CODE = 101;

    /**
     * Update-info lookup started in onCreate; checkupdate attaches its success and failure
     * listeners to it.
     */
    Task<AppUpdateInfo> appUpdateInfoTask;
    CoordinatorLayout coordinatorLayout;
    TextView version;
    Context context;
    /**
     * Running instance, recorded in onStart.
     */
    private static SplashScreen inst;
    public static String Description;
    public static String DownloadLoc;

    @Override
    public void onStart() {
        super.onStart();
        inst = SplashScreen.this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default host; CheckNetwork later replaces both the host and URL.
        myIP ="203.0.113.10";
        URL = "http://" + myIP + "/SpotterService/SpotterService.asmx";
        setContentView(R.layout.activity_splash_screen);
        tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
     ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        context = getApplicationContext();
        // permitAll lifts every thread-policy check, so disk and network work on the main thread
        // raises no StrictMode penalty.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        // A builder with no detections enabled, so the VM policy set here detects nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Appname = "Spotter";
        appversion = "1.00985";
        img = (ImageView) findViewById(R.id.imageView);
        version = (TextView) findViewById(R.id.version);
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
         appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        try {
            if (tm != null) {

                // From Android 10 (Q) the id is ANDROID_ID. Before that it comes from
                // TelephonyManager.getDeviceId, which throws SecurityException without
                // READ_PHONE_STATE, and the catch below then sets deviceid to "0".
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    deviceid =  tm.getDeviceId();
                }
                // This check runs after the id has been read. If READ_PHONE_STATE is missing, only
                // that permission is requested and onCreate returns before checkPermission. The
                // callback then gets one result, which is fewer than six, so
                // onRequestPermissionsResult calls checkPermission.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                    // persmission is not granted. Request the permission.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                    return;
                }


            }
        } catch (Exception e) {
            deviceid = "0";

        }
             // Reached when the phone permission is already granted, when tm is null, or after the
             // catch; it continues the launch chain.
             checkPermission();


    }

    public void checkupdate(){

        // On DOWNLOADING the progress values are only read into locals. On INSTALLED the listener
        // unregisters itself so it is not called again.
        listener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADING)
            {
                long bytesDownloaded = state.bytesDownloaded();
                long totalBytes = state.totalBytesToDownload();
            }
            else if (state.installStatus() == InstallStatus.INSTALLED)
            {
                appUpdateManager.unregisterListener(listener);
            }
        };
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // The update flow starts only when an update is available and the IMMEDIATE type is
            // allowed. Every other case, including an update that allows only the flexible type,
            // goes on to the server check.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                try {
                    // The listener is registered before the flow starts, so install states
                    // reported while the flow runs reach it.
                    appUpdateManager.registerListener(listener);
                    // When the update flow starts, this path does not start the server check.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            } else {

                new CheckNetwork().execute();

            }
        })

        ;


        // A failed update lookup does not block launch; the server check still runs.
        appUpdateInfoTask.addOnFailureListener(e -> {
            e.printStackTrace();
           new CheckNetwork().execute();
        });

    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Shows the installed version name, then after a two-second timer runs CheckVersion with that
     * name and the app_name string.
     */
    public void appstart() {
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();
        // This placeholder is kept if getPackageInfo throws NameNotFoundException, and it is then
        // sent to the server as the version.
        myVersionName = "not available"; // initialize String

        try {
            myVersionName = manager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        version.setText("Version " + myVersionName);


        // The timer runs 2000 ms in 1000 ms ticks, and onTick does nothing, so this is only a
        // two-second delay before the version check.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // AsyncTask.execute must be called on the main thread; runOnUiThread posts the
                // call there.
                SplashScreen.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Inside CheckVersion.doInBackground these arrive as peramet[0], the
                        // version name, and peramet[1], the app name.
                        new CheckVersion()
                              .execute(myVersionName,getResources().getString(R.string.app_name));


                    }

                });

            }
        }.start();
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code is handled. RESULT_OK does nothing more, and RESULT_CANCELED
        // shows a toast and finishes the activity. Other codes get only the super call.
        if (requestCode == REQUEST_CODE_RECOVER_PLAY_SERVICES) {
            if (resultCode == RESULT_OK) {

            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Google Play Services must be installed.",
                        Toast.LENGTH_SHORT).show();
                finish();
            }
            return;
        }
    }

    /**
     * Toast helper; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1).
     */
    public void Msg(String t, int duration){
        Toast.makeText(getApplicationContext(), t, duration).show();
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }


    /**
     * Looks up the employee registered to deviceid with the GetEmpDetails SOAP call and routes the
     * user by the reply. An empty reply goes to DeviceRegister, and a JSON array whose first
     * employee is onroll goes to HomeScreenActivity.
     */
    class checkdevice extends AsyncTask<String, String, String> {

        SweetAlertDialog p;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable progress dialog, dismissed in onPostExecute.
            p = new SweetAlertDialog(SplashScreen.this, SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Verifiying user ");
            p.setCancelable(false);
            p.show();
        }

        @Override
        protected String doInBackground(String... peramet) {

            SoapObject request = null;

            String res="";
            // Builds its own endpoint from myIP instead of reading URL; both use the same format,
            // so they match after CheckNetwork.
            String URL = "http://" + myIP + "/SpotterService/SpotterService.asmx";
            try {
                request = new SoapObject(NAMESPACE, "GetEmpDetails");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                // dotNet makes ksoap2 encode the call the way ASP.NET web services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The property is added after the request is set on the envelope. The envelope
                // holds the same object, so the parameter is still sent.
                request.addProperty("deviceid", deviceid);


                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                try {
                    // The SOAPAction is the namespace plus the method name.
                    androidHttpTransport.call(NAMESPACE + "GetEmpDetails", envelope);

                } catch (IOException | XmlPullParserException e) {

                    e.printStackTrace();
                    // A transport or XML parse error returns null. A SOAP fault or any other
                    // exception returns the empty string.
                    return null;
                }
                SoapPrimitive response;
                try {
                    response = (SoapPrimitive) envelope.getResponse();
                    res = response.toString();

                } catch (SoapFault soapFault) {
                    soapFault.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {

                if (result == "") {


                    if (p.isShowing())
                    {p.dismiss();}
                    // Treated as an unregistered device: the id is shown so it can be registered,
                    // and DeviceRegister replaces this screen.
                    Toast.makeText(getApplicationContext(), "DeviceId Not Registered with SERVER", Toast.LENGTH_SHORT).show();
                    Toast.makeText(getApplicationContext(), "Your Device Is Not Registered Device ID:" + deviceid, Toast.LENGTH_LONG).show();
                    Intent i = new Intent(SplashScreen.this, DeviceRegister.class);
                    startActivity(i);
                    finish();

                } else {
                    if (p.isShowing())
                    {p.dismiss();}

                    // Only the first object of the array is read. An empty array skips to the
                    // final dismiss and navigates nowhere.
                    JSONArray getDtls = new JSONArray(result);
                    if (getDtls.length() > 0) {
                        JSONObject jterms = getDtls.getJSONObject(0);

                        // A missing key or wrong type makes these getters throw JSONException, and
                        // the catch shows the error dialog instead.
                        EmpCode = jterms.getString("Empno");
                        AppNo   = jterms.getString("Appno");
                        EmpName=jterms.getString("EmpName");
                        Team = jterms.getString("Department");
                        Username = jterms.getString("Empno");
                        Intervel = jterms.getInt("TrackingIntervel");
                        WorkingUnit =jterms.getString("WorkingUnit");
                        String status = jterms.getString("Status");
                        IsLiveTracking = jterms.getBoolean("IsLiveTracking");
                        EmpId =jterms.getDouble("EmpId");

                        // Any status other than onroll, compared without case, shows the status
                        // next to the version and returns here, so the user stays on the splash
                        // screen.
                        if(status.equalsIgnoreCase("onroll")){
                        }
                        else{
                            Toast.makeText(getApplicationContext(),"Employee Status Is "+status,Toast.LENGTH_SHORT).show();
                            allowdevice = false;
                            version.setText(version.getText() + " EmpStatus :" + status+" Device Id : "+deviceid);
                            return;
                        }

                        allowdevice = true;
                        // Stores the employee in the local SpotterInfo table, with the department
                        // as Team and Empno as the user name.
                        new SpotterInfo(getApplicationContext()).insertData(EmpCode, EmpName, deviceid, Team, Username);
                        Intent i = new Intent(SplashScreen.this, HomeScreenActivity.class);
                        // Passes the fixed appversion string, not the installed version name.
                        i.putExtra("version", appversion);
                        startActivity(i);
                        finish();}

                }

                if (p.isShowing())
                {p.dismiss();}
            } catch (Exception e) {
                e.printStackTrace();
                Helper.dialog_error(SplashScreen.this, "Sorry!..", "Unable to get employee details from server", "OK");
            }
        }

    }

    /**
     * Sends the installed version and app name to the Appcheck SOAP call, then decides from the
     * semicolon-separated reply whether to go on to checkdevice.
     */
    class CheckVersion extends AsyncTask<String, String, String> {

        SweetAlertDialog p;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p = new SweetAlertDialog(SplashScreen.this, SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Checking Application Version ");
            p.setCancelable(false);
            p.show();
        }

        @Override
        protected String doInBackground(String... peramet) {

            SoapObject request = null;

            String res="";
            try {
                request = new SoapObject(SplashScreen.NAMESPACE, "Appcheck");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                request.addProperty("Version", peramet[0]);
                request.addProperty("Appname", peramet[1]);


                // Uses the static URL, so it relies on CheckNetwork having set the chosen host.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                try {
                    // Transport and parse errors are ignored here; res then stays empty, which
                    // onPostExecute reports with the no-info dialog.
                    androidHttpTransport.call(SplashScreen.NAMESPACE +"Appcheck", envelope);

                } catch (IOException | XmlPullParserException e) {

                }
                SoapPrimitive response;
                try {

                    response = (SoapPrimitive) envelope.getResponse();

                    res = response.toString();

                } catch (SoapFault soapFault) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {

                // An empty result, meaning the call failed or returned nothing, and a reply of
                // "false" both show the same dialog and stop.
                if (result.isEmpty()) {
                    Helper.dialog_error(SplashScreen.this, "Sorry!..", "No AppInfo Available For This Application..Please Update App In PlayStore or Contact IT-Team", "OK");
                }
                else if (result.equals("false")){
                    Helper.dialog_error(SplashScreen.this, "Sorry!..", "No AppInfo Available For This Application..Please Update App In PlayStore or Contact IT-Team", "OK");
                }
                else {

                    String[] AppInfo;
                    String Active;
                    String ActiveFrom;
                    String Isexpired;
                    int dateDiff = 0;
                    // The reply is split on ';' and fields 2 to 5 are read as the active flag,
                    // active-from, expired flag and day count. With fewer than six fields, or a
                    // non-numeric field 5, an exception is thrown that the catch only logs, so no
                    // dialog appears. For example, "x;y;true;d;true;3" gives Active "true",
                    // Isexpired "true" and dateDiff 3, so the under-5 branch shows the expiry
                    // toast and runs checkdevice.
                    AppInfo = result.split(";");
                    Active = AppInfo[2];
                    ActiveFrom = AppInfo[3];
                    Isexpired = AppInfo[4];
                    dateDiff = Integer.parseInt(AppInfo[5]);

                    // An Active value other than true or false matches neither branch, and nothing
                    // follows.
                    if (Active.equalsIgnoreCase(("true"))) {
                        if (Isexpired.equalsIgnoreCase("false")) {
                            Helper.dialog_info(SplashScreen.this, "Hi!..", "Your Application Is Expired","OK");

                        } else if (dateDiff < 0) {
                            Helper.dialog_warning(SplashScreen.this, "Hi!..", "Your Application  Expired please update new one","OK");

                        } else if (dateDiff < 5) {

                            Msg("Your Application going To Expire within " + AppInfo[5] + " Days", 0);

                            new checkdevice().execute();

                        } else {
                            new checkdevice().execute();

                        }
                    } else if (Active.equalsIgnoreCase("false")) {
                        Helper.dialog_warning(SplashScreen.this, "Hi!..", "Your Application Currently Stopped", "OK");

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs after the try, so the progress dialog closes even when parsing threw.
            if (p.isShowing()) {
                p.dismiss();
            }
        }

    }

    // <<<-----------Check network--------------------
    class CheckNetwork extends AsyncTask<String, String, String> {

        SweetAlertDialog p;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p = new SweetAlertDialog(SplashScreen.this, SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Checking server connection");
            p.setCancelable(false);
            p.show();
        }

        @Override
        protected String doInBackground(String... peramet) {


            boolean bool = false;

            // Hosts come from the string resources Ip1, Ip2 and Ip3 and are tried in that order.
            // The first one for which Helper.isNetworkAvailable does not return the empty string
            // becomes myIP, and the hosts after it are not tried.
            String strnethost = Helper.isNetworkAvailable(context.getString(R.string.Ip1));
            if (strnethost != "") {
                myIP = context.getString(R.string.Ip1);
                strnethost = myIP;
                bool = true;
            } else {
                strnethost = Helper.isNetworkAvailable(context.getString(R.string.Ip2));
                if (strnethost != "") {
                    myIP = context.getString(R.string.Ip2);
                    strnethost = myIP;
                    bool = true;
                } else {
                    strnethost = Helper.isNetworkAvailable(context.getString(R.string.Ip3));
                    if (strnethost != "") {
                        myIP = context.getString(R.string.Ip3);
                        strnethost = myIP;
                        bool = true;
                    }
                }
            }

            // Returns the chosen host, or the empty string when none of the three answered.
            if (bool == true) {
                return strnethost;
            } else {
                return "";
            }

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            p.dismiss();
            p.cancel();

            // An empty result ends the launch on a connection-error dialog. Otherwise the endpoint
            // is rebuilt on the chosen host before appstart, which leads to CheckVersion reading
            // URL.
            if (result.isEmpty()) {

                Helper.dialog_error(SplashScreen.this, "Connection Failed", "Unable to establish connection with server", "OK");

            } else {
                URL = "http://" + myIP + "/SpotterService/SpotterService.asmx";
                appstart();

            }


        }

    }

    /**
     * Starts a counter at the number of permissions and subtracts one for each granted permission,
     * so the result is true only when all are granted. For example, six asked with five granted
     * leaves 1 and returns false. A null context skips the loop, which returns true only for an
     * empty list.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        int ctr = permissions.length;
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                    --ctr;
                    continue;
                }

            }
        }
        return ctr == 0;
    }

    /**
     * Request code for the six-permission request; onRequestPermissionsResult does not compare
     * request codes.
     */
    int PERMISSION_ALL=1;
    /**
     * If any of the six permissions is missing, this requests them all at once and returns, and
     * the answer arrives in onRequestPermissionsResult. When all are granted it goes straight to
     * checkupdate.
     */
    private void checkPermission() {
        String[] permissions = {

                Manifest.permission.ACCESS_COARSE_LOCATION,


                Manifest.permission.READ_PHONE_STATE,

                Manifest.permission.ACCESS_FINE_LOCATION,

                Manifest.permission.INTERNET,

                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,

        };

         if (!hasPermissions(this, permissions)) {

            Toast.makeText(this, "Please Allow All Permission To Work App Smoothly toast 3", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_ALL);
             return;
        }
       else {
             checkupdate();

         }
        return;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Six or more results means the answer to checkPermission's request, in the order of its
        // array. If all six are granted, the app restarts through its launch intent with CLEAR_TOP
        // and this instance finishes, so onCreate runs again and passes checkPermission. Any
        // denial shows a toast and still continues to checkupdate.
        if (grantResults.length >= 6) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && grantResults[3] == PackageManager.PERMISSION_GRANTED
                    && grantResults[4] == PackageManager.PERMISSION_GRANTED
                    && grantResults[5] == PackageManager.PERMISSION_GRANTED
            ) {
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            } else {
                Toast.makeText(this, "Please Allow All Permission To Work App Smoothly toast1"   , Toast.LENGTH_LONG).show();
                checkupdate();

            }
        } else {
            // Fewer results, such as the single READ_PHONE_STATE result from onCreate's request,
            // send the flow back to checkPermission.
            Toast.makeText(this, "Please Allow All Permission To Work App Smoothly toast2"   , Toast.LENGTH_LONG).show();
            checkPermission();

        }

    }



}
