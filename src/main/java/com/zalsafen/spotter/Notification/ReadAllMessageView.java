/*
 * Shows one notification opened from ReadAllNotification, reading the "title", "content" and
 * "sendtime" extras into three text views and underlining the time. It makes no server call.
 */
package com.zalsafen.spotter.Notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsafen.spotter.R;

public class ReadAllMessageView extends AppCompatActivity {

   TextView t_content,t_time,t_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_all_message_view);

        t_title=(TextView)findViewById(R.id.textid1);
        t_content=(TextView)findViewById(R.id.textid2);
        t_time=(TextView)findViewById(R.id.timeid);

        // The extra keys must match those put by ReadAllNotification's click handler.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String msgContent = intent.getStringExtra("content");
        String sendtime = intent.getStringExtra("sendtime");



        t_title.setText(title);
        t_content.setText(msgContent);
        t_time.setText(sendtime);

        // The span is built from the text already set, so it covers the whole displayed time, from
        // 0 to its length.
        SpannableString spannableString = new SpannableString(t_time.getText().toString());
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        t_time.setText(spannableString);

    }
}
