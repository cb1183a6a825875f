package com.zalsafen.spotter.NotificationUpdate;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** One category_wise row per title: its latest content, time and unread count, drawn as CategoryAdapter draws a category. */
public class TitleAdapter extends CategoryAdapter {

    public TitleAdapter(Context mContext, List<TitleList> mproduct) {
        super(mContext, rows(mproduct));
    }

    private static List<CategoryList> rows(List<TitleList> titles) {
        List<CategoryList> rows = new ArrayList<>();
        for (TitleList t : titles) {
            rows.add(new CategoryList(t.getTitle(), t.getContent(), t.getSendtime(), t.getCount(), t.getIsread()));
        }
        return rows;
    }
}
