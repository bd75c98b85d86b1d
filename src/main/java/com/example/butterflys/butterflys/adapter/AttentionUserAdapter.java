/*
 * Shows a list of LoginVo users in a RecyclerView, one inflated row per user with a name, a sex
 * icon and an avatar, and lets a row's button send an unfollow request. The adapter owns the users
 * list: setUsers swaps it, addUsers appends to it, and UnfollowUserCallback removes from it once
 * the server confirms. Each bind installs fresh click listeners that hold the adapter and that
 * row's user, so a click acts on the data bound last.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.LoginVo;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AttentionUserAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<LoginVo> users;

    /**
     * Caches the four row views, looked up once per inflated row, so binding does no findViewById.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        Button followButton;
        TextView nameText;
        SimpleDraweeView avatarView;
        ImageView sexIcon;

        public UserViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.txt_uname);
            this.sexIcon = (ImageView) itemView.findViewById(R.id.img_sex);
            this.followButton = (Button) itemView.findViewById(R.id.btn_qxgz);
            this.avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sdview_user_img);
        }
    }

    public AttentionUserAdapter(List<LoginVo> users, Activity activity) {
        this.users = users;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Reads the current list on each call, so users must not be null.
        return this.users.size();
    }

    public UserViewHolder createHolder(ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attentionuser, parent, false);
        return new UserViewHolder(holderView);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row; later addUsers
     * calls and removals write into that same list.
     */
    public void setUsers(List<LoginVo> sessions) {
        this.users = sessions;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so that list must be mutable; with an unmodifiable
     * list addAll throws UnsupportedOperationException.
     */
    public void addUsers(List<LoginVo> sessions) {
        this.users.addAll(sessions);
        notifyDataSetChanged();
    }

    /**
     * Sends ButterflyApi.unfollowUser for userId. UnfollowUserCallback receives the row position.
     */
    public void followUser(long userId, int position) {
        ButterflyApi.unfollowUser(userId, new UnfollowUserCallback(this, Object.class, activity, position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((UserViewHolder) holder, position);
    }

    public void bindHolder(UserViewHolder holder, int position) {
        LoginVo user = this.users.get(position);
        // A null entry skips all binding, so a reused holder keeps its earlier contents and
        // listeners.
        if (user != null) {
            holder.nameText.setText(user.uname);
            // Sex 0 selects the first icon; any other value, including unexpected ones, selects
            // the second.
            if (user.sex == 0) {
                holder.sexIcon.setImageResource(R.mipmap.img_maleparent);
            } else {
                holder.sexIcon.setImageResource(R.mipmap.img_femaleparent);
            }
            FrescoImageUtils.loadImageOrDefault(holder.avatarView, user.icon, user.sex);
            holder.avatarView.setOnClickListener(new CircleClickListener(this, user));
            holder.followButton.setOnClickListener(new LoginFollowClickListener(this, user, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    static class UnfollowUserCallback extends HttpAppObjectCallBcak<Object> {
        final AttentionUserAdapter adapter;
        final int position;
        private final Object user;

        /**
         * Reads users.get(i) at once, so i must be a valid index when the request is sent; a stale
         * position throws here rather than later in onSuccess.
         */
        UnfollowUserCallback(AttentionUserAdapter attentionUserAdapter, Class cls, Activity activity, int i) {
            super(cls, activity);
            this.adapter = attentionUserAdapter;
            this.position = i;
            this.user = attentionUserAdapter.users.get(i);
        }

        @Override
        public void onFailures(int errorCode, String messages) {
            ToastUtils.showToastMessage(this.adapter.activity, messages);
        }

        @Override
        public void onSuccess(Object result) {
            ToastUtils.showToastMessage(this.adapter.activity, "取消关注成功");
            // Removes the user captured when the request was sent, so earlier removals that shift the
            // list do not affect which row is dropped.
            this.adapter.users.remove(this.user);
            this.adapter.notifyDataSetChanged();
        }
    }
}
