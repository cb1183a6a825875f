/*
 * Supplies one list row per MyListPerReport item for the admin permission report, filling six text
 * views of the admin_per_report_listitems layout from the item's getters.
 */
package com.zalsafen.spotter.AdminViewLeaveReports;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsafen.spotter.LeaveReport.MyListPerReport;
import com.zalsafen.spotter.R;

import java.util.List;

public class PermissionAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyListPerReport> mproduct;

    public PermissionAdapter(Context context, List<MyListPerReport> product) {
        mContext = context;
        mproduct = product;
    }

    @Override
    public int getCount() {
        // Reads the size of the list passed in, so that list must not be null.
        return mproduct.size();
    }

    @Override
    public Object getItem(int position) {
        return mproduct.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so the same item gets a different id if the list order
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each call returns a
        // fresh view.
        View view = View.inflate(mContext, R.layout.admin_per_report_listitems, null);
        TextView Date = (TextView) view.findViewById(R.id.text1);
        TextView Session = (TextView) view.findViewById(R.id.text2);
        TextView EmpNo = (TextView) view.findViewById(R.id.text3);
        TextView Name = (TextView) view.findViewById(R.id.text4);
        TextView Unit = (TextView) view.findViewById(R.id.text5);
        TextView Team = (TextView) view.findViewById(R.id.text6);

        // Each getter fills the column it is paired with here; what each getter holds depends on
        // how PermissionDetails built the item.
        Date.setText(mproduct.get(position).getDate());
        Session.setText(mproduct.get(position).getSession());
        EmpNo.setText(mproduct.get(position).getEmpno());
        Name.setText(mproduct.get(position).getName());
        Unit.setText(mproduct.get(position).getUnit());
        Team.setText(mproduct.get(position).getTeam());

        return view;

    }
}
