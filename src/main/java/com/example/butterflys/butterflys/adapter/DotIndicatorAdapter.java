/*
 * Supplies a row of page-indicator dots, one plain view per position. The dot at the selected
 * position uses a different drawable, and setSelectedPosition stores the new index and redraws
 * every dot.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.example.butterflys.butterflys.R;

public class DotIndicatorAdapter
        extends BaseAdapter {
    /**
     * Number of dots. Nothing in this class sets it, so the adapter shows no dots until something
     * assigns it.
     */
    int count;
    int selectedPosition;
    private Activity activity;

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new 15-by-15 pixel view on every call instead of reusing convertView. When
        // activity is null it uses the parent's context instead.
        View dot = new View(activity != null ? activity : parent.getContext());
        dot.setLayoutParams(new AbsListView.LayoutParams(15, 15));
        if (selectedPosition == position) {
            dot.setBackgroundResource(R.drawable.dian_white02);
        } else {
            dot.setBackgroundResource(R.drawable.dian_white);
        }
        return dot;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
