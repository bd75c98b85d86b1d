/*
 * Feeds QuanQuanVo posts into a RecyclerView with item_my_quanquan rows. Binding fills author,
 * counts, title, content and time, shows or hides the VIP badge and circle info, and loads images
 * through FrescoImageUtils. Each bind attaches a PostClickListener to the whole row, which opens
 * the post detail. It also attaches an EmptyClickListener to the join button, which does nothing
 * but trace. items starts empty; setItems replaces it by reference and addItems appends to it,
 * both followed by a full redraw.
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
import com.example.butterflys.butterflys.mob.QuanQuanVo;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class QuanQuanAdapter extends RecyclerView.Adapter{
    public Activity activity;
    /**
     * Initialised to an empty ArrayList so the adapter reports zero rows until data arrives;
     * setItems with null would make getItemCount throw.
     */
    public List<QuanQuanVo> items = new ArrayList<>();

    public QuanQuanAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuanViewHolder(parent, viewType);
    }

    public QuanViewHolder createQuanViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_quanquan, parent, false);
        return new QuanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindQuanViewHolder((QuanViewHolder)holder, position);
    }

    public void bindQuanViewHolder(QuanViewHolder holder, final int position) {
        final QuanQuanVo quan = items.get(position);

        // A null entry is skipped, leaving the recycled holder's previous content on screen.
        if (quan != null) {
            // Both outcomes set visibility explicitly, which matters because holders are reused: a
            // row for a non-VIP user would otherwise keep a badge shown for an earlier VIP row.
            if (quan.vip == 1 ) {
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }
            // circleId 1 hides the circle name and icon; any other id shows them and loads
            // circleIcon into territoryImage.
            if (quan.circleId == 1) {
                holder.circleText.setVisibility(View.GONE);
                holder.territoryImage.setVisibility(View.GONE);
            } else {
                holder.circleText.setVisibility(View.VISIBLE);
                holder.territoryImage.setVisibility(View.VISIBLE);
                holder.circleText.setText(quan.circleName);
                FrescoImageUtils.loadImage(holder.territoryImage, quan.circleIcon);
            }

            // Loads user_icon into the avatar, handing gender to the helper along with it.
            FrescoImageUtils.loadImageOrDefault(holder.postImage, quan.user_icon, quan.gender);
            holder.nameText.setText(quan.uname);
            // Counts are converted with String.valueOf because setText given a raw int would treat
            // it as a string resource id.
            holder.viewCountText.setText(String.valueOf(quan.pageView));
            holder.replyCountText.setText(String.valueOf(quan.replies));
            holder.territoryTitleText.setText(quan.title);
            holder.territoryContentText.setText(quan.content);
            holder.timeText.setText(quan.createTime);

            // New listeners are created on every bind so each captures this row's QuanQuanVo.
            holder.itemLayout.setOnClickListener(new PostClickListener(this, quan));
            holder.joinButtonLayout.setOnClickListener(new EmptyClickListener(this));
        }
    }
    public void setItems(List<QuanQuanVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public void addItems(List<QuanQuanVo> appends) {
        // Appends into whatever list items currently refers to, which after setItems is the
        // caller's own list.
        items.addAll(appends);
        notifyDataSetChanged();
    }

    public static class QuanViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView postImage;
        SimpleDraweeView territoryImage;

        TextView nameText;
        TextView viewCountText;
        TextView replyCountText;
        ImageView vipIcon;
        TextView territoryTitleText;
        TextView territoryContentText;
        TextView circleText;
        TextView timeText;
        LinearLayout itemLayout;
        LinearLayout joinButtonLayout;

        public QuanViewHolder(View itemView) {
            super(itemView);
            postImage = (SimpleDraweeView)itemView.findViewById(R.id.sdview_postnews_img);
            territoryImage = (SimpleDraweeView)itemView.findViewById(R.id.sdview_territory_img);
            nameText = (TextView)itemView.findViewById(R.id.txt_name);
            viewCountText = (TextView)itemView.findViewById(R.id.txt_look);
            replyCountText = (TextView)itemView.findViewById(R.id.txt_pl);
            vipIcon = (ImageView)itemView.findViewById(R.id.img_vip);
            territoryTitleText = (TextView)itemView.findViewById(R.id.txt_territory_title);
            territoryContentText = (TextView)itemView.findViewById(R.id.txt_territory_content);
            circleText = (TextView)itemView.findViewById(R.id.txt_circle);
            timeText = (TextView)itemView.findViewById(R.id.txt_time);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.layout_item);
            joinButtonLayout = (LinearLayout)itemView.findViewById(R.id.btn_quan);
        }
    }

}
