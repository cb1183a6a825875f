/*
 * Adapts a list of Permissionlistitem for a ListView, drawing each item with permission_listitems.
 * The list is held by reference, so getCount and getView read its current contents.
 */
package com.zalsafen.spotter.PermissionRequest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsafen.spotter.R;

import java.util.List;

/** Shows each Permissionlistitem as a row of label–value pairs (permission_listitems). */
public class PermissionAdapter extends BaseAdapter {
    private Context mContext;
    private List<Permissionlistitem> mproduct;

    public PermissionAdapter(Context mContext, List<Permissionlistitem> mproduct) {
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
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is not reused, so each row
        // starts from a blank layout.
        View view1 = View.inflate(mContext, R.layout.permission_listitems, null);
        // text1 to text10 alternate label and value. Odd ids take the three labels, then the
        // approved and status labels; each following even id takes the matching value.
        Permissionlistitem item = mproduct.get(position);

        ((TextView) view1.findViewById(R.id.text1)).setText(item.getLabel1());
        ((TextView) view1.findViewById(R.id.text2)).setText(item.getValue1());
        ((TextView) view1.findViewById(R.id.text3)).setText(item.getLabel2());
        ((TextView) view1.findViewById(R.id.text4)).setText(item.getValue2());
        ((TextView) view1.findViewById(R.id.text5)).setText(item.getLabel3());
        ((TextView) view1.findViewById(R.id.text6)).setText(item.getValue3());
        ((TextView) view1.findViewById(R.id.text7)).setText(item.getApprovedlabel());
        ((TextView) view1.findViewById(R.id.text8)).setText(item.getApprovedby());
        ((TextView) view1.findViewById(R.id.text9)).setText(item.getStatuslabel());
        ((TextView) view1.findViewById(R.id.text10)).setText(item.getStatus());

        return view1;
    }
}
