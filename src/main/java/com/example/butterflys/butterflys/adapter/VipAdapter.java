/*
 * Lists VIP purchase options in a RecyclerView, each row with a month count, a struck-through
 * original price, the current price and a buy button. A click on buy sends a Message carrying that
 * row's VipVo to the Handler supplied by the owner; the adapter itself only displays rows. The
 * last row hides its divider, and setVipList replaces the list and redraws every row.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.VipVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class VipAdapter extends RecyclerView.Adapter {

    public List<VipVo> vipList;
    public Activity activity;
    /**
     * Receives one Message for each buy click; obj is the VipVo and what stays 0.
     */
    Handler handler;

    public VipAdapter(List<VipVo> vipList, Activity activity, Handler handler) {
        this.vipList = vipList;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return vipList.size();
    }

    @Override
    public VipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public VipViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip, parent, false);
        return new VipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VipViewHolder) holder, position);
    }

    public void bindItem(final VipViewHolder viewHolder, final int i) {
        // A null entry returns before the buy listener or any text is set.
        final VipVo vo = vipList.get(i);
        if (null == vo) {
            return;
        }

        viewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Message message = new Message();
                message.obj = vo;
                handler.sendMessage(message);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // setFlags replaces the paint's flags with STRIKE_THRU_TEXT_FLAG, which draws a line
        // through the original price.
        viewHolder.oriPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // monthNum 12 gives "12个月会员"; the two prices get the prefixes "原价" and "￥".
        viewHolder.monthText.setText(vo.monthNum+"个月会员");
        viewHolder.oriPriceText.setText("原价"+vo.oriPrice);
        viewHolder.curPriceText.setText("￥"+vo.curPrice);

        // Only the last row hides its divider: with 3 options, i = 2 gives size 3 == i + 1. Both
        // branches set visibility because holders are recycled.
        if ( vipList.size() == i+1 ) {
            viewHolder.dividerView.setVisibility(View.GONE);
        }else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    public void setVipList(List<VipVo> vipList) {
        this.vipList = vipList;
        notifyDataSetChanged();
    }

    public static class VipViewHolder extends RecyclerView.ViewHolder {

        Button buyButton;
        TextView monthText;
        TextView oriPriceText;
        TextView curPriceText;
        View dividerView;

        public VipViewHolder(View itemView) {
            super(itemView);
            buyButton = (Button) itemView.findViewById(R.id.btn_vip);
            monthText = (TextView)itemView.findViewById(R.id.txt_yf);
            oriPriceText = (TextView)itemView.findViewById(R.id.txt_yjg);
            curPriceText = (TextView)itemView.findViewById(R.id.txt_xzjg);
            dividerView = (View)itemView.findViewById(R.id.view);
        }
    }
}
