/*
 * Shows the circles the user follows as a RecyclerView list, with each row showing name, member
 * count and icon. Each row has a button that unfollows the circle, and tapping the row opens
 * MyTerritoryActivity with that row's SelectMyQuanVo. onCreateViewHolder inflates
 * item_attention_zd into an AttentionZdViewHolder, and onBindViewHolder hands each row to
 * bindItem. Unfollowing sends a request through ButterflyApi with an UnfollowCircleCallback; on
 * success the callback removes the row from selectQuanList and redraws the whole list.
 * setSelectQuanList swaps the list reference, while appendSelectQuanList adds into whatever list
 * is currently held, so the caller's list object changes too.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.ui.MyTerritoryActivity;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class AttentionZdAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, read by position on every bind; it is public so UnfollowCircleCallback can
     * read from it and remove from it.
     */
    public List<SelectMyQuanVo> selectQuanList;
    public Activity activity;

    public AttentionZdAdapter(List<SelectMyQuanVo> selectQuanList, Activity activity) {
        this.selectQuanList = selectQuanList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return selectQuanList.size();
    }

    @Override
    public AttentionZdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public AttentionZdViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_zd, parent, false);
        return new AttentionZdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AttentionZdViewHolder) holder, position);
    }

    /**
     * The click listeners capture both vo and the position i; a null entry returns before any
     * text, image or listener is set.
     */
    public void bindItem(final AttentionZdViewHolder viewHolder, final int i) {
        final SelectMyQuanVo vo = selectQuanList.get(i);
        if (null == vo) {
            return;
        }

        viewHolder.nameText.setText(vo.circleName);
        // The member count follows a fixed prefix, e.g. memNum 12 shows "成员 12".
        viewHolder.memNumText.setText("成员 "+vo.memNum);
        FrescoImageUtils.loadImage(viewHolder.avatarView,vo.circleIcon);

        viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Passes the circle id and the bound position i; the callback looks up the row
                // object at i when it is constructed, which happens at click time.
                unfollowCircle(vo.id, i);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(activity, MyTerritoryActivity.class);
                // The whole row object goes as the "vo" extra, which putExtra accepts only because
                // SelectMyQuanVo is serializable or parcelable.
                intent.putExtra("vo", vo);
                activity.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void unfollowCircle(long id, final int position) {
        // The callback is built before the request goes out, so the row it will remove is fixed at
        // this point; Object.class and the status text go to the HttpAppArrayCallBcak constructor.
        ButterflyApi.loadCircleMessages(id, new UnfollowCircleCallback(this, Object.class, activity, "正在取消关注...", position));
    }

    public void setSelectQuanList(List<SelectMyQuanVo> selectQuanList) {
        this.selectQuanList = selectQuanList;
        notifyDataSetChanged();
    }

    public void appendSelectQuanList(List<SelectMyQuanVo> selectQuanList) {
        // Adds into the list currently held and then redraws every row.
        this.selectQuanList.addAll(selectQuanList);
        notifyDataSetChanged();
    }


    /**
     * Looks up the row's five views once per inflated row, so binds only set content on them.
     */
    public static class AttentionZdViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView memNumText;
        Button followButton;
        SimpleDraweeView avatarView;
        LinearLayout itemLayout;

        public AttentionZdViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.txt_zdname);
            memNumText = (TextView)itemView.findViewById(R.id.txt_zd_num);
            followButton = (Button) itemView.findViewById(R.id.txt_zd_gz);
            avatarView = (SimpleDraweeView)itemView.findViewById(R.id.sdview_zd_img);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.layout);
        }
    }

    static class UnfollowCircleCallback extends HttpAppArrayCallBcak<Object> {
        final AttentionZdAdapter adapter;
        final int position;
        /**
         * The row object found at position when the request started; onSuccess removes this object
         * rather than an index.
         */
        private final Object item;

        UnfollowCircleCallback(AttentionZdAdapter attentionZdAdapter, Class cls, Activity activity, String str, int i) {
            super(cls, activity, str);
            this.adapter = attentionZdAdapter;
            this.position = i;
            // Reads selectQuanList at construction, so i must still be a valid index at click
            // time.
            this.item = attentionZdAdapter.selectQuanList.get(i);
        }

        @Override
        public void onFailures(int errorCode, String messages) {
            // Shows the failure message as a toast and leaves the list unchanged.
            ToastUtils.showToastMessage(this.adapter.activity, messages);
        }

        @Override
        public void onSuccess(Object bean) {
            ToastUtils.showToastMessage(this.adapter.activity, "已取消关注");
            // Removes the row captured when the request was made, so later shifts in selectQuanList
            // do not affect which row is dropped.
            this.adapter.selectQuanList.remove(this.item);
            this.adapter.notifyDataSetChanged();
        }
    }
}
