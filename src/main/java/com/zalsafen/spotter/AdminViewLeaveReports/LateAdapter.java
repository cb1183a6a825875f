/*
 * Supplies rows for a ListView from a list of MyListLateReport. The count and the items come
 * straight from the list passed in, and getView fills six text views in a freshly inflated row
 * from the item's getters.
 */
package com.zalsafen.spotter.AdminViewLeaveReports;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsafen.spotter.LeaveReport.MyListLateReport;
import com.zalsafen.spotter.R;

import java.util.List;

/**
 * List adapter for the late report. It binds each MyListLateReport to one row of
 * admin_late_report_listitems.
 */
public class LateAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is held by reference, not copied, so the adapter sees later changes to it.
     * The ListView only redraws after notifyDataSetChanged or when a new adapter is set.
     */
    private List<MyListLateReport> mproduct ;

    public LateAdapter(Context context, List<MyListLateReport> product) {
        mContext = context;
        mproduct = product;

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
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so no view from a
        // scrolled-off row is reused.
        View v = View.inflate(mContext, R.layout.admin_late_report_listitems, null);

        TextView text1 = (TextView)v.findViewById(R.id.text1);
        TextView text2 = (TextView)v.findViewById(R.id.text2);
        TextView text3 = (TextView)v.findViewById(R.id.text3);
        TextView text4 = (TextView)v.findViewById(R.id.text4);
        TextView text5 = (TextView)v.findViewById(R.id.text5);
        TextView text6 = (TextView)v.findViewById(R.id.text6);


        text1.setText(mproduct.get(position).getDate());
        text2.setText(mproduct.get(position).getSession());
        text3.setText(mproduct.get(position).getEmpno());
        text4.setText(mproduct.get(position).getName());
        text5.setText(mproduct.get(position).getUnit());
        text6.setText(mproduct.get(position).getTeam());

        return v;
    }
}
