/*
 * Feeds a ListView with chat-room messages, kept in memory in the order they arrive. addMessage
 * appends each message it accepts and redraws the list. getView reuses row views through a holder
 * stored in the view's tag. It then shows one of three areas: the current user's bubble, another
 * user's bubble, or a system notice line. The message's send type picks the area, and for normal
 * messages so does a comparison of the sender id with the logged-in id from LoginPrefs.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.imUserVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ImMessageAdapter
        extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Starts empty and only grows; nothing in this adapter removes messages.
     */
    private List<imUserVo> messages = new ArrayList<>();

    public ImMessageAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Each accepted message triggers a full refresh of the list, so adding many messages in a row
     * redraws once per message.
     */
    public void addMessage(imUserVo message) {
        // Messages of send type 4 are not listed
        if (message.sendType != 4) {
            messages.add(message);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the message object.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImMessageViewHolder holder;
        // First use of a row view. The layout is inflated and all nine child views are looked up
        // once, then stored in a holder on the view's tag so later reuse skips findViewById.
        if (convertView == null) {
            holder = new ImMessageViewHolder();
            convertView = inflater.inflate(R.layout.item_im, parent, false);
            holder.systemTipText = ((TextView) convertView.findViewById(R.id.im_layout03));
            holder.meLayout = ((LinearLayout) convertView.findViewById(R.id.im_layout02));
            holder.meConnectText = ((TextView) convertView.findViewById(R.id.text_me_connect));
            holder.meNameText = ((TextView) convertView.findViewById(R.id.text_me_name));
            holder.meAvatar = ((SimpleDraweeView) convertView.findViewById(R.id.user_me_img));
            holder.youLayout = ((LinearLayout) convertView.findViewById(R.id.im_layout01));
            holder.youConnectText = ((TextView) convertView.findViewById(R.id.text_you_connect));
            holder.youNameText = ((TextView) convertView.findViewById(R.id.text_you_name));
            holder.youAvatar = ((SimpleDraweeView) convertView.findViewById(R.id.user_you_img));
            convertView.setTag(holder);
        } else {
            // Reused view: its tag holds the holder created on its first use.
            holder = (ImMessageViewHolder) convertView.getTag();
        }
        imUserVo message = messages.get(position);
        if (message != null) {
            // Each branch sets the visibility of all three areas, with 0 meaning VISIBLE and 8
            // meaning GONE. A reused row may still show the layout of an earlier message, so every
            // area must be reset.
            if (message.sendType == 1) {
                // Own messages on one side, others' on the other
                if (message.userId == LoginPrefs.getId().longValue()) {
                    holder.meLayout.setVisibility(0);
                    holder.youLayout.setVisibility(8);
                    holder.systemTipText.setVisibility(8);
                    holder.meConnectText.setText(message.connect);
                    holder.meNameText.setText(message.userName);
                    FrescoImageUtils.loadImageOrDefault(holder.meAvatar, message.icon, message.sex);
                } else {
                    holder.youLayout.setVisibility(0);
                    holder.meLayout.setVisibility(8);
                    holder.systemTipText.setVisibility(8);
                    holder.youConnectText.setText(message.connect);
                    holder.youNameText.setText(message.userName);
                    FrescoImageUtils.loadImageOrDefault(holder.youAvatar, message.icon, message.sex);
                }
            } else if (message.sendType == 5) {
                holder.meLayout.setVisibility(8);
                holder.youLayout.setVisibility(8);
                holder.systemTipText.setVisibility(0);
                holder.systemTipText.setText("欢迎【" + message.userName + "】进入会议议事厅");
            } else if (message.sendType == 6) {
                holder.meLayout.setVisibility(8);
                holder.youLayout.setVisibility(8);
                holder.systemTipText.setVisibility(0);
                holder.systemTipText.setText("【" + message.userName + "】离开议事厅");
            }
        }
        // For a null message or any other send type, the row keeps the visibility and text it had
        // from its earlier use.
        return convertView;
    }

    /**
     * Caches a row's child views so getView can reach them without searching the view tree again.
     */
    class ImMessageViewHolder {
        TextView meConnectText;
        SimpleDraweeView meAvatar;
        LinearLayout meLayout;
        TextView meNameText;
        TextView systemTipText;
        TextView youConnectText;
        SimpleDraweeView youAvatar;
        LinearLayout youLayout;
        TextView youNameText;

        ImMessageViewHolder() {
        }
    }
}
