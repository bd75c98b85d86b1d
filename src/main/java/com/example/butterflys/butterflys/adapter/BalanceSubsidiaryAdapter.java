/*
 * Shows balance records in a RecyclerView, one row per record. onCreateViewHolder and
 * onBindViewHolder hand off to createHolder and bindItem, which inflate the row layout and fill in
 * the title, amount and time. The record's type picks the title, the sign before the sum and the
 * amount color. addItems appends to the list the adapter holds, setItems replaces that list, and
 * both redraw every row.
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

public class BalanceSubsidiaryAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used while binding to resolve color resources.
     */
    public Activity activity;
    public List<BalanceSubsidiaryVo> items;

    public BalanceSubsidiaryAdapter(Activity activity, List<BalanceSubsidiaryVo> items) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Appends to the list object the adapter already holds, so the list passed to the constructor
     * or to setItems changes as well.
     */
    public void addItems(List<BalanceSubsidiaryVo> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Type 1 gets a plus sign in red, type 2 a minus sign and type 3 a plus sign, both in the top
     * text color. Any other type updates only the time, so a reused row keeps its earlier title
     * and amount. A null record leaves the whole row as it was.
     */
    public void bindItem(BalanceViewHolder holder, int position) {
        BalanceSubsidiaryVo vo = items.get(position);
        if (vo != null) {
            holder.timeText.setText(vo.detail_time);
            if (vo.type == 1) {
                holder.titleText.setText("0.88元红包赛");
                holder.amountText.setText("+" + vo.sum);
                holder.amountText.setTextColor(activity.getResources().getColor(R.color.red));
            }
        } else {
            return;
        }
        // A null record has already returned above, so this check and the next one only see
        // non-null records.
        if (vo.type == 2) {
            holder.titleText.setText("红包提现");
            holder.amountText.setText("-" + vo.sum);
            holder.amountText.setTextColor(activity.getResources().getColor(R.color.top_text_color));
        }
        if (vo.type == 3) {
            holder.titleText.setText("收益转入");
            holder.amountText.setText("+" + vo.sum);
            holder.amountText.setTextColor(activity.getResources().getColor(R.color.top_text_color));
        }
    }

    public BalanceViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BalanceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balancesubsidiary, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((BalanceViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Stores the reference without copying it, so later addItems calls append to this new list.
     */
    public void setItems(List<BalanceSubsidiaryVo> list) {
        items = list;
        notifyDataSetChanged();
    }

    public static class BalanceViewHolder
            extends RecyclerView.ViewHolder {
        TextView amountText;
        TextView titleText;
        TextView timeText;

        public BalanceViewHolder(View view) {
            super(view);
            amountText = ((TextView) view.findViewById(R.id.ye_num));
            titleText = ((TextView) view.findViewById(R.id.ye_title));
            timeText = ((TextView) view.findViewById(R.id.ye_time));
        }
    }
}
