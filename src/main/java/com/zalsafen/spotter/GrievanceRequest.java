/*
 * Provides the grievance submission form. The user picks one of eight categories, writes remarks,
 * chooses a unit from a spinner loaded from the server, and photographs the issue. onCreate starts
 * getUnitdetails to fill the spinner. The capture button writes the camera output to a file
 * created by getPictureFile, and onActivityResult decodes that file into bitmap. On submit, the
 * form validates, opens GrievanceView, and runs GrievanceInsertwithImage, which sends the fields
 * and JPEG bytes over SOAP. A non-empty reply finishes this screen.
 */
package com.zalsafen.spotter;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zalsafen.spotter.HomeScreen.HomeScreenActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class GrievanceRequest extends AppCompatActivity {
    Button request;
    RadioGroup radioGroup;
    RadioButton electrical,firequipments,emergencysystem,housekeeping,toiletfacility,drinkingwater,canteenissue,others;
    public Context ctx;
    Spinner unit;
    EditText remarks;
    Button btn_capture;
    public ImageView img_preview;
    /**
     * This request code is matched in onActivityResult to recognise the camera's result.
     */
    static final int REQUEST_PICTURE_CAPTURE = 1;
    String grievance,remarksText,unitName;
    public JSONArray jsonArray = null;
    ArrayList<String> arrayList;
    ArrayAdapter<String> adapter;
    /**
     * The path is set before the camera starts, kept in the saved state, and read when the result
     * arrives. This lets the photo be found even if the activity is recreated while the camera is
     * open.
     */
    private String pictureFilePath;
    /**
     * The bitmap stays null until a capture decodes successfully. Validation requires it for every
     * category except "others".
     */
    Bitmap bitmap;
    public static String EmpCode="";
    private static final String NAMESPACE = "http://tempuri.org/";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grievance_request);
        // Restores the photo path saved in onSaveInstanceState, so a recreated activity can still
        // load the captured file.
        if (savedInstanceState!=null){
            pictureFilePath=savedInstanceState.getString("pictureFilePath");
        }
        // permitAll stops the main-thread StrictMode checks from penalising disk or network use.
        // The VM policy is built with no detections enabled.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        request=(Button)this.findViewById(R.id.requestid);
        electrical=(RadioButton)this.findViewById(R.id.radio1);
        firequipments=(RadioButton)this.findViewById(R.id.radio2);
        emergencysystem=(RadioButton)this.findViewById(R.id.radio3);
        housekeeping=(RadioButton)this.findViewById(R.id.radio4);
        toiletfacility=(RadioButton)this.findViewById(R.id.radio5);
        drinkingwater=(RadioButton)this.findViewById(R.id.radio6);
        canteenissue=(RadioButton)this.findViewById(R.id.radio7);
        others=(RadioButton)this.findViewById(R.id.radio8);
        radioGroup=(RadioGroup) this.findViewById(R.id.groupid);
        remarks=(EditText) this.findViewById(R.id.remarks);
        unit=(Spinner)this.findViewById(R.id.spins);
        getSupportActionBar().setTitle("Grievance Request");
        ctx=this;
        img_preview = (ImageView) findViewById(R.id.img_preview);
        btn_capture = (Button) findViewById(R.id.btn_capture);

        // The capture button is disabled on devices without any camera.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            btn_capture.setEnabled(false);
        }
        // Units load asynchronously. Until they arrive, or if loading fails, the spinner has no
        // selection.
        new getUnitdetails().execute();
        // Keeps the soft keyboard hidden when the form first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  // Takes the label of whichever radio button is checked. If none is checked,
                  // grievance keeps its earlier value, but the check at 345 rejects the submit
                  // anyway.
                  if (electrical.isChecked()){
                      grievance=electrical.getText().toString();
                  }else if (firequipments.isChecked()){
                      grievance=firequipments.getText().toString();
                  }else if (emergencysystem.isChecked()){
                      grievance=emergencysystem.getText().toString();
                  }else if (housekeeping.isChecked()){
                      grievance=housekeeping.getText().toString();
                  }else if (toiletfacility.isChecked()){
                      grievance=toiletfacility.getText().toString();
                  }else if (drinkingwater.isChecked()){
                      grievance=drinkingwater.getText().toString();
                  }else if (canteenissue.isChecked()){
                      grievance=canteenissue.getText().toString();
                  }else if (others.isChecked()){
                      grievance=others.getText().toString();
                  }
                  remarksText=remarks.getText().toString();

                  // An empty spinner yields null, which is mapped to "" so that the unit check
                  // below can report the failed load.
                  unitName=unit.getSelectedItem()==null ? "" : unit.getSelectedItem().toString();
              // The checks run in order: a category is chosen, remarks exist for "others", a photo
              // exists for the other seven categories, and a unit is selected. For example,
              // "others" with remarks and no photo passes the photo check and reaches the unit
              // check.
              if (radioGroup.getCheckedRadioButtonId()==-1){
                  Toast.makeText(GrievanceRequest.this, "Please select the grievance", Toast.LENGTH_SHORT).show();
              } else if (others.isChecked() && TextUtils.isEmpty(remarksText)) {
                  Toast.makeText(GrievanceRequest.this, "Please enter remarks", Toast.LENGTH_SHORT).show();
              }else if ((electrical.isChecked()&& bitmap==null)||(firequipments.isChecked()&& bitmap==null)||(emergencysystem.isChecked()&& bitmap==null)||(housekeeping.isChecked()&& bitmap==null)||(toiletfacility.isChecked()&& bitmap==null)||(drinkingwater.isChecked()&& bitmap==null)||(canteenissue.isChecked()&& bitmap==null)) {
                  Toast.makeText(GrievanceRequest.this, "Please take a photo", Toast.LENGTH_SHORT).show();
              }else if (TextUtils.isEmpty(unitName)) {
                  Toast.makeText(GrievanceRequest.this, "Unit list can't be loaded, please try again", Toast.LENGTH_SHORT).show();
              }else {

                      // GrievanceView opens before the upload starts. The upload's result only
                      // decides whether this form closes.
                      Intent intent = new Intent(GrievanceRequest.this, GrievanceView.class);
                      startActivity(intent);
                  // doInBackground reads the first four values by position as grievance, remarks,
                  // status and unit name, so the argument order matters. The status is always "P".
                  new GrievanceInsertwithImage().execute(grievance,remarksText,"P",unitName,SplashScreen.EmpCode);
                  }
            }
        });
        btn_capture.setOnClickListener(capture);
    }

    /**
     * The camera feature is checked again at click time, even though onCreate already disabled the
     * button on devices without one.
     */
    private View.OnClickListener capture = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            sendTakePictureIntent();

        }
        }
    };

    private void sendTakePictureIntent(){
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // If no app can handle image capture, the click silently does nothing.
        if (takePictureIntent.resolveActivity(getPackageManager())!=null){
            File pictureFile = null;
            try {
                pictureFile = getPictureFile();
            } catch (IOException e) {
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            if (pictureFile!=null){
                // FileProvider turns the file into a content URI that the camera app can write to.
                // The authority string must match the provider declared for the app.
                Uri photoURI = FileProvider.getUriForFile(this, "com.zalsafen.spotter.provider", pictureFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                // On API 21 and below, read and write access to the URI is granted explicitly
                // through ClipData and flags so the camera app can write the photo.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    ClipData clip=
                            ClipData.newRawUri("", photoURI);
                    takePictureIntent.setClipData(clip);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }

                startActivityForResult(takePictureIntent, REQUEST_PICTURE_CAPTURE);
            }
        }
    }

    private File getPictureFile() throws IOException {
        // The 14-digit timestamp pattern yields a prefix such as "Spotter" followed by the digits.
        // createTempFile then adds random characters and ".jpg", so repeated captures in the same
        // second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String pictureFile = "Spotter" + timeStamp;
        // The files go in the app's own external pictures folder. If that folder is unavailable
        // and null is returned, createTempFile falls back to the default temporary directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File photoFile = File.createTempFile(pictureFile, ".jpg", storageDir);
        // The absolute path is recorded here because the camera result carries no file reference
        // back.
        pictureFilePath = photoFile.getAbsolutePath();
        return photoFile;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pictureFilePath", pictureFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for this request code are handled. A cancelled capture leaves
        // the previous preview and bitmap as they were.
        if (requestCode == REQUEST_PICTURE_CAPTURE && resultCode == RESULT_OK) {
            File imgFile = new  File(pictureFilePath);
            if(imgFile.exists()){
                img_preview.setImageURI(Uri.fromFile(imgFile));
                try {
                    // The full-size image is decoded for upload. If decoding fails, the preview
                    // still shows the photo, but bitmap keeps its old value, so the first capture
                    // may still be treated as missing.
                    bitmap = MediaStore.Images.Media.getBitmap(ctx.getContentResolver(), Uri.fromFile(imgFile));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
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

        // Back returns to the grievance hub and home returns to the home screen, and both finish
        // this form.
        switch (id){
            case R.id.backid:startActivity(new Intent(this,GrievanceBox.class));
                finish();                   return super.onOptionsItemSelected(item);
            case R.id.homeid:startActivity(new Intent(this,HomeScreenActivity.class));
                finish();                   return super.onOptionsItemSelected(item);
            default: return super.onOptionsItemSelected(item);
        }
    }

    //BACKGROUND THREAD TASK
    public class getUnitdetails extends AsyncTask<String, String, String> {

        /**
         * This dialog blocks the form until the unit list arrives, then is dismissed in
         * onPostExecute.
         */
        SweetAlertDialog p;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p= new SweetAlertDialog(GrievanceRequest.this, SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Loading, Please Wait...");
            p.setCancelable(false);
            p.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            String methodName = "GetUnitMaster";
            // Null name and value arrays mean GetUnitMaster is called with no parameters.
            String []pname=null;
            String []pvalue=null;
            String url = "http://"+SplashScreen.myIP+"/SpotterService/GriveanceService.asmx";
            String jsonresponse = WebService.WebServiceCall(pname, pvalue, methodName, NAMESPACE, url);
            return jsonresponse;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            p.dismiss();
            // The list is rebuilt on each load. If parsing fails, it keeps whatever units were
            // read before the error, possibly none, and the adapter is still set, so an empty
            // spinner triggers the unit toast on submit.
            arrayList = new ArrayList<String>();
            JSONObject json_data = null;
            try {
                jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    json_data = new JSONObject(jsonArray.get(i).toString());
                    // Every element must have a UnitName key. A missing key throws JSONException,
                    // which ends the loop early.
                    String UnitName=json_data.getString("UnitName");
                    arrayList.add(UnitName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            adapter = new ArrayAdapter<String>(GrievanceRequest.this, android.R.layout.simple_list_item_1, arrayList);
            unit.setAdapter(adapter);
        }
    }



    //BACKGROUND THREAD TASK
    public class GrievanceInsertwithImage extends AsyncTask<String, String, String> {

        SweetAlertDialog p;
        /**
         * data stays null when no photo was taken, for example for "others", and is then sent as a
         * null "f" property.
         */
        byte data[];
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            p= new SweetAlertDialog(GrievanceRequest.this, SweetAlertDialog.PROGRESS_TYPE);
            p.setTitleText("Loading, Please Wait...");
            p.setCancelable(false);
            p.show();

        }

        @Override
        protected String doInBackground(String... strings) {

            String xmlResponse = "";
            String url="http://"+SplashScreen.myIP+"/SpotterService/GriveanceService.asmx";
            try {
                if(bitmap!=null) {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // The bitmap is compressed to JPEG at quality 50 before being sent as bytes.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
                    data = outputStream.toByteArray();
                }
            }catch(Exception e){

            }
            try {
                SoapObject request = new SoapObject(NAMESPACE,"griveanceinsertwithimage");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Registering MarshalBase64 lets the byte array be serialised as base64 in the
                // envelope.
                new MarshalBase64().register(envelope); //SERIALIZATION
                // The dotNet flag switches the envelope to the encoding style that .asmx services
                // expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The property names must match the parameter names of the service method. The
                // employee number is read directly from SplashScreen rather than from the task
                // arguments.
                request.addProperty("f", data);
                request.addProperty("grievance",strings[0]);
                request.addProperty("remarks",strings[1]);
                request.addProperty("status",strings[2]);
                request.addProperty("unitname",strings[3]);
                request.addProperty("empno",SplashScreen.EmpCode);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
                try {
                    // The SOAP action is the namespace with the method name appended.
                    androidHttpTransport.call(NAMESPACE+"griveanceinsertwithimage", envelope);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                try {
                    // Any failure in the call, the cast or the response leaves xmlResponse as "",
                    // which onPostExecute treats as a failed send.
                    xmlResponse = ((SoapPrimitive) envelope.getResponse()).toString();
                } catch (SoapFault soapFault) {
                    soapFault.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return xmlResponse;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            p.dismiss();
            // An empty reply means failure and keeps the form open for a retry. Any non-empty
            // reply counts as success, whatever its content.
            if (response.isEmpty()) {
                Toast.makeText(GrievanceRequest.this, "Grievance not sent, please try again", Toast.LENGTH_SHORT).show();
            } else {
                // Finishing removes the form from the back stack, and GrievanceView, opened before
                // the upload, remains.
                GrievanceRequest.this.finish();
            }
        }
    }
}
