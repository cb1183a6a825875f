/*
 * Adapts a list of ListNotification items to rows of pending_notification_listitem for a ListView,
 * filling the title, content and date fields of each row. Both PendingNotification and
 * ReadAllNotification hand it the list they build from the server's JSON. The only per-row
 * decision is the background: when an item's read flag contains "false", the row's container gets
 * a highlight colour.
 */
package com.zalsafen.spotter.Notification;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsafen.spotter.R;

import java.util.List;

/**
 * The adapter holds a reference to the caller's list rather than a copy, so the row count and
 * contents follow that list.
 */
public class AdapterNotification extends BaseAdapter {
 private Context mContext;
    private List<ListNotification> mproduct;

    public AdapterNotification(Context context, List<ListNotification> objects) {
        mContext = context;
        this.mproduct = objects;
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
        // The position doubles as the row id, so ids are only stable while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is not consulted, so each bind
        // starts from the layout's default background.
        View view = View.inflate(mContext, R.layout.pending_notification_listitem, null);

        final TextView Title = (TextView) view.findViewById(R.id.text1);
        TextView Content = (TextView) view.findViewById(R.id.text2);
        TextView Time = (TextView) view.findViewById(R.id.text3);
        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.linearid1);
        TextView Mailid =(TextView)view.findViewById(R.id.text4);




        // Each field is read from the item at this position. A null title, content or date reaches
        // setText as is.
        Title.setText(mproduct.get(position).getTitle());
        Content.setText(mproduct.get(position).getContent());
        Time.setText(mproduct.get(position).getDate());

        // unread notifications get a highlighted background
        if(mproduct.get(position).getIsread().contains("false"))
        {

         // Callers that pass "" as the flag, as PendingNotification does, never match
         // contains("false"). A server value of "false" does match and gets this colour.
         linearLayout.setBackgroundColor(Color.parseColor("#9DDDE6"));
        }





              return view;
    }
}
