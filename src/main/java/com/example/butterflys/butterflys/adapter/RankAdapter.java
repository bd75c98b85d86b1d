/*
 * Shows ranked users in a RecyclerView. Each row has a name, avatar, optional circle name, success
 * percentage as text and as a progress bar, sex and captain icons, and a follow button. The follow
 * button calls follow or unfollow depending on the current flag, and these send the request
 * through ButterflyApi with a callback that keeps the row position. On success the callback writes
 * the new flag into that item and redraws the list, so the button text flips. On failure it shows
 * the server's message as a toast.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.RankVo;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RankAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<RankVo> items;

    public RankAdapter(List<RankVo> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * A null item leaves the row exactly as it was.
     */
    public void bindItem(RankViewHolder holder, int position) {
        RankVo rankVo = items.get(position);
        if (rankVo != null) {
            holder.unameText.setText(rankVo.uname);
            FrescoImageUtils.loadImageOrDefault(holder.avatar, rankVo.icon, Integer.valueOf(rankVo.sex).intValue());
            // A null or empty circle name hides the label (8 is GONE) so no blank gap is left.
            // Otherwise the name is set and the label is shown (0 is VISIBLE), which undoes a hide
            // from the row's earlier use.
            if (TextUtils.isEmpty(rankVo.circleName)) {
                holder.circleNameText.setVisibility(8);
            } else {
                holder.circleNameText.setText(rankVo.circleName);
                holder.circleNameText.setVisibility(0);
            }
            holder.successPercentText.setText(rankVo.successPercent + "%");
            // Sex 0 picks the male icon; any other value picks the female one.
            if (Integer.valueOf(rankVo.sex).intValue() == 0) {
                holder.sexImage.setImageResource(R.mipmap.img_maleparent);
            } else {
                holder.sexImage.setImageResource(R.mipmap.img_femaleparent);
            }
            // Only the exact string "0" hides the captain badge; any other value shows it.
            if (rankVo.isCaptain.equals("0")) {
                holder.captainImage.setVisibility(8);
            } else {
                holder.captainImage.setVisibility(0);
            }
            // Colors and a maximum of 100 are applied again on every bind, so the bar reads the
            // success percentage directly. For example, 65 fills 65 of 100.
            holder.progressBar.setProgressColor(Color.parseColor("#1ad354"));
            holder.progressBar.setProgressBackgroundColor(Color.parseColor("#eaeaea"));
            holder.progressBar.setMax(100.0F);
            holder.progressBar.setProgress(Integer.valueOf(rankVo.successPercent).intValue());
            if (rankVo.gzUser == 1) {
                holder.followButton.setText("取消关注");
            } else {
                holder.followButton.setText("关注");
            }
            // Listeners are created again on each bind, so they carry this row's current item and
            // position.
            holder.followButton.setOnClickListener(new RankFollowClickListener(this, rankVo, position));
            holder.actionLayout.setOnClickListener(new RankCircleClickListener(this, rankVo));
        }
    }

    public RankViewHolder createHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotuser, parent, false));
    }

    /**
     * Sends the request without waiting for it. The row changes only when FollowUserCallback
     * succeeds, and it finds the item by the stored position. The list must therefore not be
     * replaced or reordered while the request is pending.
     */
    public void follow(long userId, int position) {
        ButterflyApi.followUser(userId, new FollowUserCallback(this, Object.class, activity, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((RankViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItems(List<RankVo> list) {
        items = list;
        notifyDataSetChanged();
    }

    /**
     * Works like follow, but for the unfollow request; the same rule about positions applies.
     */
    public void unfollow(long userId, int position) {
        ButterflyApi.unfollowUser(userId, new UnfollowUserCallback(this, Object.class, activity, position));
    }

    public static class RankViewHolder
            extends RecyclerView.ViewHolder {
        LinearLayout actionLayout;
        SimpleDraweeView avatar;
        ImageView captainImage;
        TextView circleNameText;
        Button followButton;
        RoundCornerProgressBar progressBar;
        ImageView sexImage;
        TextView successPercentText;
        TextView unameText;

        public RankViewHolder(View view) {
            super(view);
            unameText = ((TextView) view.findViewById(R.id.txt_uname));
            circleNameText = ((TextView) view.findViewById(R.id.txt_zdname));
            successPercentText = ((TextView) view.findViewById(R.id.txt_sl));
            followButton = ((Button) view.findViewById(R.id.btn_gz));
            sexImage = ((ImageView) view.findViewById(R.id.img_sex));
            captainImage = ((ImageView) view.findViewById(R.id.img_dz));
            avatar = ((SimpleDraweeView) view.findViewById(R.id.sdview_user_img));
            progressBar = ((RoundCornerProgressBar) view.findViewById(R.id.progress_1));
            actionLayout = ((LinearLayout) view.findViewById(R.id.btn_layout));
        }
    }

    /**
     * Keeps the adapter and the row position for the duration of the follow request. Object.class
     * is passed as the result type because onSuccess never reads the result.
     */
    static class FollowUserCallback extends HttpAppObjectCallBcak<Object> {
        final RankAdapter adapter;
        final int position;

        FollowUserCallback(RankAdapter rankAdapter, Class cls, Activity activity, int i) {
            super(cls, activity);
            this.adapter = rankAdapter;
            this.position = i;
        }

        @Override
        public void onFailures(int errorCode, String messages) {
            // Shows the server's failure text and leaves the follow flag unchanged.
            ToastUtils.showToastMessage(this.adapter.activity, messages);
        }

        @Override
        public void onSuccess(Object result) {
            ToastUtils.showToastMessage(this.adapter.activity, "关注成功");
            // Sets the flag in place instead of reloading. Here 1 means followed;
            // UnfollowUserCallback writes 0 for unfollowed.
            this.adapter.items.get(this.position).gzUser = 1;
            // Redraws every row, not just the one at this position.
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Callback for the unfollow request on a ranked user, the counterpart of FollowUserCallback.
     */
    static class UnfollowUserCallback extends HttpAppObjectCallBcak<Object> {
        final RankAdapter adapter;
        final int position;

        UnfollowUserCallback(RankAdapter rankAdapter, Class cls, Activity activity, int i) {
            super(cls, activity);
            this.adapter = rankAdapter;
            this.position = i;
        }

        @Override
        public void onFailures(int errorCode, String messages) {
            // The flag stays 1 on failure, so the button keeps its unfollow text.
            ToastUtils.showToastMessage(this.adapter.activity, messages);
        }

        @Override
        public void onSuccess(Object result) {
            ToastUtils.showToastMessage(this.adapter.activity, "已取消关注");
            // Writing 0 makes the next click on this row send a follow request again.
            this.adapter.items.get(this.position).gzUser = 0;
            this.adapter.notifyDataSetChanged();
        }
    }
}
