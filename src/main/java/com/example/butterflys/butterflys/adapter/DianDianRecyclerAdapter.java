package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.mob.DianDianVo;
import com.example.butterflys.butterflys.mob.TzDeleteDataVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.HighlightUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Rows for comments. The title and the reply button both check the post on the server before
 * anything opens.
 */
public class DianDianRecyclerAdapter extends RecyclerView.Adapter {
    public List<DianDianVo> items;
    public Activity activity;
    Handler handler;

    public DianDianRecyclerAdapter(List<DianDianVo> items, Activity activity, Handler handler) {
        this.items = items;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public DianDianRecyclerAdapter.DianDianViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_diandian, parent, false);
        return new DianDianViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DianDianRecyclerAdapter.DianDianViewHolder) holder, position);
    }

    public void bindViewHolder(DianDianViewHolder holder, int position) {
        DianDianVo vo = items.get(position);
        if (vo == null) {
            return;
        } else {
            // The keyword and the text both start with "⊙" plus the user name, so the highlight
            // falls on that leading prefix.
            HighlightUtils.highlightKeyword("⊙" + LoginPrefs.getUname(), "⊙" + LoginPrefs.getUname() + ":" + vo.comment_content, holder.contentText);
            holder.nameText.setText(vo.comment_user_name);
            holder.timeText.setText(vo.comment_time);
            holder.byContentText.setText(vo.comment_by_content);
            holder.titleText.setText("主题圈：" + vo.comment_title);
            FrescoImageUtils.loadImageOrDefault(holder.avatar, vo.comment_user_icon, vo.comment_user_sex);
            // Both listeners are rebuilt on every bind so a recycled row acts on its current item.
            holder.replyButton.setOnClickListener(new DianDianReplyClickListener(this, vo));
            holder.titleText.setOnClickListener(new DianDianTitleClickListener(this, vo));
        }
    }


    /**
     * Checks the post's circle first (DianDianRecyclerAdapter$3): a type of 1 opens the post and 2
     * hands the item to the handler for a reply. Nothing here removes an entry from items.
     */
    public void deleteItem(DianDianVo vo, int type) {
        ButterflyApi.loadCircleManagers(vo.postId, new DianDianRecyclerAdapter$3(this, TzDeleteDataVo.class, activity, "", type, vo));
    }

    public void setItems(List<DianDianVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Appends in place, so the stored list must be modifiable.
     */
    public void addItems(List<DianDianVo> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public static class DianDianViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, titleText, timeText, contentText, byContentText;
        SimpleDraweeView avatar;
        Button replyButton;

        public DianDianViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.txt_diandian_name);
            timeText = (TextView) itemView.findViewById(R.id.txt_diandian_time);
            contentText = (TextView) itemView.findViewById(R.id.txt_diandian_content);
            byContentText = (TextView) itemView.findViewById(R.id.txt_diandian_by_content);
            titleText = (TextView) itemView.findViewById(R.id.txt_comment_title);
            replyButton = (Button) itemView.findViewById(R.id.btn_diandian_hui);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdview_diandian_img);
        }
    }
}
