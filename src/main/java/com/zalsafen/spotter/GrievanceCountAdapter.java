/*
 * Binds a list of GrievanceCountlist entries to rows showing the grievance name and its count.
 * Each item's id is simply its position.
 */
package com.zalsafen.spotter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class GrievanceCountAdapter extends BaseAdapter {
    private Context mcontext;
    private List<GrievanceCountlist> mproduct;

    public GrievanceCountAdapter(Context mcontext, List<GrievanceCountlist> mproduct) {
        this.mcontext = mcontext;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is never reused.
        View view= View.inflate(mcontext,R.layout.count_listitems,null);
        TextView name=(TextView)view.findViewById(R.id.text2);
        TextView count=(TextView)view.findViewById(R.id.text3);

        name.setText(mproduct.get(position).getGrievance());
        // getCount returns a String, so this calls the CharSequence overload of setText rather
        // than the resource-id overload.
        count.setText(mproduct.get(position).getCount());

        return view;
    }
}
