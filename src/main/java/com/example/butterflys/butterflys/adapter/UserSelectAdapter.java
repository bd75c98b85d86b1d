/*
 * Lists users with avatars so the user can tick some, up to a cap that also counts earlier picks,
 * and finally adds the ticked ones to the application. getView binds each row, putting
 * UserItemClickListener on the row and UserAvatarClickListener on the avatar. The row listener
 * updates the isSelect flags and selectedCount and sends a message to the handler.
 * confirmSelection then reads the flags, adds each ticked user and finishes the activity.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.UserVo;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class UserSelectAdapter extends BaseAdapter {
    Activity activity;
    List<UserVo> users;
    Handler handler;
    /**
     * Changed only by UserItemClickListener. It counts ticks made on this screen, not flags that
     * were already set in users.
     */
    int selectedCount = 0;
    /**
     * Added to selectedCount in the cap check, so the total stays at most 5.
     */
    int preselectedCount = 0;

    public UserSelectAdapter(Activity activity, List<UserVo> users, int preselectedCount, Handler handler) {
        this.activity = activity;
        this.users = users;
        this.preselectedCount = preselectedCount;
        this.handler = handler;
    }


    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * selectedCount is not reset, so it still counts ticks made in the previous list.
     */
    public void setUsers(List<UserVo> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    public void confirmSelection() {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).isSelect) {
                // Users are added in list order, and finish runs even when none are ticked.
                ButterflyApplication.getInstance().addUser(users.get(i));
            }
        }
        activity.finish();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the UserVo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UserViewHolder holder;

        if (convertView == null) {
            holder = new UserViewHolder();

            convertView = LayoutInflater.from(activity).inflate(R.layout.item_quan_img, null);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.img_select);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.img_sex);
            holder.nameText = (TextView) convertView.findViewById(R.id.img_uname);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.img_vip);
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.img_user_icon);

            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }

        final UserVo vo = users.get(position);
        // A null entry leaves the recycled row's content and listeners untouched.
        if (vo != null) {
            holder.nameText.setText(vo.username);
            FrescoImageUtils.loadImageOrDefault(holder.avatar, vo.url, vo.sex);

            // A sex of 0 picks one icon, and every other value picks the other.
            if (vo.sex == 0) {
                holder.sexIcon.setImageResource(R.mipmap.img_maleparent);
            } else {
                holder.sexIcon.setImageResource(R.mipmap.img_femaleparent);
            }

            if (vo.getIf_vip()) {
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }
            holder.avatar.setOnClickListener(new UserAvatarClickListener(this, vo));
            convertView.setOnClickListener(new UserItemClickListener(this, position));

            holder.selectIcon.setVisibility(View.VISIBLE);
            // Reads the flag that UserItemClickListener sets, so its notifyDataSetChanged redraws
            // the tick.
            if (users.get(position).isSelect) {
                holder.selectIcon.setImageResource(R.mipmap.img_manage_select_yes);
            } else {
                holder.selectIcon.setImageResource(R.mipmap.img_manage_select_no);
            }
        }
        return convertView;
    }

    class UserViewHolder {
        ImageView sexIcon, vipIcon, selectIcon;
        SimpleDraweeView avatar;
        TextView nameText;
    }
}
