/*
 * Adapter for recruiting circles. Each row shows the circle's name, recruit text, member count,
 * rank and icon, and a row tap goes to RecruitCircleClickListener. The join button depends on
 * MyQuanPrefs.getCircleName(). With no stored name, the button opens the join screen. Otherwise
 * FollowClickListener2 calls followCircle or unfollowCircle, and their callbacks set isGZ at the
 * bound position, redraw the list and send a local broadcast. The listener classes share this
 * adapter's activity and broadcastManager fields.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.RecruitVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecruitListAdapter extends RecyclerView.Adapter<RecruitListAdapter.RecruitViewHolder> {
    /**
     * The follow callbacks read this list by index.
     */
    public List<RecruitVo> items;
    public Activity activity;
    /**
     * Local broadcasts reach only receivers registered with the same LocalBroadcastManager inside
     * this app.
     */
    LocalBroadcastManager broadcastManager;


    public static class RecruitViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatar;
        TextView nameText;
        TextView infoText;
        TextView recruitText;
        Button joinButton;
        LinearLayout itemLayout;

        public RecruitViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.text_zdname);
            infoText = (TextView) itemView.findViewById(R.id.txt_xinxi);
            recruitText = (TextView) itemView.findViewById(R.id.txt_zmnr);
            joinButton = (Button) itemView.findViewById(R.id.btn_sqjr);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdview_img);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.layout);

        }
    }

    public RecruitListAdapter(List<RecruitVo> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        // 创建本地广播实例
        this.broadcastManager = LocalBroadcastManager.getInstance(activity);
    }

    /**
     * Calls ButterflyApi.loadCircleManagers with a follow callback. The position from binding
     * travels with the callback, so the callback marks the item at that index as followed.
     */
    void followCircle(final long circleId, final int position) {
        ButterflyApi.loadCircleManagers(circleId, new FollowCircleCallback(this, Object.class, activity, "正在关注...", position));
    }

    /**
     * Same pattern, using ButterflyApi.loadCircleMessages and a callback that sets the item back
     * to not followed.
     */
    void unfollowCircle(final long circleId, final int position) {
        ButterflyApi.loadCircleMessages(circleId, new UnfollowCircleCallback(this, Object.class, activity, "正在取消关注...", position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public RecruitViewHolder createItemHolder(ViewGroup parent, int ViewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recruit, parent, false);
        return new RecruitViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecruitViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    public void bindItem(RecruitViewHolder holder, final int position) {
        final RecruitVo vo = items.get(position);
        if (vo != null) {
            holder.nameText.setText(vo.circleName);
            holder.recruitText.setText(vo.recruitInfo);
            // For example, circleMemNum 12 and rank 3 give "成员 12     排名 No.3".
            holder.infoText.setText("成员 " + vo.circleMemNum + "     排名 No." + vo.rank);
            FrescoImageUtils.loadImage(holder.avatar, vo.icon);

            holder.itemLayout.setOnClickListener(new RecruitCircleClickListener(this, vo));

            // Read again on each bind, so a change to the stored circle name shows after the next
            // redraw. A null or empty value counts as having no circle.
            final String status = MyQuanPrefs.getCircleName();
            if (TextUtils.isEmpty(status)) {//没有圈子的情况
                holder.joinButton.setText("申请加入");//未添加圈子
                holder.joinButton.setOnClickListener(new ApplyJoinClickListener(this, vo));

            } else {//有圈子的情况
                // Only 0 shows the follow label; every other value shows the unfollow label.
                if (vo.isGZ == 0) {
                    holder.joinButton.setText("关注");
                } else {
                    holder.joinButton.setText("取消关注");
                }
                // The position is passed so the callback can update this same index later.
                holder.joinButton.setOnClickListener(new FollowClickListener2(this, vo, position));
            }
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    public void setItems(List<RecruitVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecruitViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final RecruitViewHolder holder = createItemHolder(viewGroup, i);
        return holder;
    }

    /**
     * Appends into the current list object, so the list given to the constructor or setItems must
     * be mutable and is changed in place.
     */
    public void addItems(List<RecruitVo> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Updates by the stored index. The item must still be at that position when the response
     * arrives.
     */
    static class FollowCircleCallback
            extends HttpAppArrayCallBcak<Object> {
        final RecruitListAdapter adapter;
        final int position;

        FollowCircleCallback(RecruitListAdapter adapter, Class clazz, Activity activity, String text, int position) {
            super(clazz, activity, text);
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onFailures(int code, String msg) {
            ToastUtils.showToastMessage(adapter.activity, msg);
        }

        @Override
        public void onSuccess(Object responseObject) {
            ToastUtils.showToastMessage(adapter.activity, "关注成功");
            adapter.items.get(position).isGZ = 1;
            // Redraws every row, so the button label now reads as unfollow.
            adapter.notifyDataSetChanged();
            // The broadcast lets other screens refresh.
            adapter.broadcastManager.sendBroadcast(new Intent("shenqing_yes"));
        }
    }

    /**
     * Mirrors FollowCircleCallback, but sets isGZ to 0 and sends "shenqing_switch". Receivers can
     * therefore tell an unfollow apart from a follow.
     */
    static class UnfollowCircleCallback
            extends HttpAppArrayCallBcak<Object> {
        final RecruitListAdapter adapter;
        final int position;

        UnfollowCircleCallback(RecruitListAdapter adapter, Class clazz, Activity activity, String text, int position) {
            super(clazz, activity, text);
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onFailures(int code, String msg) {
            ToastUtils.showToastMessage(adapter.activity, msg);
        }

        @Override
        public void onSuccess(Object responseObject) {
            ToastUtils.showToastMessage(adapter.activity, "已取消关注");
            adapter.items.get(position).isGZ = 0;
            adapter.notifyDataSetChanged();
            // The broadcast lets other screens refresh.
            adapter.broadcastManager.sendBroadcast(new Intent("shenqing_switch"));
        }
    }
}
