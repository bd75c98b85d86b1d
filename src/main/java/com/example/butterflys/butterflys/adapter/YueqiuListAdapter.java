/*
 * Binds invitation items into expandable RecyclerView cards and runs the actions their buttons
 * trigger. Each bind sets the texts, rebuilds the participant heads and picks one of four status
 * panels with a matching expanded height. It then animates the expand area open or shut from the
 * item's isZk flag. Click listeners kept in separate classes receive the adapter and the item, and
 * come back through the static call methods to reach the private cancel, sign-in and status-update
 * steps. activity and yueList are public fields that must be set before the list is shown.
 */
package com.example.butterflys.butterflys.adapter;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.dialog.LoadingDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.example.butterflys.butterflys.utils.BaiduLocationHelper;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class YueqiuListAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Shared with the click listeners: ExpandClickListener rewrites isZk across this list, and
     * bind writes layoutHeight back into its items.
     */
    public List<YuebaVo> yueList;

    @SuppressLint("NewApi")
    private ValueAnimator createHeightAnimator(View view, int startHeight, int endHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(new HeightAnimatorUpdateListener(this, view));
        return animator;
    }

    @SuppressLint("NewApi")
    private void collapseView(View view) {
        // Collapses from the current measured height. A view never laid out has height 0, which
        // gives an animation from 0 to 0 that still hides the view at its end.
        ValueAnimator animator = createHeightAnimator(view, view.getHeight(), 0);
        animator.addListener(new CollapseAnimatorListener(this, view));
        animator.start();
    }

    @SuppressLint("NewApi")
    private void expandView(View view, int targetHeightDp) {
        // The view is made visible first so the growing height can be seen. The target
        // layoutHeight is in dp and is converted to pixels by DensityUtils.dip2px.
        view.setVisibility(View.VISIBLE);
        final ValueAnimator animator = createHeightAnimator(view, 0, DensityUtils.dip2px(activity, targetHeightDp));
        animator.start();
        animator.addUpdateListener(new HeightValueListener(this));
    }

    // Lets the click listeners reach the private actions below.
    static void callCancelJoin(YueqiuListAdapter adapter, YuebaVo yue) {
        adapter.cancelJoin(yue);
    }

    private void locateAndSignIn(YuebaVo yue) {
        // The dialog is handed to LocationCheckListener, which dismisses it when a position
        // arrives.
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessage("正在定位...");
        dialog.show();
        // The helper is not stored; its result reaches LocationCheckListener through the callback
        // passed here.
        new BaiduLocationHelper(activity, new LocationCheckListener(this, yue, dialog));
    }

    static void callLocateAndSignIn(YueqiuListAdapter adapter, YuebaVo yue) {
        adapter.locateAndSignIn(yue);
    }

    private void updateStatus(final YuebaVo yue) {
        // Sends the item's id and current status; the callback takes no action on success or on
        // failure.
        ButterflyApi.updateInviteStatus(activity, yue.id, yue.status, new UpdateStatusCallback(this, Object.class, activity));
    }

    static void callUpdateStatus(YueqiuListAdapter adapter, YuebaVo yue) {
        adapter.updateStatus(yue);
    }

    private void cancelJoin(final YuebaVo yue) {
        // On success the callback shows a toast and redraws the list; the item's status is not
        // changed here.
        ButterflyApi.loadInviteStatus(activity, yue.id, new CancelJoinCallback(this, Object.class, activity, "正在取消参与..."));
    }

    @Override
    public int getItemCount() {
        // Throws if yueList was never assigned.
        return yueList.size();
    }

    public YueqiuListAdapter.YueViewHolder createYueViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintabone_layout_03, parent, false);
        return new YueqiuListAdapter.YueViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds YueViewHolder instances.
        bindViewHolder((YueqiuListAdapter.YueViewHolder) holder, position);
    }

    public void bindViewHolder(YueqiuListAdapter.YueViewHolder holder, int position) {
        final YuebaVo yue = yueList.get(position);
        if (yue != null) {
            FrescoImageUtils.loadImageWithPlaceholder(holder.avatarView, yue.userIcon);
            holder.mdText.setText(yue.yq_manifesto);
            holder.addressButton.setText(yue.qf_address);
            holder.moneyText.setText(yue.xfgz);
            holder.hdText.setText(yue.successorActivity);
            // accomplishTime must have fixed positions and at least 13 characters. From a
            // "YYYY-MM-DD HH..." layout, characters 5-6 become the month, 8-9 the day and 11-12
            // the hour; shorter strings throw StringIndexOutOfBoundsException.
            holder.timeText.setText(yue.accomplishTime.substring(5, 7) + "月" + yue.accomplishTime.substring(8, 10) + "日"
                            + yue.accomplishTime.substring(11, 13) + "时");
            // Shows the joined count over the maximum, for example 3/8.
            holder.numText.setText(yue.count + "/" + yue.maxmember);
            // Participant heads from an earlier bind are cleared before this item's are added.
            holder.userHeadLayout.removeAllViews();
            // One head view is inflated per participant. iconType 0 loads the icon directly, and
            // other types load it with a placeholder.
            if (holder.userHeadLayout.getChildAt(0) == null) {
                // uyqList must not be null.
                for (int i = 0; i < yue.uyqList.size(); i++) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.item_theball_img, null);
                    SimpleDraweeView iconView = (SimpleDraweeView) view.findViewById(R.id.sdv_user_icon);
                    TextView nameText = (TextView) view.findViewById(R.id.text_user_name);
                    if (yue.uyqList.get(i).iconType == 0) {
                        FrescoImageUtils.loadImage(iconView, yue.uyqList.get(i).icon);
                    } else {
                        FrescoImageUtils.loadImageWithPlaceholder(iconView, yue.uyqList.get(i).icon);
                    }
                    nameText.setText("" + yue.uyqList.get(i).uname);
                    holder.userHeadLayout.addView(view);
                }
            }
            // Each status shows exactly one of the four panels. Statuses 1 and 2 keep the action
            // button and an expanded height of 175 dp, while 3 and 4 hide the button and use 125.
            // Any other status leaves panels and button as the recycled row had them and leaves
            // layoutHeight unchanged.
            if (yue.status == 1) {
                holder.zzbmLayout.setVisibility(View.VISIBLE);
                holder.yjksLayout.setVisibility(View.GONE);
                holder.yjcgLayout.setVisibility(View.GONE);
                holder.yjsbLayout.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText("取消参与");
                // Written into the list item, which is the same object as yue, so the expand step
                // below reads the new height.
                yueList.get(position).layoutHeight = 175;
            } else if (yue.status == 2) {
                holder.zzbmLayout.setVisibility(View.GONE);
                holder.yjksLayout.setVisibility(View.VISIBLE);
                holder.yjcgLayout.setVisibility(View.GONE);
                holder.yjsbLayout.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
                // With yqStatus 2 the button shows the signed-in label, and ActionClickListener
                // ignores taps on it.
                if (yue.yqStatus == 2) {
                    holder.actionButton.setText("签到成功");
                } else {
                    holder.actionButton.setText("签到");
                }
                yueList.get(position).layoutHeight = 175;
            } else if (yue.status == 3) {
                holder.zzbmLayout.setVisibility(View.GONE);
                holder.yjksLayout.setVisibility(View.GONE);
                holder.yjcgLayout.setVisibility(View.VISIBLE);
                holder.yjsbLayout.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.GONE);
                yueList.get(position).layoutHeight = 125;
            } else if (yue.status == 4) {
                holder.zzbmLayout.setVisibility(View.GONE);
                holder.yjksLayout.setVisibility(View.GONE);
                holder.yjcgLayout.setVisibility(View.GONE);
                holder.yjsbLayout.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.GONE);
                yueList.get(position).layoutHeight = 125;
            }

            // Runs on every bind, so each redraw replays the expand or collapse animation for
            // every visible card.
            if (yue.isZk) {
                expandView(holder.expandLayout, yue.layoutHeight);
            } else {
                collapseView(holder.expandLayout);
            }
            // The position is captured at bind time; the notifyDataSetChanged after each toggle
            // rebinds rows, which refreshes the captured positions.
            holder.itemLayout.setOnClickListener(new ExpandClickListener(this, position));

            holder.actionButton.setOnClickListener(new ActionClickListener(this, yue));

            holder.addressButton.setOnClickListener(new AddressClickListener(this, yue));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createYueViewHolder(parent, viewType);
    }

    /**
     * Looks up each card's child views once per inflated card.
     */
    public static class YueViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatarView;
        TextView mdText;
        TextView moneyText;
        TextView hdText;
        TextView numText;
        TextView timeText;
        Button addressButton;
        FrameLayout itemLayout;
        LinearLayout zzbmLayout;
        LinearLayout yjksLayout;
        LinearLayout yjcgLayout;
        LinearLayout yjsbLayout;
        LinearLayout expandLayout;
        LinearLayout userHeadLayout;
        Button actionButton;

        public YueViewHolder(View itemView) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sdview_tab_img);
            mdText = (TextView) itemView.findViewById(R.id.text_yue_md);
            addressButton = (Button) itemView.findViewById(R.id.text_yue_address);
            moneyText = (TextView) itemView.findViewById(R.id.text_yue_money);
            hdText = (TextView) itemView.findViewById(R.id.text_yue_hd);
            numText = (TextView) itemView.findViewById(R.id.text_yue_num);
            itemLayout = (FrameLayout) itemView.findViewById(R.id.layout_yue);
            timeText = (TextView) itemView.findViewById(R.id.text_yue_time);
            zzbmLayout = (LinearLayout) itemView.findViewById(R.id.layout_zzbm);
            yjksLayout = (LinearLayout) itemView.findViewById(R.id.layout_yjks);
            yjcgLayout = (LinearLayout) itemView.findViewById(R.id.layout_yjcg);
            yjsbLayout = (LinearLayout) itemView.findViewById(R.id.layout_yjsb);
            expandLayout = (LinearLayout) itemView.findViewById(R.id.layout2);
            userHeadLayout = (LinearLayout) itemView.findViewById(R.id.layout_userhead);
            actionButton = (Button) itemView.findViewById(R.id.btn_yueqiu);
        }
    }

    /**
     * Status-update callback whose success and failure hooks take no action.
     */
    static class UpdateStatusCallback extends HttpAppObjectCallBcak<Object> {
        final YueqiuListAdapter adapter;

        UpdateStatusCallback(YueqiuListAdapter yueqiuListAdapter, Class cls, Activity activity) {
            super(cls, activity);
            this.adapter = yueqiuListAdapter;
        }

        @Override
        public void onFailures(int errorCode, String messages) {
        }

        @Override
        public void onSuccess(Object bodyBean) {
        }
    }

    /**
     * Cancel callback: on failure it toasts the server message, and on success it toasts a
     * confirmation and redraws the list.
     */
    static class CancelJoinCallback extends HttpAppObjectCallBcak<Object> {
        final YueqiuListAdapter adapter;

        CancelJoinCallback(YueqiuListAdapter yueqiuListAdapter, Class cls, Activity activity, String str) {
            super(cls, activity, str);
            this.adapter = yueqiuListAdapter;
        }

        @Override
        public void onFailures(int errorCode, String messages) {
            ToastUtils.showToastMessage(this.adapter.activity, messages);
        }

        @Override
        public void onSuccess(Object bean) {
            ToastUtils.showToastMessage(this.adapter.activity, "已取消该约球");
            this.adapter.notifyDataSetChanged();
        }
    }
}
