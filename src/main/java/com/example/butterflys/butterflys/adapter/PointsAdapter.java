/*
 * Lists MyPointsVo entries in a RecyclerView built from item_balancesubsidiary rows. Each row
 * shows the entry's detail_time, and the entry type selects the label, how sum is formatted and
 * its text color. Types 1 to 3 are shown as gains, with a leading plus sign in red. Types 4 to 6
 * show sum as it is in top_text_color. setItems swaps the list and addItems appends to the current
 * one, both redrawing all rows.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.MyPointsVo;

import java.util.List;

public class PointsAdapter extends RecyclerView.Adapter{
    public Activity activity;
    public List<MyPointsVo> items;

    /**
     * items must not be null: getItemCount and addItems call it directly.
     */
    public PointsAdapter(Activity activity, List<MyPointsVo> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPointsViewHolder(parent, viewType);
    }

    public PointsViewHolder createPointsViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_balancesubsidiary, parent, false);
        return new PointsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPointsViewHolder((PointsViewHolder)holder, position);
    }

    public void bindPointsViewHolder(PointsViewHolder holder, final int position) {
        final MyPointsVo pointsVo = items.get(position);
        if (pointsVo != null) {
            // detail_time is shown exactly as stored, with no formatting.
            holder.timeText.setText(pointsVo.detail_time);

            // Example: type 2 with sum 20 shows +20 in red. A type outside 1 to 6 matches no
            // branch, leaving the title, amount and color a recycled row showed before.
            if(pointsVo.type == 1) {
                holder.titleText.setText("登录赠送");
                holder.numText.setText( "+" + pointsVo.sum);
                holder.numText.setTextColor(activity.getResources().getColor(R.color.red));
            }else if(pointsVo.type == 2) {
                holder.titleText.setText("微信分享");
                holder.numText.setText( "+" + pointsVo.sum);
                holder.numText.setTextColor(activity.getResources().getColor(R.color.red));
            }else if(pointsVo.type == 3) {
                holder.titleText.setText("vip登录赠送");
                holder.numText.setText( "+" + pointsVo.sum);
                holder.numText.setTextColor(activity.getResources().getColor(R.color.red));
            }else if(pointsVo.type == 4) {
                // From type 4 on, String.valueOf keeps the sign of sum as it is, so sum -10 shows
                // -10 and sum 10 shows 10, with no plus added.
                holder.titleText.setText("自由之战");
                holder.numText.setText( String.valueOf(pointsVo.sum));
                holder.numText.setTextColor(activity.getResources().getColor(R.color.top_text_color));
            }else if(pointsVo.type == 5) {
                holder.titleText.setText("三局两胜");
                holder.numText.setText( String.valueOf(pointsVo.sum));
                holder.numText.setTextColor(activity.getResources().getColor(R.color.top_text_color));
            }else if(pointsVo.type == 6) {
                holder.titleText.setText("五局三胜");
                holder.numText.setText( String.valueOf(pointsVo.sum));
                holder.numText.setTextColor(activity.getResources().getColor(R.color.top_text_color));
            }
        }
    }

    public void setItems(List<MyPointsVo> items) {
        // Keeps a reference to the given list rather than a copy, so addItems later appends into
        // the caller's list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<MyPointsVo> appends) {
        items.addAll(appends);
        notifyDataSetChanged();
    }

    public static class PointsViewHolder extends RecyclerView.ViewHolder {
        TextView numText;
        TextView titleText;
        TextView timeText;

        public PointsViewHolder(View itemView) {
            super(itemView);
            numText = (TextView)itemView.findViewById(R.id.ye_num);
            titleText = (TextView)itemView.findViewById(R.id.ye_title);
            timeText = (TextView)itemView.findViewById(R.id.ye_time);
        }
    }

}
