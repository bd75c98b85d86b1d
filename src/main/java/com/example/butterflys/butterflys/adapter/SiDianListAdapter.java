/*
 * Adapter for SiDianVo entries. Each row shows the author's name, the time, an avatar with a
 * default chosen by sex, and optional quoted text. It also shows the content prefixed with the
 * logged-in user's name, with that prefix highlighted by HighlightUtils. A row tap posts the item
 * to the owner's Handler through SiDianClickListener; this adapter opens no screens itself.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.SiDianVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.HighlightUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SiDianListAdapter extends RecyclerView.Adapter<SiDianListAdapter.SiDianViewHolder> {
    public List<SiDianVo> items;
    public Activity activity;
    /**
     * Supplied by the owner, and used only by SiDianClickListener to deliver tapped items.
     */
    Handler handler;

    public static class SiDianViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatar;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        TextView titleText;
        LinearLayout itemLayout;

        public SiDianViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.txt_diandian_name);
            timeText = (TextView) itemView.findViewById(R.id.txt_diandian_time);
            contentText = (TextView) itemView.findViewById(R.id.txt_diandian_content);
            titleText = (TextView) itemView.findViewById(R.id.txt_comment_title);// comment_title
            itemLayout = (LinearLayout) itemView.findViewById(R.id.layout);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdview_diandian_img);
        }
    }

    public SiDianListAdapter(List<SiDianVo> items, Activity activity, Handler handler) {
        this.items = items;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public SiDianViewHolder createItemHolder(ViewGroup parent, int ViewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sidian, parent, false);
        return new SiDianViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SiDianViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    public void bindItem(SiDianViewHolder holder, final int position) {
        final SiDianVo vo = items.get(position);
        if (vo != null) {
            // Builds the text "⊙name:content" and highlights "⊙name". For example, uname "u1" and
            // content "hi" show "⊙u1:hi" with "⊙u1" marked. The prefix always uses the logged-in
            // user's name, not vo.userName.
            HighlightUtils.highlightKeyword("⊙" + LoginPrefs.getUname(), "⊙" + LoginPrefs.getUname() + ":" + vo.content, holder.contentText);

            holder.nameText.setText(vo.userName);
            holder.timeText.setText(vo.createTime);
            // A null or empty byContent hides the title with GONE, so it takes no space. VISIBLE
            // has to be set again in the other branch because holders are reused.
            if (TextUtils.isEmpty(vo.byContent)) {
                holder.titleText.setVisibility(View.GONE);
            } else {
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setText(vo.byContent);
            }
            // Uses userSex to pick the default avatar when userIcon cannot be used.
            FrescoImageUtils.loadImageOrDefault(holder.avatar, vo.userIcon,vo.userSex);

            holder.itemLayout.setOnClickListener(new SiDianClickListener(this, vo));
        }
    }

    public void setItems(List<SiDianVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public SiDianViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final SiDianViewHolder holder = createItemHolder(viewGroup, i);
        return holder;
    }

    /**
     * Appends into the current list object in place, so that list must be mutable.
     */
    public void addItems(List<SiDianVo> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
