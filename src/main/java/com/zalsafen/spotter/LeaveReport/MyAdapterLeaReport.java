/*
 * Feeds a list of MyListLeaveReport items to the leave report ListView, one row per item. The list
 * reference passed to the constructor is stored as is, so getCount and getItem read it directly.
 * getView inflates lea_report_listitems and copies six getter values into its text views.
 */
package com.zalsafen.spotter.LeaveReport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsafen.spotter.R;

import java.util.List;

public class MyAdapterLeaReport extends BaseAdapter {
    private Context mContext;
    private List<MyListLeaveReport> mproductlist;

    public MyAdapterLeaReport(Context mContext, List<MyListLeaveReport> mproductlist) {
        this.mContext = mContext;
        this.mproductlist = mproductlist;
    }

    @Override
    public int getCount() {
        // The row count is the current size of the stored list; zero items gives an empty list
        // view.
        return mproductlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mproductlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change meaning whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {

        // Each call inflates a fresh row, ignoring the view argument, so every row is filled only
        // from the item at position.
        View view1 = View.inflate(mContext, R.layout.lea_report_listitems, null);

        TextView date =(TextView)view1.findViewById(R.id.text1);
        TextView session =(TextView)view1.findViewById(R.id.text2);
        TextView empno =(TextView)view1.findViewById(R.id.text3);
        TextView name =(TextView)view1.findViewById(R.id.text4);
        TextView unit =(TextView)view1.findViewById(R.id.text5);
        TextView team =(TextView)view1.findViewById(R.id.text6);


        // The six getters fill text1 through text6 in order: date, session, employee number, name,
        // unit, team.
        date.setText(mproductlist.get(position).getDate());
        session.setText(mproductlist.get(position).getSession());
        empno.setText(mproductlist.get(position).getEmpno());
        name.setText(mproductlist.get(position).getName());
        unit.setText(mproductlist.get(position).getUnit());
        team.setText(mproductlist.get(position).getTeam());

        return view1;
    }

}
