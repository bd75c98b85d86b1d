/*
 * Lists users as RecyclerView rows showing name, avatar, a sex icon and a VIP marker, and lets the
 * user pick one through a confirm dialog. bindItem fills each row and sets two listeners. The
 * invite button opens a MessageDialog, and on confirm it posts a Message carrying the user's id to
 * the Handler supplied by the owner, which decides what follows. Tapping the avatar opens user
 * details through UserDetailUtils. The adapter makes no network calls itself; setUserList replaces
 * the list and redraws every row.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.mob.UserVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class FriendTransferAdapter extends RecyclerView.Adapter {

    public List<UserVo> userList;
    public Activity activity;
    /**
     * Handler owned by the caller; it receives one Message for each confirmed invite.
     */
    Handler handler;

    public FriendTransferAdapter(List<UserVo> userList, Activity activity,Handler handler) {
        this.activity = activity;
        this.userList = userList;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public FriendTransferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FriendTransferViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friendlist_transfer, parent, false);
        return new FriendTransferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FriendTransferViewHolder) holder, position);
    }

    public void bindItem(final FriendTransferViewHolder viewHolder, final int i) {
        // A null entry returns before any view or listener is set.
        final UserVo vo = userList.get(i);
        if (null == vo) {
            return;
        }

        viewHolder.nameText.setText(vo.username);

        // Passes the user's sex along with the avatar url to loadImageOrDefault.
        FrescoImageUtils.loadImageOrDefault(viewHolder.avatarView,vo.url,vo.sex);

        // sex 0 picks img_maleparent; every other value, 1 included, picks img_femaleparent.
        if ( vo.sex == 0 ) {
            viewHolder.sexImage.setImageResource(R.mipmap.img_maleparent);
        }else {
            viewHolder.sexImage.setImageResource(R.mipmap.img_femaleparent);
        }
        // Both branches set visibility because holders are recycled, so a VIP row's icon has to be
        // hidden again when the holder shows a non-VIP row.
        if ( vo.getIf_vip() ) {
            viewHolder.vipImage.setVisibility(View.VISIBLE);
        }else {
            viewHolder.vipImage.setVisibility(View.GONE);
        }

        viewHolder.inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                showInviteDialog(vo);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Both ids are sent as strings: the tapped user's id and the current user's id
                // from MyQuanPrefs.
                UserDetailUtils.loadUserDetailList(activity, vo.id + "",MyQuanPrefs.getId()+"");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Only confirm has an effect: it sends handler a new Message with obj set to vo.id and what
     * left at 0; cancel does nothing.
     */
    public void showInviteDialog(final UserVo vo){
        MessageDialog dialog = new MessageDialog(activity, new MessageDialog.Callback() {
            @Override
            public void onConfirm() {
                Message message = new Message();
                message.obj = vo.id;
                handler.sendMessage(message);
            }

            @Override
            public void onCancel() {

            }
        });
        // The dialog text is the activity_dialog_context03 string resource; String.format is
        // called here with no arguments.
        dialog.showMessage(String.format(activity.getResources().getString(R.string.activity_dialog_context03)));

    }

    public void setUserList(List<UserVo> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public static class FriendTransferViewHolder extends RecyclerView.ViewHolder {

        ImageView sexImage;
        TextView nameText;
        ImageView vipImage;
        SimpleDraweeView avatarView;
        Button inviteButton;

        public FriendTransferViewHolder(View itemView) {
            super(itemView);
            sexImage = (ImageView) itemView.findViewById(R.id.img_sex);
            nameText = (TextView) itemView.findViewById(R.id.text_friend_name);
            vipImage = (ImageView) itemView.findViewById(R.id.img_vip);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sd_head_img);
            inviteButton = (Button) itemView.findViewById(R.id.btn_zj);
        }
    }
}
