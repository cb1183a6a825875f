/*
 * Feeds a list of MyListLateReport items to a ListView, one row per item. The constructor keeps
 * the given list reference, so the count and the rows follow that list. getView inflates
 * late_report_listitems and fills six text views from the item's getters.
 */
package com.zalsafen.spotter.LeaveReport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsafen.spotter.R;

import java.util.List;

public class MyAdapterLateReport extends BaseAdapter {
    private Context mContext;
    private List<MyListLateReport> mproduct;

    public MyAdapterLateReport(Context mContext, List<MyListLateReport> mproduct) {
        this.mContext = mContext;
        this.mproduct = mproduct;
    }

    @Override
    public int getCount() {
        // Read live from the stored list, so an empty list shows no rows.
        return mproduct.size();
    }

    @Override
    public Object getItem(int position) {
        return mproduct.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the item itself.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {

        // A new row is inflated on every call and the passed-in view is not used, so no earlier
        // row's text can carry over.
        View view1 = View.inflate(mContext, R.layout.late_report_listitems,null);

        TextView date =(TextView)view1.findViewById(R.id.text1);
        TextView session =(TextView)view1.findViewById(R.id.text2);
        TextView empno =(TextView)view1.findViewById(R.id.text3);
        TextView name =(TextView)view1.findViewById(R.id.text4);
        TextView unit =(TextView)view1.findViewById(R.id.text5);
        TextView team =(TextView)view1.findViewById(R.id.text6);


        // text1 through text6 receive date, session, employee number, name, unit and team, in that
        // order.
        date.setText(mproduct.get(position).getDate());
        session.setText(mproduct.get(position).getSession());
        empno.setText(mproduct.get(position).getEmpno());
        name.setText(mproduct.get(position).getName());
        unit.setText(mproduct.get(position).getUnit());
        team.setText(mproduct.get(position).getTeam());

        return view1;
    }
}
