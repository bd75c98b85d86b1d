/*
 * Lists comment records in a RecyclerView and routes taps through a server check before acting on
 * them. bindViewHolder fills each row and sets two listeners: DianDianTitleClickListener on the
 * title and DianDianReplyClickListener on the reply button. These call deleteItem with type 1 and
 * 2, and deleteItem asks ButterflyApi about the post's circle. CircleCheckCallback then either
 * shows a toast or acts on the type: it opens PostDetailActivity for 1 or sends the record to the
 * handler for 2. The callback later uses the activity and handler passed to the constructor.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.DianDianVo;
import com.example.butterflys.butterflys.mob.TzDeleteDataVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.ui.PostDetailActivity;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.HighlightUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DianDianRecyclerAdapter extends RecyclerView.Adapter {
    public List<DianDianVo> items;
    public Activity activity;
    /**
     * Receives a Message whose obj is the tapped DianDianVo once a reply is allowed; the receiving
     * side decides what to do with it.
     */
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
        // The cast holds because onCreateViewHolder only creates DianDianViewHolder.
        bindViewHolder((DianDianRecyclerAdapter.DianDianViewHolder) holder, position);
    }

    public void bindViewHolder(DianDianViewHolder holder, int position) {
        DianDianVo vo = items.get(position);
        // A null record skips binding and leaves the recycled row's text and listeners untouched.
        if (vo == null) {
            return;
        } else {
            // The line shown is "⊙", the stored user name, a colon and the comment, and the same
            // prefix is passed as the keyword. For example, name abc and comment hi give keyword
            // "⊙abc" and text "⊙abc:hi".
            HighlightUtils.highlightKeyword("⊙" + LoginPrefs.getUname(), "⊙" + LoginPrefs.getUname() + ":" + vo.comment_content, holder.contentText);
            holder.nameText.setText(vo.comment_user_name);
            holder.timeText.setText(vo.comment_time);
            holder.byContentText.setText(vo.comment_by_content);
            holder.titleText.setText("主题圈：" + vo.comment_title);
            FrescoImageUtils.loadImageOrDefault(holder.avatar, vo.comment_user_icon, vo.comment_user_sex);
            // Listeners are rebuilt on each bind, so a recycled row acts on the record it now
            // shows.
            holder.replyButton.setOnClickListener(new DianDianReplyClickListener(this, vo));
            holder.titleText.setOnClickListener(new DianDianTitleClickListener(this, vo));
        }
    }


    /**
     * Checks the post's circle first (CircleCheckCallback): a type of 1 opens the post and 2
     * hands the item to the handler for a reply. Nothing here removes an entry from items.
     */
    public void deleteItem(DianDianVo vo, int type) {
        // The response arrives later and needs the activity, handler and postId, so the callback
        // carries the adapter, type and record.
        ButterflyApi.loadCircleManagers(vo.postId, new CircleCheckCallback(this, TzDeleteDataVo.class, activity, "", type, vo));
    }

    public void setItems(List<DianDianVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void addItems(List<DianDianVo> items) {
        // Appends in place to the list given earlier, which must support addAll.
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

    /**
     * Handles the circle-state answer for one tap, and its result depends only on the type and
     * record fixed at construction.
     */
    static class CircleCheckCallback extends HttpAppArrayCallBcak<TzDeleteDataVo> {
        final DianDianRecyclerAdapter adapter;
        final int type;
        final DianDianVo vo;

        CircleCheckCallback(DianDianRecyclerAdapter dianDianAdapter, Class cls, Activity activity, String str, int i, DianDianVo dianDianVo) {
            super(cls, activity, str);
            this.adapter = dianDianAdapter;
            this.type = i;
            this.vo = dianDianVo;
        }

        @Override
        public void onFailures(int errorCode, String messages) {
            // Any failure only shows the server's message, and neither the post nor the reply
            // opens.
            ToastUtils.showToastMessage(this.adapter.activity, messages);
        }

        @Override
        public void onSuccess(TzDeleteDataVo bean) {
            // For both types del is checked before lock, so a circle reported both deleted and
            // locked gets the deleted message. Types other than 1 and 2 do nothing.
            if (this.type == 1) {
                if (bean.data.del == 1) {
                    ToastUtils.showToastMessage(this.adapter.activity, "该圈圈已删除，无法查看");
                } else if (bean.data.lock == 1) {
                    ToastUtils.showToastMessage(this.adapter.activity, "该圈圈已被锁定，暂时无法查看");
                } else {
                    Intent intent = new Intent(this.adapter.activity, PostDetailActivity.class);
                    // The id extra is the postId as a String, the same form
                    // PostDetailClickListener2 sends.
                    intent.putExtra("id", String.valueOf(this.vo.postId));
                    this.adapter.activity.startActivity(intent);
                }
            } else if (this.type == 2) {
                if (bean.data.del == 1) {
                    ToastUtils.showToastMessage(this.adapter.activity, "该圈点所属圈圈已删除，无法回复");
                } else if (bean.data.lock == 1) {
                    ToastUtils.showToastMessage(this.adapter.activity, "该圈圈已被锁定，暂时无法回复");
                } else {
                    Message messag = new Message();
                    // Only obj is set, and what keeps its default of 0.
                    messag.obj = this.vo;
                    this.adapter.handler.sendMessage(messag);
                }
            }
        }
    }
}
