/*
 * Shows NewsVo messages in a RecyclerView using item_my_news rows. Each row shows content, title
 * and a shortened send time, and picks an icon from the message type. It also gets a
 * NewsClickListener, which decides on click where that type leads. setItems replaces the list and
 * addItems appends to it, each followed by a full redraw.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.NewsVo;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter{
    public Activity activity;
    public List<NewsVo> items;

    /**
     * The list must be non-null, because getItemCount calls size() on it directly.
     */
    public NewsAdapter(List<NewsVo> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewsViewHolder(parent, viewType);
    }

    public NewsViewHolder createNewsViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNewsViewHolder((NewsViewHolder)holder, position);
    }

    public void bindNewsViewHolder(NewsViewHolder holder, final int position) {
        final NewsVo newsVo = items.get(position);
        if (newsVo != null) {
            holder.contentText.setText(newsVo.content);
            holder.titleText.setText(newsVo.title);
            // Keeps characters 5 to 15 of sendTime; for text shaped like yyyy-MM-dd HH:mm:ss that
            // is MM-dd HH:mm. sendTime must be at least 16 characters long, otherwise substring
            // throws StringIndexOutOfBoundsException.
            holder.timeText.setText(newsVo.sendTime.substring(5, 16));

            // Types 1 to 4 share one icon and 15 or 16 another; any other type sets no icon, so
            // the view keeps the image it already had.
            if(newsVo.type== 1 || newsVo.type==2 || newsVo.type==3 || newsVo.type==4){
                holder.typeIcon.setImageResource(R.mipmap.img_my_news_02);
            }else if (newsVo.type== 15 || newsVo.type==16){
                holder.typeIcon.setImageResource(R.mipmap.img_my_news_03);
            }

            holder.newsLayout.setOnClickListener(new NewsClickListener(this, newsVo));
        }
    }
    public void setItems(List<NewsVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public void addItems(List<NewsVo> appends) {
        // Appends into the stored list itself, which is the caller's list from the constructor or
        // setItems.
        items.addAll(appends);
        notifyDataSetChanged();
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        TextView titleText;
        TextView timeText;
        ImageView typeIcon;
        LinearLayout newsLayout;

        public NewsViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView)itemView.findViewById(R.id.txt_newcontent);
            titleText = (TextView)itemView.findViewById(R.id.txt_newtitle);
            timeText = (TextView)itemView.findViewById(R.id.txt_newtime);
            typeIcon = (ImageView)itemView.findViewById(R.id.img_qufen);
            newsLayout = (LinearLayout)itemView.findViewById(R.id.layout_my_news);
        }
    }

}
