/*
 * Binds a list of MyListPreReport items to the rows of a ListView for the present report. Each
 * getView call inflates a new present_report_listitems row and copies the item's date, session,
 * employee number, name, unit and in and out times into its text views. It also turns the item's
 * getTeam() code into a colored attendance label by running an ordered chain of substring tests.
 * The constructor stores a reference to the caller's list, and getCount and getView read whatever
 * that list holds at the time they run.
 */
package com.zalsafen.spotter.LeaveReport;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsafen.spotter.R;

import java.util.List;

public class MyAdapterPreReport extends BaseAdapter
{
    private Context mContext;
    /**
     * Row source: its size is the row count and each position indexes straight into it, so it must
     * be non-null before the ListView asks for rows.
     */
    private List<MyListPreReport> mproduct;


    //Constructor
    public MyAdapterPreReport(Context mContext, List<MyListPreReport> mproduct)
    {
        this.mContext = mContext;
        this.mproduct=mproduct;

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
        // The id is the row's position; no field of the item is used.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is never reused, so a fresh row is inflated on every call. No text, color or
        // bold style from an earlier row can carry over, which is why branches below that set no
        // typeface still show the layout's plain weight.
        View view = View.inflate(mContext,R.layout.present_report_listitems,null);

        final TextView Date = (TextView)view.findViewById(R.id.text1);
        final TextView Session = (TextView)view.findViewById(R.id.text2);
        final TextView Empno = (TextView)view.findViewById(R.id.text3);
        final TextView Name = (TextView)view.findViewById(R.id.text4);
        final TextView Unit = (TextView)view.findViewById(R.id.text5);
        final TextView Attendance = (TextView)view.findViewById(R.id.text6);
        final TextView indatetime = (TextView)view.findViewById(R.id.text7);
        final TextView Outdatetime = (TextView)view.findViewById(R.id.text8);


        // Fill the row with the item's values
        Date.setText(mproduct.get(position).getDate());
        Session.setText(mproduct.get(position).getSession());
        Empno.setText(mproduct.get(position).getEmpno());
        Name.setText(mproduct.get(position).getName());
        Unit.setText(mproduct.get(position).getUnit());

        // Matching uses contains() and the first match wins, so order matters: "1.00/A" would also
        // match "1.00/AL" and "1.00/AA", "1.00/L" would match "1.00/LH", and "0.50/A" would match
        // "0.50/AL" and "0.50/AA", so the longer codes must be tested first.
        if(mproduct.get(position).getTeam().contains("P"))
        {
            // This test runs first, so any code containing an uppercase P is labeled PRESENT, in
            // bold white, before the other tests are tried.
            Attendance.setText("PRESENT");
            Attendance.setTypeface(Attendance.getTypeface(), Typeface.BOLD);
            Attendance.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else if(mproduct.get(position).getTeam().contains("WO"))
        {
            Attendance.setText("WEEK OFF");
            // Color.parseColor reads eight hex digits as alpha then RGB, so the leading FF means
            // fully opaque; six-digit values such as #000000 are opaque as well.
            Attendance.setTextColor(Color.parseColor("#FFA5F718"));
            Attendance.setTypeface(Attendance.getTypeface(), Typeface.BOLD);
        }
        else if(mproduct.get(position).getTeam().contains("1.00/AL"))
        {
            Attendance.setText("AUTO LEAVE");
            Attendance.setTextColor(Color.parseColor("#FF673AB7"));
            Attendance.setTypeface(Attendance.getTypeface(), Typeface.BOLD);
        }
        else if(mproduct.get(position).getTeam().contains("1.00/AA"))
        {
            Attendance.setText("AUTO ABSENT");
            Attendance.setTextColor(Color.parseColor("#FFE70808"));
            Attendance.setTypeface(Attendance.getTypeface(), Typeface.BOLD);
        }
        else if(mproduct.get(position).getTeam().contains("CA"))
        {
            Attendance.setText("CASUAL LEAVE");
            // Unlike most branches, this one leaves the typeface as inflated, so casual leave
            // appears in the row layout's normal weight.
            Attendance.setTextColor(Color.parseColor("#FF673AB7"));
        }
        else if(mproduct.get(position).getTeam().contains("1.00/A"))
        {
            Attendance.setText("ABSENT");
            Attendance.setTextColor(Color.parseColor("#FFE70808"));
            Attendance.setTypeface(Attendance.getTypeface(), Typeface.BOLD);
        }
        else if(mproduct.get(position).getTeam().contains("1.00/OD"))
        {
            Attendance.setText("ON DUTY");
            Attendance.setTextColor(Color.parseColor("#000000"));
        }
        else if(mproduct.get(position).getTeam().contains("1.00/LH"))
        {
            Attendance.setText("LOCAL HOLIDAY");
            Attendance.setTextColor(Color.parseColor("#000000"));
        }
        else if(mproduct.get(position).getTeam().contains("1.00/L"))
        {
            Attendance.setText("LEAVE");
            Attendance.setTextColor(Color.parseColor("#FF673AB7"));
            Attendance.setTypeface(Attendance.getTypeface(), Typeface.BOLD);
        }
        else if(mproduct.get(position).getTeam().contains("1.00/NH"))
        {
            Attendance.setText("NATIONAL HOLIDAY");
            Attendance.setTextColor(Color.parseColor("#000000"));
        }
        else if(mproduct.get(position).getTeam().contains("0.50/AL"))
        {
            // Example: for "0.50/AL" every earlier test fails ("P", "WO", "1.00/AL", "1.00/AA",
            // "CA", "1.00/A", "1.00/OD", "1.00/LH", "1.00/L", "1.00/NH"), and this one matches
            // first, giving HALFDAY AUTOLEAVE.
            Attendance.setText("HALFDAY AUTOLEAVE");
            Attendance.setTextColor(Color.parseColor("#FF673AB7"));
        }
        else if(mproduct.get(position).getTeam().contains("0.50/AA"))
        {
            Attendance.setText("HALFDAY AUTOABSENT");
            Attendance.setTextColor(Color.parseColor("#FFE70808"));
            Attendance.setTypeface(Attendance.getTypeface(), Typeface.BOLD);
        }
        else if(mproduct.get(position).getTeam().contains("0.50/L"))
        {
            Attendance.setText("HALFDAY LEAVE");
            Attendance.setTextColor(Color.parseColor("#FF673AB7"));
            Attendance.setTypeface(Attendance.getTypeface(), Typeface.BOLD);
        }
        else if(mproduct.get(position).getTeam().contains("0.50/A"))
        {
            Attendance.setText("HALFDAY ABSENT");
            Attendance.setTextColor(Color.parseColor("#FFE70808"));
            Attendance.setTypeface(Attendance.getTypeface(), Typeface.BOLD);
        }
        else if(mproduct.get(position).getTeam().contains("0.50/OD"))
        {
            Attendance.setText("HALFDAY ONDUTY");
            Attendance.setTextColor(Color.parseColor("#000000"));
        }
        else if(mproduct.get(position).getTeam().contains("--TBC--"))
        {
            Attendance.setText("STILL NOT UPDATE");
            Attendance.setTextColor(Color.parseColor("#000000"));
        }

        // This runs whatever the attendance chain did; when no test matched, text6 keeps the text
        // given by the row layout.
        indatetime.setText(mproduct.get(position).getIndatetime());
        Outdatetime.setText(mproduct.get(position).getOutdatetime());

        return view;
    }
}
