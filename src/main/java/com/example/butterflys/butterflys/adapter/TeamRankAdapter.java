/*
 * Shows a ranking of circles in a RecyclerView: the first three rows get medal images, later rows
 * a number, and every row shows name, score and icon. The row button depends on
 * MyQuanPrefs.getCircleName. With no name it opens ApplyJoinQuanActivity; otherwise it follows or
 * unfollows through ButterflyApi. FollowCircleCallback and UnfollowCircleCallback set gzCircle on
 * the row at the captured index and redraw all rows, so the next bind shows the new label. Tapping
 * a row either sends a local "shenqing_yes" broadcast, when the row's ID matches
 * MyQuanPrefs.getId, or copies the RankVo into a SelectMyQuanVo and opens MyTerritoryActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.RankVo;
import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.ui.ApplyJoinQuanActivity;
import com.example.butterflys.butterflys.ui.MyTerritoryActivity;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class TeamRankAdapter extends RecyclerView.Adapter {

    public List<RankVo> rankList;
    public Activity activity;
    /**
     * Obtained once in the constructor; its broadcasts reach only receivers registered within this
     * app's process.
     */
    LocalBroadcastManager broadcastManager;

    public TeamRankAdapter(List<RankVo> rankList, Activity activity) {
        this.rankList = rankList;
        this.activity = activity;
        broadcastManager = LocalBroadcastManager.getInstance(activity);

    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    @Override
    public TeamRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public TeamRankViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teamrank, parent, false);
        return new TeamRankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRankItem((TeamRankViewHolder) holder, position);
    }

    public void bindRankItem(final TeamRankViewHolder viewHolder, final int i) {
        // The position i picks the rank badge and is captured for the follow and unfollow
        // callbacks.
        final RankVo vo = rankList.get(i);
        if ( null == vo ) {
            return;
        }
        // Every branch sets the visibility of both numText and numImage, since a recycled holder
        // may come from a row of the other kind.
        if ( i == 0 ) {
            viewHolder.numText.setVisibility(View.GONE);
            viewHolder.numImage.setVisibility(View.VISIBLE);
            viewHolder.numImage.setImageResource(R.mipmap.img_teamrank_01);
        }else if ( i == 1 ) {
            viewHolder.numText.setVisibility(View.GONE);
            viewHolder.numImage.setVisibility(View.VISIBLE);
            viewHolder.numImage.setImageResource(R.mipmap.img_teamrank_02);
        }else if ( i == 2 ) {
            viewHolder.numText.setVisibility(View.GONE);
            viewHolder.numImage.setVisibility(View.VISIBLE);
            viewHolder.numImage.setImageResource(R.mipmap.img_teamrank_03);
        }else {
            viewHolder.numText.setVisibility(View.VISIBLE);
            viewHolder.numImage.setVisibility(View.GONE);
            // The displayed rank is the index plus one, so i = 3 shows "4".
            viewHolder.numText.setText(String.valueOf(i+1));
        }

        viewHolder.nameText.setText(vo.circleName);
        // The score follows the fixed prefix "战队积分 ", e.g. circle_integeral 150 shows "战队积分 150".
        viewHolder.scoreText.setText("战队积分 "+vo.circle_integeral);
        FrescoImageUtils.loadImage(viewHolder.avatarView,vo.circleIcon);

        // TextUtils.isEmpty treats null like an empty name; in that case the button opens
        // ApplyJoinQuanActivity with the circle id and name instead of following.
        if ( TextUtils.isEmpty(MyQuanPrefs.getCircleName()) ) {
            viewHolder.followButton.setText("申请加入");
            viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Intent intent = new Intent(activity, ApplyJoinQuanActivity.class);
                    intent.putExtra("id", Long.valueOf(vo.ID));
                    intent.putExtra("name", vo.circleName);
                    activity.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }else {
            // gzCircle 1 gets the label "取消关注" and a click unfollows; any other value gets "关注"
            // and a click follows.
            if ( vo.gzCircle == 1 ) {
                viewHolder.followButton.setText("取消关注");
            }else {
                viewHolder.followButton.setText("关注");
            }

            viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // gzCircle is read at click time, so once a callback has changed it, this same
                    // listener sends the other request even before the row is rebound.
                    if (vo.gzCircle == 1) {
                        unfollowCircle(Long.valueOf(vo.ID), i);
                    } else {
                        followCircle(Long.valueOf(vo.ID), i);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Compares MyQuanPrefs.getId() as a string with vo.ID; a match only sends the
                // broadcast and opens no screen.
                if ( MyQuanPrefs.getId().toString().equals(vo.ID) ) {
                    broadcastManager.sendBroadcast(new Intent("shenqing_yes"));
                }else {
                    // Builds the same "vo" extra that AttentionZdAdapter gives
                    // MyTerritoryActivity, copying fields one by one under other names, e.g.
                    // vo.rank becomes circle_integeral_rank.
                    SelectMyQuanVo item = new SelectMyQuanVo();
                    item.id = Long.valueOf(vo.ID);
                    item.circleIcon = vo.circleIcon;
                    item.circleName = vo.circleName;
                    item.circle_fighting_capacity_rank = vo.circle_fighting_capacity;
                    item.comprehensive_value_rank = vo.comprehensive_value;
                    item.circle_liveness_rank = vo.circle_liveness;
                    item.createCircle = vo.createCircle;
                    // circle_code is converted with Integer.valueOf, just as vo.ID is converted
                    // with Long.valueOf above.
                    item.circle_number = Integer.valueOf(vo.circle_code);
                    item.circleTime = vo.circleCreateTime;
                    item.circleIntro = vo.circleIntro;
                    item.province = vo.province;
                    item.city = vo.city;
                    item.area = vo.area;
                    item.address = vo.address;
                    item.circle_integeral_rank = vo.rank;
                    item.circle_integeral_value = vo.circle_integeral;
                    Intent intent = new Intent(activity, MyTerritoryActivity.class);
                    intent.putExtra("vo", item);
                    activity.startActivity(intent);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * position is the index captured when the row was bound. On success the row is marked followed
     * and every row is redrawn.
     */
    private void followCircle(long id, final int position) {
        // Following goes through ButterflyApi.loadCircleManagers and unfollowing through
        // loadCircleMessages; both pass Object.class as the response type.
        ButterflyApi.loadCircleManagers(id, new FollowCircleCallback(this, Object.class, activity, "正在关注...", position));
    }

    /**
     * On success the row is marked not followed and every row is redrawn.
     */
    private void unfollowCircle(long id, final int position) {
        ButterflyApi.loadCircleMessages(id, new UnfollowCircleCallback(this, Object.class, activity, "正在取消关注...", position));
    }

    public void setRankList(List<RankVo> rankList) {
        // Replaces the list reference; ranks restart from the first element, which gets the first
        // medal.
        this.rankList = rankList;
        notifyDataSetChanged();
    }

    public void appendRankList(List<RankVo> rankList) {
        // Rank numbers come from the index, so appended rows continue the numbering: with 20 rows
        // held, 10 more show 21 to 30.
        this.rankList.addAll(rankList);
        notifyDataSetChanged();
    }

    public static class TeamRankViewHolder extends RecyclerView.ViewHolder {

        TextView numText;
        ImageView numImage;
        TextView nameText;
        TextView scoreText;
        Button followButton;
        SimpleDraweeView avatarView;
        LinearLayout itemLayout;

        public TeamRankViewHolder(View itemView) {
            super(itemView);
            numText = (TextView) itemView.findViewById(R.id.txt_num);
            numImage = (ImageView)itemView.findViewById(R.id.img_num);
            nameText = (TextView)itemView.findViewById(R.id.txt_zdname);
            scoreText = (TextView) itemView.findViewById(R.id.txt_zdxx);
            followButton = (Button) itemView.findViewById(R.id.btn_gz);
            avatarView = (SimpleDraweeView)itemView.findViewById(R.id.sdview_zd_img);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Holds the adapter and an index rather than the row object, so a success updates whichever
     * row sits at that index when the response arrives.
     */
    static class FollowCircleCallback
            extends HttpAppArrayCallBcak<Object> {
        final TeamRankAdapter adapter;
        final int position;

        FollowCircleCallback(TeamRankAdapter adapter, Class clazz, Activity activity, String text, int position) {
            super(clazz, activity, text);
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onFailures(int code, String msg) {
            // Only shows the message as a toast; gzCircle is unchanged, so the label stays as it
            // was.
            ToastUtils.showToastMessage(adapter.activity, msg);
        }

        @Override
        public void onSuccess(Object responseObject) {
            ToastUtils.showToastMessage(adapter.activity, "关注成功");
            // Setting gzCircle to 1 makes the next bind show "取消关注" and send a click on this row
            // to unfollow.
            adapter.rankList.get(position).gzCircle = 1;
            adapter.notifyDataSetChanged();
        }
    }

    static class UnfollowCircleCallback
            extends HttpAppArrayCallBcak<Object> {
        final TeamRankAdapter adapter;
        final int position;

        UnfollowCircleCallback(TeamRankAdapter adapter, Class clazz, Activity activity, String text, int position) {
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
            // Setting gzCircle back to 0 restores the "关注" label and makes the next click follow
            // again.
            adapter.rankList.get(position).gzCircle = 0;
            adapter.notifyDataSetChanged();
        }
    }
}
