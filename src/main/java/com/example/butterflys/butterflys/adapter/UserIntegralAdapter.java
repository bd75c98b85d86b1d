/*
 * Lists point records in a RecyclerView: each row shows a type label, a signed amount in a colour
 * chosen by type, and the time. bindItem treats type 1 as a gain and type 2 as a deduction.
 * setIntegralList replaces the list and appendIntegralList adds into the one held; both are
 * followed by a full redraw.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.UserIntegralVo;

import java.util.List;

public class UserIntegralAdapter extends RecyclerView.Adapter {

    public List<UserIntegralVo> integralList;
    public Activity activity;

    public UserIntegralAdapter(List<UserIntegralVo> integralList, Activity activity) {
        this.integralList = integralList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return integralList.size();
    }

    @Override
    public UserIntegralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public UserIntegralViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userintegral, parent, false);
        return new UserIntegralViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((UserIntegralViewHolder) holder, position);
    }

    public void bindItem(final UserIntegralViewHolder viewHolder, final int i) {
        // A null entry returns before any view is set.
        final UserIntegralVo vo = integralList.get(i);
        if (null == vo) {
            return;
        }
        // Type 1 prints "+" and the amount in color_fab815, e.g. amount 30 shows "+30"; type 2
        // prints "-30" in color_01. Any other type sets neither the label nor the amount, so those
        // views keep whatever the holder showed before.
        if ( vo.type == 1) {
            viewHolder.typeText.setText("红包赛胜利");
            viewHolder.numText.setText("+"+vo.amount);
            viewHolder.numText.setTextColor(activity.getResources().getColor(R.color.color_fab815));
        }else if ( vo.type == 2 ) {
            viewHolder.typeText.setText("兑换积分");
            viewHolder.numText.setText("-"+vo.amount);
            viewHolder.numText.setTextColor(activity.getResources().getColor(R.color.color_01));
        }
        // The time is set for every non-null row, whatever its type.
        viewHolder.timeText.setText(vo.time);
    }

    public void setIntegralList(List<UserIntegralVo> integralList) {
        this.integralList = integralList;
        notifyDataSetChanged();
    }

    public void appendIntegralList(List<UserIntegralVo> integralList) {
        // Adds into the list passed to the constructor or the setter, so the caller sees the new
        // elements too.
        this.integralList.addAll(integralList);
        notifyDataSetChanged();
    }

    public static class UserIntegralViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        TextView timeText;
        TextView numText;

        public UserIntegralViewHolder(View itemView) {
            super(itemView);
            typeText = (TextView)itemView.findViewById(R.id.txt_integral_type_name);
            timeText = (TextView)itemView.findViewById(R.id.txt_integral_time);
            numText = (TextView)itemView.findViewById(R.id.txt_integral_num);
        }
    }
}
