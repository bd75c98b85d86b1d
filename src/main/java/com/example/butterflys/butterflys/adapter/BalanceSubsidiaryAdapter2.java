/*
 * Shows a list of balance records in a RecyclerView, one row per BalanceSubsidiaryVo.
 * onCreateViewHolder inflates item_balancesubsidiary into a BalanceViewHolder. onBindViewHolder
 * forwards to bindViewHolder, which fills the time, title and amount according to the record's
 * type. The list reference is shared with callers: setItems swaps it, addItems appends to it in
 * place, and each then redraws every row.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.BalanceSubsidiaryVo;

import java.util.List;

public class BalanceSubsidiaryAdapter2 extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, and it must support addAll for addItems to work.
     */
    public List<BalanceSubsidiaryVo> items;
    /**
     * Used only to look up the amount colors.
     */
    public Activity activity;

    public BalanceSubsidiaryAdapter2(Activity activity, List<BalanceSubsidiaryVo> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BalanceSubsidiaryAdapter2.BalanceViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_balancesubsidiary, parent, false);
        return new BalanceViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BalanceViewHolder instances.
        bindViewHolder((BalanceSubsidiaryAdapter2.BalanceViewHolder) holder, position);
    }

    public void bindViewHolder(BalanceViewHolder holder, int position) {
        BalanceSubsidiaryVo vo = items.get(position);
        // A null record returns before any view is set, so a recycled holder keeps the previous
        // row's text and colors.
        if (vo == null) {
            return;
        } else {
            holder.timeText.setText(vo.detail_time);

            // Types 1 to 4 show the amount with a "+" prefix in red, so a sum of 50 reads "+50".
            // Types 5 to 7 show String.valueOf(sum) in top_text_color with no sign added. Any
            // other type sets only the time and leaves the title and amount as the recycled holder
            // had them.
            if (vo.type == 1) {//充值
                holder.titleText.setText("金币充值");
                holder.numText.setText("+" + vo.sum);
                holder.numText.setTextColor(activity.getResources().getColor(R.color.red));
            } else if (vo.type == 2) {//充值加赠
                holder.titleText.setText("金币充值加赠");
                holder.numText.setText("+" + vo.sum);
                holder.numText.setTextColor(activity.getResources().getColor(R.color.red));
            } else if (vo.type == 3) {//金币场胜利
                holder.titleText.setText("金币场游戏胜利");
                holder.numText.setText("+" + vo.sum);
                holder.numText.setTextColor(activity.getResources().getColor(R.color.red));
            } else if (vo.type == 4) {//红包赛胜利
                holder.titleText.setText("红包赛胜利");
                holder.numText.setText("+" + vo.sum);
                holder.numText.setTextColor(activity.getResources().getColor(R.color.red));
            } else if (vo.type == 5) {//金币场失败
                holder.titleText.setText("金币场游戏失败");
                holder.numText.setText(String.valueOf(vo.sum));
                holder.numText.setTextColor(activity.getResources().getColor(R.color.top_text_color));
            } else if (vo.type == 6) {//红包赛入场费
                holder.titleText.setText("红包赛入场费");
                holder.numText.setText(String.valueOf(vo.sum));
                holder.numText.setTextColor(activity.getResources().getColor(R.color.top_text_color));
            } else if (vo.type == 7) {//好友pk赛
                holder.titleText.setText("好友pk赛");
                holder.numText.setText(String.valueOf(vo.sum));
                holder.numText.setTextColor(activity.getResources().getColor(R.color.top_text_color));
            }

        }
    }

    /**
     * Replaces the reference without copying, so later changes the caller makes to that list show
     * after the next notify.
     */
    public void setItems(List<BalanceSubsidiaryVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Appends to the current list object itself, so the caller's list grows too; an unmodifiable
     * list would throw UnsupportedOperationException here.
     */
    public void addItems(List<BalanceSubsidiaryVo> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public static class BalanceViewHolder extends RecyclerView.ViewHolder {
        TextView numText, titleText, timeText;

        public BalanceViewHolder(View itemView) {
            super(itemView);

            numText = (TextView) itemView.findViewById(R.id.ye_num);
            titleText = (TextView) itemView.findViewById(R.id.ye_title);
            timeText = (TextView) itemView.findViewById(R.id.ye_time);
        }
    }
}
