/*
 * Lists comment records in a RecyclerView, and tapping a row opens the related post through
 * PostDetailClickListener2. Each row shows the commenter's name, avatar, comment text, time and
 * comment_by_content text. onCreateViewHolder inflates rows from item_caicai, and bindViewHolder
 * fills them by way of onBindViewHolder. setItems swaps the shared list and addItems appends to it
 * in place, each followed by a full redraw.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.CaiCaiVo;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CaiCaiAdapter extends RecyclerView.Adapter {
    public List<CaiCaiVo> items;
    public Activity activity;

    public CaiCaiAdapter(List<CaiCaiVo> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public CaiCaiAdapter.CaiCaiViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_caicai, parent, false);
        return new CaiCaiViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CaiCaiViewHolder.
        bindViewHolder((CaiCaiAdapter.CaiCaiViewHolder) holder, position);
    }

    public void bindViewHolder(CaiCaiViewHolder holder, int position) {
        CaiCaiVo vo = items.get(position);
        // A null record skips binding and leaves the recycled row's text, image and click listener
        // as they were.
        if (vo == null) {
            return;
        } else {
            holder.usernameText.setText(vo.comment_user_name);
            holder.contentText.setText(vo.comment_content);
            holder.timeText.setText(vo.comment_time);
            holder.byContentText.setText(vo.comment_by_content);
            FrescoImageUtils.loadImageOrDefault(holder.avatar, vo.comment_user_icon, vo.comment_user_gender);
            // A new listener is set on every bind, so a recycled container always opens the post
            // of the record now shown, not the one it was first bound to.
            holder.container.setOnClickListener(new PostDetailClickListener2(this, vo));
        }
    }

    public void setItems(List<CaiCaiVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void addItems(List<CaiCaiVo> items) {
        // Mutates the list given to the constructor or to setItems, so that list must support
        // addAll.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row views once per inflation, so binding does not repeat findViewById.
     */
    public static class CaiCaiViewHolder extends RecyclerView.ViewHolder {
        TextView usernameText, contentText, timeText, byContentText;
        SimpleDraweeView avatar;
        LinearLayout container;

        public CaiCaiViewHolder(View itemView) {
            super(itemView);

            usernameText = (TextView) itemView.findViewById(R.id.txt_username);
            contentText = (TextView) itemView.findViewById(R.id.txt_comment_content);
            timeText = (TextView) itemView.findViewById(R.id.txt_comment_time);
            byContentText = (TextView) itemView.findViewById(R.id.txt_comment_by_content);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdview_caicai_img);
            container = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
}
