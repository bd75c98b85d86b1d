/*
 * Shows YuebaVo items in a RecyclerView where each row has a collapsible detail area, a join
 * button and an address button. bindHolder fills the row, picks which of four status layouts
 * shows, stores the detail height in the item, and animates the detail area open or shut from the
 * item's isZk flag. Clicks go to small package listeners: YueExpandClickListener flips isZk and
 * redraws, YueActionClickListener routes to cancelJoin or startSignIn through the static call
 * helpers, and YueLocationClickListener opens map navigation. Network callbacks change the shared
 * items list and redraw, and a successful sign-in ends by sending the item's status through
 * updateStatus.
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
import android.widget.ImageView;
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

public class YueQiuAdapter extends RecyclerView.Adapter {
	public Activity activity;
	public List<YuebaVo> items;
	/**
	 * Sends the cancel request keyed by the item's id and shows a loading message while it runs;
	 * the callback keeps the item itself so it can remove it later.
	 */
	private void cancelJoin(YuebaVo yue) {
		ButterflyApi.loadInviteStatus(this.activity, yue.id,
				new CancelJoinCallback(this, Object.class, this.activity, "正在取消参与...", yue));
	}

	/**
	 * Animates from the view's current height to 0; the end listener then sets the view to GONE.
	 */
	@SuppressLint({ "NewApi" }) private void collapseView(View layout) {
		ValueAnimator animator = createHeightAnimator(layout, layout.getHeight(), 0);
		animator.addListener(new YueCollapseAnimatorListener(this, layout));
		animator.start();
	}

	/**
	 * Builds the animator but does not start it. Each frame writes the value into the view's
	 * height through YueHeightUpdateListener, and callers start it and add any end listeners.
	 */
	@SuppressLint({ "NewApi" }) private ValueAnimator createHeightAnimator(View view, int start, int end) {
		ValueAnimator animator = ValueAnimator.ofInt(new int[] { start, end });
		animator.addUpdateListener(new YueHeightUpdateListener(this, view));
		return animator;
	}

	/**
	 * Makes the view VISIBLE before animating so the growing height is drawn; the end value is the
	 * given height passed through DensityUtils.dip2px, with bindHolder supplying 210 or 160.
	 */
	@SuppressLint({ "NewApi" }) private void expandView(View layout, int height) {
		layout.setVisibility(View.VISIBLE);
		ValueAnimator animator = createHeightAnimator(layout, 0, DensityUtils.dip2px(this.activity, height));
		animator.start();
		animator.addUpdateListener(new YueExpandUpdateListener(this));
	}

	/**
	 * Shows a loading dialog, then creates a BaiduLocationHelper with a YueSignInLocationListener
	 * that owns that dialog and dismisses it once a location arrives; the adapter keeps no
	 * reference to the helper.
	 */
	private void startSignIn(YuebaVo yue) {
		LoadingDialog dialog = new LoadingDialog(YueQiuAdapter.this.activity);
		dialog.setMessage("正在定位...");
		dialog.show();
		new BaiduLocationHelper(this.activity, new YueSignInLocationListener(this, yue, dialog));
	}

	/**
	 * Sends the item's current status value to the server; UpdateStatusCallback takes no action on
	 * either outcome.
	 */
	private void updateStatus(YuebaVo yue) {
		ButterflyApi.updateInviteStatus(this.activity, yue.id, yue.status,
				new UpdateStatusCallback(this, Object.class, this.activity));
	}

	/**
	 * These static helpers let the package listeners and callbacks reach the private methods.
	 */
	static void callCancelJoin(YueQiuAdapter adapter, YuebaVo yue) {
		adapter.cancelJoin(yue);
	}

	static void callStartSignIn(YueQiuAdapter adapter, YuebaVo yue) {
		adapter.startSignIn(yue);
	}

	static void callUpdateStatus(YueQiuAdapter adapter, YuebaVo yue) {
		adapter.updateStatus(yue);
	}

	public YueQiuAdapter(List<YuebaVo> items, Activity activity) {
		this.activity = activity;
		this.items = items;
	}
    @Override
    public int getItemCount() {
        // items must not be null, since it is read on every call.
        return this.items.size();
    }

    public YueViewHolder createHolder(ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintabone_layout_03, parent, false);
        return new YueViewHolder(holderView);
    }

    /**
     * Stores the caller's list itself, so later addItems calls and removals by CancelJoinCallback
     * change that same list.
     */
    public void setItems(List<YuebaVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    
    /**
     * Requires a mutable list, because addAll works on it in place.
     */
    public void addItems(List<YuebaVo> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((YueViewHolder) holder, position);
    }

    public void bindHolder(final YueViewHolder holder, final int position) {
        YuebaVo currentItem = this.items.get(position);
        if (currentItem != null) {
            // Uses the first entry of uyqList for the cover, so each bound item needs at least one
            // entry; an empty list throws IndexOutOfBoundsException.
            FrescoImageUtils.loadImageOrDefault(holder.coverImage, currentItem.uyqList.get(0).icon, currentItem.uyqList.get(0).sex);
            holder.mdText.setText(currentItem.yq_manifesto);
            holder.addressButton.setText(currentItem.qf_address);
            holder.moneyText.setText(currentItem.xfgz);
            holder.activityText.setText(currentItem.successorActivity);
            // Takes characters 5–6, 8–9 and 11–12 of accomplishTime and joins them with fixed unit
            // characters, so the string must be at least 13 characters long or substring throws.
            holder.timeText.setText(new StringBuilder(String.valueOf(currentItem.accomplishTime.substring(5, 7))).append("月").append(currentItem.accomplishTime.substring(8, 10)).append("日").append(currentItem.accomplishTime.substring(11, 13)).append("点").toString());
            // Shows joined and maximum members; for example, count 3 and maxmember 8 give "3/8".
            holder.numText.setText(currentItem.count + "/" + currentItem.maxmember);
            // The heads are rebuilt on each bind, so a recycled holder shows only this row's.
            holder.userHeadLayout.removeAllViews();
            for (int i = 0; i < currentItem.uyqList.size(); i++) {
                View itemView = LayoutInflater.from(YueQiuAdapter.this.activity).inflate(R.layout.item_theball_img, null);
                SimpleDraweeView iconView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_user_icon);
                TextView nameView = (TextView) itemView.findViewById(R.id.text_user_name);
                FrescoImageUtils.loadImageOrDefault(iconView, currentItem.uyqList.get(i).icon, currentItem.uyqList.get(i).sex);
                nameView.setText(currentItem.uyqList.get(i).uname + "");
                holder.userHeadLayout.addView(itemView);
            }
            // Only my_or_join_type 0 hides the status icon; any other value shows it.
            if (currentItem.my_or_join_type == 0) {
                holder.statusIcon.setVisibility(View.GONE);
            } else {
                holder.statusIcon.setVisibility(View.VISIBLE);
            }

            // Each handled status shows one of the four layouts and stores the detail height in
            // the item before the isZk check reads it, so this switch must stay ahead of
            // expandView. Statuses 1 and 2 use 210 and show the button; 3 and 4 use 160 and hide
            // it. Other status values change none of these views or heights.
            switch (currentItem.status) {
                case 1:
                    holder.enrollLayout.setVisibility(View.VISIBLE);
                    holder.finishLayout.setVisibility(View.GONE);
                    holder.successLayout.setVisibility(View.GONE);
                    holder.failLayout.setVisibility(View.GONE);
                    holder.joinButton.setVisibility(View.VISIBLE);
                    holder.joinButton.setText("取消参与");
                    items.get(position).layoutHeight = 210;
                    break;

                case 2:
                    holder.enrollLayout.setVisibility(View.GONE);
                    holder.finishLayout.setVisibility(View.VISIBLE);
                    holder.successLayout.setVisibility(View.GONE);
                    holder.failLayout.setVisibility(View.GONE);
                    holder.joinButton.setVisibility(View.VISIBLE);

                    // Within status 2, yqStatus 2 picks the success label for the button, and any
                    // other value picks the sign-in label.
                    if (currentItem.yqStatus == 2) {
                        holder.joinButton.setText("签到成功");
                    } else {
                        holder.joinButton.setText("签到");
                    }

                    items.get(position).layoutHeight = 210;
                    break;

                case 3:
                    holder.enrollLayout.setVisibility(View.GONE);
                    holder.finishLayout.setVisibility(View.GONE);
                    holder.successLayout.setVisibility(View.VISIBLE);
                    holder.failLayout.setVisibility(View.GONE);
                    holder.joinButton.setVisibility(View.GONE);
                    items.get(position).layoutHeight = 160;
                    break;

                case 4:
                    holder.enrollLayout.setVisibility(View.GONE);
                    holder.finishLayout.setVisibility(View.GONE);
                    holder.successLayout.setVisibility(View.GONE);
                    holder.failLayout.setVisibility(View.VISIBLE);
                    holder.joinButton.setVisibility(View.GONE);
                    items.get(position).layoutHeight = 160;
                    break;
            }

            // Runs an animation on every bind, so a notifyDataSetChanged replays the expand or
            // collapse for each visible row.
            if (currentItem.isZk) {
                YueQiuAdapter.this.expandView(holder.expandLayout, currentItem.layoutHeight);
            } else {
                YueQiuAdapter.this.collapseView(holder.expandLayout);
            }
            // The listeners capture this position and item, so they act on this bind's data until
            // the holder is bound again.
            holder.itemLayout.setOnClickListener(new YueExpandClickListener(this, position));
            holder.joinButton.setOnClickListener(new YueActionClickListener(this, currentItem));
            holder.addressButton.setOnClickListener(new YueLocationClickListener(this, currentItem));
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
    /**
     * Holds references to every view bindHolder writes to, looked up once when a row is inflated.
     */
    public static class YueViewHolder
    extends RecyclerView.ViewHolder {
    	
    	FrameLayout itemLayout;
    	SimpleDraweeView coverImage;
    	Button joinButton;
    	ImageView statusIcon;
    	TextView mdText;
    	Button addressButton;
    	TextView moneyText;
    	TextView activityText;
    	TextView numText;
    	TextView timeText;
    	LinearLayout enrollLayout; //正在报名layout
    	LinearLayout finishLayout; //已经开始layout
    	LinearLayout successLayout; //已经成功
    	LinearLayout failLayout; //已经失败
    	LinearLayout expandLayout; //扩展区域
    	LinearLayout userHeadLayout; //用户头像
        public YueViewHolder(View itemView) {
        super(itemView);
        this.coverImage = (SimpleDraweeView) itemView.findViewById(R.id.sdview_tab_img);
        this.mdText = (TextView) itemView.findViewById(R.id.text_yue_md);
        this.addressButton = (Button) itemView.findViewById(R.id.text_yue_address);
        this.moneyText = (TextView) itemView.findViewById(R.id.text_yue_money);
        this.activityText = (TextView) itemView.findViewById(R.id.text_yue_hd);
        this.numText = (TextView) itemView.findViewById(R.id.text_yue_num);
        this.itemLayout = (FrameLayout) itemView.findViewById(R.id.layout_yue);
        this.timeText = (TextView) itemView.findViewById(R.id.text_yue_time);
        this.enrollLayout = (LinearLayout) itemView.findViewById(R.id.layout_zzbm);
        this.finishLayout = (LinearLayout) itemView.findViewById(R.id.layout_yjks);
        this.successLayout = (LinearLayout) itemView.findViewById(R.id.layout_yjcg);
        this.failLayout = (LinearLayout) itemView.findViewById(R.id.layout_yjsb);
        this.expandLayout = (LinearLayout) itemView.findViewById(R.id.layout2);
        this.userHeadLayout = (LinearLayout) itemView.findViewById(R.id.layout_userhead);
        this.joinButton = (Button) itemView.findViewById(R.id.btn_yueqiu);
        this.statusIcon = (ImageView) itemView.findViewById(R.id.img_yqwfq);
        }
    }

    /**
     * Passed to updateInviteStatus; both outcomes are ignored.
     */
    static class UpdateStatusCallback extends HttpAppObjectCallBcak<Object> {
        final YueQiuAdapter adapter;

        UpdateStatusCallback(YueQiuAdapter yueQiuAdapter, Class cls, Activity activity) {
            super(cls, activity);
            this.adapter = yueQiuAdapter;
        }

        @Override
        public void onFailures(int errorCode, String messages) {
        }

        @Override
        public void onSuccess(Object bodyBean) {
        }
    }

    /**
     * Carries the item to remove, and passes a loading message to the base callback.
     */
    static class CancelJoinCallback extends HttpAppObjectCallBcak<Object> {
        final YueQiuAdapter adapter;
        final YuebaVo yuebaVo;

        CancelJoinCallback(YueQiuAdapter yueQiuAdapter, Class cls, Activity activity, String str, YuebaVo yuebaVo) {
            super(cls, activity, str);
            this.adapter = yueQiuAdapter;
            this.yuebaVo = yuebaVo;
        }

        @Override
        public void onFailures(int errorCode, String messages) {
            // Shows the server's message unchanged.
            ToastUtils.showToastMessage(this.adapter.activity, messages);
        }

        @Override
        public void onSuccess(Object bean) {
            ToastUtils.showToastMessage(this.adapter.activity, "已取消该约球");
            // Removes by object rather than by position, so rows added or removed while the
            // request ran do not change which item goes. remove uses equals, so with duplicate
            // equal items only the first match is removed.
            this.adapter.items.remove(this.yuebaVo);
            this.adapter.notifyDataSetChanged();
        }
    }

}
