/*
 * Shows one notification opened from PendingNotification, then reports it as read. onCreate fills
 * the title, content and underlined time from the intent extras and starts U_readpending with the
 * "NotificationId" extra. That task calls U_NotificationRead and shows a toast with the result.
 */
package com.zalsafen.spotter.Notification;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsafen.spotter.R;
import com.zalsafen.spotter.SplashScreen;
import com.zalsafen.spotter.WebService;

public class ReadPendingMessingView extends AppCompatActivity {

    TextView t_content,t_time,t_title;
    private static final String NAMESPACE = "http://tempuri.org/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_pending_messing_view);

        t_title=(TextView)findViewById(R.id.textid1);
        t_content=(TextView)findViewById(R.id.textid2);
        t_time=(TextView)findViewById(R.id.timeid);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String msgContent = intent.getStringExtra("content");
        String sendtime = intent.getStringExtra("sendtime");
        // PendingNotification fills this extra from the element's NotificationId, or from the last
        // id it parsed when the element has none.
        String notificationId = intent.getStringExtra("NotificationId");



        t_title.setText(title);
        t_content.setText(msgContent);
        t_time.setText(sendtime);

        // The whole time string is underlined by a span from index 0 to its length.
        SpannableString spannableString = new SpannableString(t_time.getText().toString());
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        t_time.setText(spannableString);

        // The read update is sent from onCreate, so it is sent again each time the activity is
        // recreated.
        new U_readpending().execute(notificationId);

    }
    public class U_readpending extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ReadPendingMessingView.this);
            progressDialog.setMessage("Loading, Please Wait...");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);


        }

        @Override
        protected String doInBackground(String... params) {

            String data = "";
            // The parameter name here is "NotificationID", which differs in case from the
            // "NotificationId" extra key.
            String[] Prameters = {"NotificationID"};
            String[] values = {params[0]};
            String MethodName = "U_NotificationRead";
            String Url = "http://" + SplashScreen.myIP + "/SpotterService/SpotterService.asmx";

            data = WebService.WebServiceCall(Prameters, values, MethodName, NAMESPACE, Url);

            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            progressDialog.dismiss();
           // Only the exact reply "ok" is reported as success; any other text shows "failed".
           if (data.equals("ok"))
            {
                Toast.makeText(ReadPendingMessingView.this, "Read message", Toast.LENGTH_SHORT).show();

            }
           else
               {
                   Toast.makeText(ReadPendingMessingView.this, "failed", Toast.LENGTH_SHORT).show();

           }

        }
    }

}
