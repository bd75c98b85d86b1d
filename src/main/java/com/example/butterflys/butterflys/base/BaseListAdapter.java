package com.example.butterflys.butterflys.base;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of items that setItems replaces; subclasses draw the rows.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected Activity activity;
    private List<?> items = new ArrayList<Object>();

    public void setItems(List<?> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
