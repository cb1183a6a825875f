/*
 * Builds list rows for the present report from MyListPreReport items and turns the attendance code
 * from getTeam() into a readable status with its own colour. getView inflates a new row on each
 * call, copies date, session, employee number, name, unit and in/out times straight from the item,
 * then runs a chain of substring tests on the code. The first match sets the label, the colour
 * and, for some codes, bold text, so the order of the tests decides the result.
 */
package com.zalsafen.spotter.AdminViewLeaveReports;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsafen.spotter.LeaveReport.MyListPreReport;
import com.zalsafen.spotter.R;

import java.util.List;

public class PresentAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyListPreReport> mproduct;

    public PresentAdapter(Context context, List<MyListPreReport> product) {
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
        // Row ids are just positions, so they shift if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no status colour or
        // bold carries over from an earlier row.
        View view = View.inflate(mContext, R.layout.present_report_listitems, null);
        TextView Date = (TextView) view.findViewById(R.id.text1);
        TextView Session = (TextView) view.findViewById(R.id.text2);
        TextView EmpNo = (TextView) view.findViewById(R.id.text3);
        TextView Name = (TextView) view.findViewById(R.id.text4);
        TextView Unit = (TextView) view.findViewById(R.id.text5);
        TextView Team = (TextView) view.findViewById(R.id.text6);
        TextView Indatetime = (TextView) view.findViewById(R.id.text7);
        TextView Outdatetime = (TextView) view.findViewById(R.id.text8);

        Date.setText(mproduct.get(position).getDate());
        Session.setText(mproduct.get(position).getSession());
        EmpNo.setText(mproduct.get(position).getEmpno());
        Name.setText(mproduct.get(position).getName());
        Unit.setText(mproduct.get(position).getUnit());

        // The team field carries the attendance code; show it as a readable status
        if (mproduct.get(position).getTeam().contains("P")) {
            // The first test matches a P anywhere in the code, so any code that contains P shows
            // PRESENT before any later test is tried.
            Team.setText("PRESENT");
            Team.setTypeface(Team.getTypeface(), Typeface.BOLD);
            Team.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (mproduct.get(position).getTeam().contains("WO")) {
            Team.setText("WEEK OFF");
            // Eight-digit colour strings give alpha first (#AARRGGBB); six-digit strings are fully
            // opaque.
            Team.setTextColor(Color.parseColor("#FFA5F718"));
            Team.setTypeface(Team.getTypeface(), Typeface.BOLD);
        } else if (mproduct.get(position).getTeam().contains("1.00/AL")) {
            // 1.00/AL and 1.00/AA are tested before 1.00/A because both contain 1.00/A as a
            // substring; moving the shorter test up would label them ABSENT.
            Team.setText("AUTO LEAVE");
            Team.setTextColor(Color.parseColor("#FF673AB7"));
            Team.setTypeface(Team.getTypeface(), Typeface.BOLD);
        }else if (mproduct.get(position).getTeam().contains("1.00/AA")) {
            Team.setText("AUTO ABSENT");
            Team.setTextColor(Color.parseColor( "#FFE70808"));
            Team.setTypeface(Team.getTypeface(), Typeface.BOLD);
        } else if (mproduct.get(position).getTeam().contains("CA")) {
            Team.setText("CASUAL LEAVE");
            // This test has no 1.00 or 0.50 prefix, so it matches CA anywhere in the code. It also
            // sets no bold, unlike the leave and absent branches.
            Team.setTextColor(Color.parseColor( "#FF673AB7"));
        }else if (mproduct.get(position).getTeam().contains("1.00/A")) {
            Team.setText("ABSENT");
            Team.setTextColor(Color.parseColor( "#FFE70808"));
            Team.setTypeface(Team.getTypeface(), Typeface.BOLD);
        } else if (mproduct.get(position).getTeam().contains("1.00/OD")) {
            Team.setText("ON DUTY");
            Team.setTextColor(Color.parseColor( "#000000"));
        } else if (mproduct.get(position).getTeam().contains("1.00/LH")) {
            Team.setText("LOCAL HOLIDAY");
            Team.setTextColor(Color.parseColor( "#000000"));
        } else if (mproduct.get(position).getTeam().contains("1.00/L")) {
            // 1.00/LH is tested first because it also contains 1.00/L and would otherwise show as
            // LEAVE.
            Team.setText("LEAVE");
            Team.setTextColor(Color.parseColor( "#FF673AB7"));
            Team.setTypeface(Team.getTypeface(), Typeface.BOLD);
        } else if (mproduct.get(position).getTeam().contains("1.00/NH")) {
            Team.setText("NATIONAL HOLIDAY");
            Team.setTextColor(Color.parseColor( "#000000"));
        }else if (mproduct.get(position).getTeam().contains("0.50/AL")) {
            Team.setText("HALFDAY AUTOLEAVE");
            Team.setTextColor(Color.parseColor( "#FF673AB7"));
        } else if (mproduct.get(position).getTeam().contains("0.50/AA")) {
            Team.setText("HALFDAY AUTOABSENT");
            Team.setTextColor(Color.parseColor( "#FFE70808"));
            Team.setTypeface(Team.getTypeface(), Typeface.BOLD);
        } else if (mproduct.get(position).getTeam().contains("0.50/L")) {
            // 0.50/L is tested only after 0.50/AL and 0.50/AA; neither contains 0.50/L, so this
            // order does not change their labels.
            Team.setText("HALFDAY LEAVE");
            Team.setTextColor(Color.parseColor( "#FF673AB7"));
            Team.setTypeface(Team.getTypeface(), Typeface.BOLD);
        } else if (mproduct.get(position).getTeam().contains("0.50/A")) {
            // 0.50/AL and 0.50/AA both contain 0.50/A, so they must stay above this branch to keep
            // their own labels.
            Team.setText("HALFDAY ABSENT");
            Team.setTextColor(Color.parseColor( "#FFE70808"));
            Team.setTypeface(Team.getTypeface(), Typeface.BOLD);
        } else if (mproduct.get(position).getTeam().contains("0.50/OD")) {
            Team.setText("HALFDAY ONDUTY");
            Team.setTextColor(Color.parseColor( "#000000"));

        } else if (mproduct.get(position).getTeam().contains("--TBC--")) {
            Team.setText("STILL NOT UPDATE");
            Team.setTextColor(Color.parseColor( "#000000"));
        }

        // When no test matches, the status view keeps the text and colour the inflated layout
        // gives it.
        Indatetime.setText(mproduct.get(position).getIndatetime());
        Outdatetime.setText(mproduct.get(position).getOutdatetime());

        return view;

    }
}
