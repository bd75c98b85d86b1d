/*
 * Grid adapter that turns each TextFlag into a 30dp-high centered TextView whose background and
 * text color show whether the tag is selected. Tapping a cell hands its position to
 * ItemCheckClickListener along with this adapter. getSelectedTags collects the texts of every
 * flagged tag into one comma-separated string.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.TextFlag;
import com.example.butterflys.butterflys.utils.DensityUtils;

import java.util.List;

public class TagGridAdapter extends BaseAdapter{
    int columnCount;
    private Activity activity;
    List<TextFlag> tags;

    public TagGridAdapter(Activity activity, List<TextFlag> tags, int columnCount) {
        this.tags = tags;
        this.columnCount = columnCount;
        this.activity = activity;
    }

    /**
     * Example: tags A (flag true), B (false), C (true) build "A,C," and the last comma is cut to
     * give "A,C"; with no flagged tag the string has length 0 and nothing is cut.
     */
    public String getSelectedTags() {
        String selectedTags = "";
        for (int i = 0; i < tags.size(); i++) {
            selectedTags += (tags.get(i).flag ? (tags.get(i).text + ",") : "");
        }
        if (selectedTags.length() > 0) {
            selectedTags = selectedTags.substring(0, selectedTags.length()-1);
        }
        return selectedTags;
    }

    @Override public int getCount() {
        return tags.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, not the TextFlag.
     */
    @Override public Object getItem(int position) {
        return position;
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh TextView is built on every call and convertView is not reused, so each cell
        // reflects the current flag.
        TextView text = new TextView(activity);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(activity, 30.0F));
        text.setLayoutParams(params);
        text.setText(tags.get(position).text);
        text.setBackgroundColor(activity.getResources().getColor(R.color.backgroud));
        text.setTextSize(12);
        text.setGravity(Gravity.CENTER);

        // setBackgroundResource here replaces the background color set above.
        if (tags.get(position).flag) {
            text.setBackgroundResource(R.mipmap.img_faqi_yueqiu_down);
            text.setTextColor(activity.getResources().getColor(R.color.btn_and_select_up));
        } else {
            text.setBackgroundResource(R.mipmap.img_faqi_yueqiu_up);
            text. setTextColor(activity.getResources().getColor(R.color.text_item_color_two));
        }

        text.setOnClickListener(new ItemCheckClickListener(this, position));

        return text;
    }

}
