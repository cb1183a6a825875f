/*
 * Turns a list of CategoryList entries into category_wise rows showing the category, latest
 * message, time and a message count. Unread entries are drawn in bold black, and the count badge
 * appears only when the count is not "0".
 */
package com.zalsafen.spotter.NotificationUpdate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsafen.spotter.R;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<CategoryList> mproduct;

    public CategoryAdapter(Context mContext, List<CategoryList> mproduct) {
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

        // Each row is inflated anew rather than recycled from convertView, so the bold styling
        // below only ever needs applying, never undoing for read rows.
        View view = View.inflate(mContext, R.layout.category_wise, null);

        TextView listcateory = view.findViewById(R.id.categoryid);
        TextView msgcontent = view.findViewById(R.id.msgcontentid);
        TextView timeid = view.findViewById(R.id.timeid);
        TextView messagecount = view.findViewById(R.id.messagecountid);
        LinearLayout countcircleid = view.findViewById(R.id.countcircleid);


        listcateory.setText(mproduct.get(position).getCategory());
        msgcontent.setText(mproduct.get(position).getMessage());
        timeid.setText(mproduct.get(position).getTime());
        messagecount.setText(mproduct.get(position).getMessagecount());


        // Any IsRead value containing "false" counts as unread. For example, "false" makes the
        // category, message and time bold black, while "true" leaves the layout's default style.
        if (mproduct.get(position).getIsread().contains("false")){
            listcateory.setTypeface(listcateory.getTypeface(), Typeface.BOLD);
            listcateory.setTextColor(Color.parseColor("#000000"));

            msgcontent.setTypeface(msgcontent.getTypeface(),Typeface.BOLD);
            msgcontent.setTextColor(Color.parseColor("#000000"));

            timeid.setTypeface(timeid.getTypeface(),Typeface.BOLD);
            timeid.setTextColor(Color.parseColor("#000000"));
        }

        // The count is compared as text: exactly "0" hides the number, while any other value, such
        // as "3", shows it and gives the surrounding layout the circle background.
        if (mproduct.get(position).getMessagecount().equals("0")){
            messagecount.setVisibility(View.GONE);
        }
        else {
            messagecount.setVisibility(View.VISIBLE);
            countcircleid.setBackgroundResource(R.drawable.setcircle);
        }

        return view;
    }

}
