/*
 * Feeds a list of MyListPerReport items to a ListView, one row per item. The adapter holds the
 * caller's list by reference; getCount and getItem read it directly, and getView inflates
 * per_report_listitems and fills six text views from the item's getters.
 */
package com.zalsafen.spotter.LeaveReport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsafen.spotter.R;

import java.util.List;

public class MyAdapterPerReport extends BaseAdapter {
    private Context mContext;
    private List<MyListPerReport> mproduct;

    public MyAdapterPerReport(Context mContext, List<MyListPerReport> mproduct) {
        this.mContext = mContext;
        this.mproduct = mproduct;
    }


    @Override
    public int getCount() {
        // Taken from the stored list each time it is called, so an empty list yields no rows.
        return mproduct.size();
    }

    @Override
    public Object getItem(int position) {
        return mproduct.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so ids are tied to list order, not to items.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {

        // Inflates a new row on every call without using the passed-in view, so each row is built
        // only from the item at position.
        View view1 = View.inflate(mContext, R.layout.per_report_listitems,null);

        TextView date =(TextView)view1.findViewById(R.id.text1);
        TextView session =(TextView)view1.findViewById(R.id.text2);
        TextView empno =(TextView)view1.findViewById(R.id.text3);
        TextView name =(TextView)view1.findViewById(R.id.text4);
        TextView unit =(TextView)view1.findViewById(R.id.text5);
        TextView team =(TextView)view1.findViewById(R.id.text6);


        // text1 to text6 get date, session, employee number, name, unit and team, in that order.
        date.setText(mproduct.get(position).getDate());
        session.setText(mproduct.get(position).getSession());
        empno.setText(mproduct.get(position).getEmpno());
        name.setText(mproduct.get(position).getName());
        unit.setText(mproduct.get(position).getUnit());
        team.setText(mproduct.get(position).getTeam());

        return view1;
    }


}
