/*
 * Binds a list of ListMessageview entries to a ListView, one message_view row per entry showing
 * its date, message text and time. InboxMessageView fills it with the messages it parses from the
 * server.
 */
package com.zalsafen.spotter.NotificationUpdate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsafen.spotter.R;

import java.util.List;

public class AdapterMessageview extends BaseAdapter {


    private Context mContext;
    private List<ListMessageview> mproduct;

    public AdapterMessageview(Context mContext, List<ListMessageview> mproduct) {
        this.mContext = mContext;
        this.mproduct = mproduct;
    }

    @Override
    public int getCount() {
        return mproduct.size();
    }

    @Override
    public Object getItem(int position) {
        return mproduct.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is never reused, so no text from
        // an earlier row can carry over.
        View view = View.inflate(mContext, R.layout.message_view, null);

        TextView dateid = view.findViewById(R.id.dateid);
        TextView msgcontent = view.findViewById(R.id.msgcontent);
        TextView timeid = view.findViewById(R.id.timeid);



        // Getter results are shown as they are; InboxMessageView passes the send time as the date
        // and an empty string as the time.
        dateid.setText(mproduct.get(position).getDate());
        msgcontent.setText(mproduct.get(position).getMsgcontent());
        timeid.setText(mproduct.get(position).getTime());


        return view;
    }
}
