/*
 * Turns a list of MyListLeaveReport into ListView rows. getCount and getItem read the supplied
 * list directly. getView copies the date, session, employee number, name, unit and team into six
 * text views of a newly inflated row.
 */
package com.zalsafen.spotter.AdminViewLeaveReports;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsafen.spotter.LeaveReport.MyListLeaveReport;
import com.zalsafen.spotter.R;

import java.util.List;

/**
 * List adapter for the leave report. It binds each MyListLeaveReport to one row of
 * admin_leave_report_listitems.
 */
public class LeaveAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * This is the caller's list itself, not a copy, and its size bounds the positions getView is
	 * asked for.
	 */
	private List<MyListLeaveReport> mproductlist ;

	public LeaveAdapter(Context context, List<MyListLeaveReport> productlist) {
		mContext = context;
		mproductlist = productlist;

	}

	@Override
	public int getCount() {
		return mproductlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mproductlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so ids shift if items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A row is inflated with a null parent on every call, and convertView is not reused.
		View v = View.inflate(mContext, R.layout.admin_leave_report_listitems, null);

		TextView text1 = (TextView)v.findViewById(R.id.text1);
		TextView text2 = (TextView)v.findViewById(R.id.text2);
		TextView text3 = (TextView)v.findViewById(R.id.text3);
		TextView text4 = (TextView)v.findViewById(R.id.text4);
		TextView text5 = (TextView)v.findViewById(R.id.text5);
		TextView text6 = (TextView)v.findViewById(R.id.text6);

		text1.setText(mproductlist.get(position).getDate());
		text2.setText(mproductlist.get(position).getSession());
		text3.setText(mproductlist.get(position).getEmpno());
		text4.setText(mproductlist.get(position).getName());
		text5.setText(mproductlist.get(position).getUnit());
		text6.setText(mproductlist.get(position).getTeam());

		return v;
	}


}
