/*
 * Builds friend rows for a list view, filling name and avatar from a UserVo item supplied by the
 * base adapter's getItem. Recycled rows are reused through a holder stored in the view tag.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseListAdapter;
import com.example.butterflys.butterflys.mob.UserVo;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class FriendListAdapter extends BaseListAdapter {

    private LayoutInflater inflater;

    public FriendListAdapter(Activity activity) {
        // activity is a field inherited from the base list adapter.
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;
        // The first use of a row inflates the layout and caches its child views in the tag. Later
        // calls read the tag back, which relies on every row view having come from this method.
        if (convertView == null) {
            holder = new FriendViewHolder();
            // Inflating with a null parent skips the parent's layout parameters.
            convertView = inflater.inflate(R.layout.item_friendlist_firend, null);
            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.sdview_user_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_user_name);
            holder.signatureText = (TextView) convertView.findViewById(R.id.text_user_qm);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        UserVo user = (UserVo) getItem(position);
        // A null item leaves whatever the recycled row last showed.
        if (user != null) {
            holder.nameText.setText(user.username);
            FrescoImageUtils.loadImage(holder.avatarView, user.url);
        }
        return convertView;
    }

    class FriendViewHolder {
        SimpleDraweeView avatarView;
        TextView nameText;
        TextView signatureText;
    }
}
