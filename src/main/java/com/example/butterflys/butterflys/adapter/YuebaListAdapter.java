/*
 * Binds YuebaVo items to expandable rows. Each row has a header showing the first participant's
 * avatar and several text fields, and an expand area holding all participants' avatars. An item's
 * status picks which of four status areas and the sign-up button are visible, and sets
 * layoutHeight, the expanded height in dp. The item's isZk flag decides whether the expand area
 * animates open to that height or down to 0. ToggleExpandClickListener flips isZk, the address
 * button opens a map choice dialog, and the sign-up button calls signUp, whose callback removes
 * the item on success.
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
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class YuebaListAdapter  extends RecyclerView.Adapter<YuebaListAdapter.YuebaViewHolder> {

	public static class YuebaViewHolder extends RecyclerView.ViewHolder {
		SimpleDraweeView tabImage;// 用户头像
		TextView titleText;
		Button addressButton; //地址信息
		TextView moneyText;
		TextView activityText;
		TextView timeText; // 活动时间
		TextView countText;
		LinearLayout expandLayout;//扩张item布局
		FrameLayout itemLayout;//整个Item布局
		LinearLayout signUpLayout;//报名区域
		LinearLayout notStartedLayout;//尚未开始区
		LinearLayout succeededLayout;//报名成功区
		LinearLayout failedLayout;//报名失败区
		LinearLayout userHeadsLayout;//头像展开区域
		Button signUpButton;

		public YuebaViewHolder(View itemView) {
			super(itemView);
			tabImage = (SimpleDraweeView) itemView.findViewById(R.id.sdview_tab_img);
			titleText = (TextView) itemView.findViewById(R.id.text_yue_md);
			addressButton = (Button) itemView.findViewById(R.id.text_yue_address);
			moneyText = (TextView) itemView.findViewById(R.id.text_yue_money);
			activityText = (TextView) itemView.findViewById(R.id.text_yue_hd);
			countText = (TextView) itemView.findViewById(R.id.text_yue_num);
			itemLayout = (FrameLayout) itemView.findViewById(R.id.layout_yue);
			timeText = (TextView) itemView.findViewById(R.id.text_yue_time);
			signUpLayout = (LinearLayout) itemView.findViewById(R.id.layout_zzbm);
			notStartedLayout = (LinearLayout) itemView.findViewById(R.id.layout_yjks);
			succeededLayout = (LinearLayout) itemView.findViewById(R.id.layout_yjcg);
			failedLayout = (LinearLayout) itemView.findViewById(R.id.layout_yjsb);
			expandLayout = (LinearLayout) itemView.findViewById(R.id.layout2);
			userHeadsLayout = (LinearLayout) itemView.findViewById(R.id.layout_userhead);
			signUpButton = (Button) itemView.findViewById(R.id.btn_yueqiu);
		}
	}

	/**
	 * Read directly by the listeners and callbacks in this package to start dialogs and change
	 * items.
	 */
	public Activity activity;
	public List<YuebaVo> yuebas;



	public YuebaListAdapter(List<YuebaVo> ms, Activity activity) {
		this.activity = activity;
		this.yuebas = ms;

	}

	/**
	 * Returns an animator that is not yet started, running from start to end pixels. Its listener
	 * writes each value into the view's layout height.
	 */
	@SuppressLint("NewApi")
	private ValueAnimator animateHeight(View view, int start, int end) {
		ValueAnimator va = ValueAnimator.ofInt(start, end);
		va.addUpdateListener(new ViewHeightAnimatorListener(this,view));
		return va;
	}

	@SuppressLint("NewApi")
	private void collapse(View view) {
		// Starts from the view's current measured height, so a view that was never laid out
		// animates from 0 to 0 and is then hidden.
		ValueAnimator va = animateHeight(view, view.getHeight(), 0);
		va.addListener(new HideViewAnimatorListener(this,view));
		va.start();
	}

	@SuppressLint("NewApi")
	private void expand(View view, int height) {
		// The view is made visible before its height grows, so it appears as the animation runs.
		view.setVisibility(View.VISIBLE);
		// The height is given in dp and converted to pixels; for example, 210 dp at a density
		// factor of 3 gives 630 px.
		ValueAnimator va = animateHeight(view, 0, DensityUtils.dip2px(activity,height));
		va.start();
		va.addUpdateListener(new LayoutHeightUpdateListener(this));
	}

	@Override
	public int getItemCount() {
		// The list must be non-null once the adapter is attached, since its size is read without a
		// check.
		return yuebas.size();
	}

	public YuebaViewHolder createHolder(ViewGroup parent, int viewType) {
		View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintabone_layout_03, parent, false);
		return new YuebaViewHolder(v);
	}

	@Override
	public YuebaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(YuebaViewHolder holder, int position) {
		bindHolder(holder,position);

	}

	public void bindHolder(YuebaViewHolder holder, final int pos) {
		YuebaVo v = yuebas.get(pos);
		if (null == v) {
			return;
		}

		// An empty participant list skips the header avatar, so a recycled holder keeps the
		// previous row's image there.
		if(v.uyqList.size() >0){
			FrescoImageUtils.loadImageOrDefault(holder.tabImage,v.uyqList.get(0).icon,v.uyqList.get(0).sex);
		}

		holder.titleText.setText(v.yq_manifesto);
		holder.addressButton.setText(v.qf_address);
		holder.moneyText.setText(v.xfgz);
		holder.activityText.setText(v.successorActivity);
		// Takes characters 5–6, 8–9 and 11–12 as month, day and hour, so the time string must be
		// at least 13 characters long in a fixed layout. A shorter string throws
		// StringIndexOutOfBoundsException.
		holder.timeText.setText(v.accomplishTime.substring(5,7)+
				"月"+
				v.accomplishTime.substring(8,10)+
				"日"+ v.accomplishTime.substring(11,13)+
				"点");
		// Shows the current count over the maximum, for example "3/10".
		holder.countText.setText(v.count + "/" + v.maxmember);

		// Avatars are rebuilt on each bind, so a rebound holder shows only this row's.
		holder.userHeadsLayout.removeAllViews();
		for (int i = 0; i < v.uyqList.size(); i++) {
			View view = LayoutInflater.from(activity).inflate(R.layout.item_theball_img, null);
			SimpleDraweeView sdv = (SimpleDraweeView) view.findViewById(R.id.sdv_user_icon);
			TextView textView = (TextView) view.findViewById(R.id.text_user_name);

			FrescoImageUtils.loadImageOrDefault(sdv,v.uyqList.get(i).icon,v.uyqList.get(i).sex);
			textView.setText("" + v.uyqList.get(i).uname);

			holder.userHeadsLayout.addView(view);
		}

		// Each status also stores the expanded height on the item: 210 dp for status 1, where the
		// sign-up button is shown, and 160 dp for the others. This must happen before the isZk
		// check below reads layoutHeight.
		if(v.status == 1){//正在报名
			holder.signUpLayout.setVisibility(View.VISIBLE);
			holder.notStartedLayout.setVisibility(View.GONE);
			holder.succeededLayout.setVisibility(View.GONE);
			holder.failedLayout.setVisibility(View.GONE);
			holder.signUpButton.setVisibility(View.VISIBLE);
			holder.signUpButton.setText("报名参与");
			yuebas.get(pos).layoutHeight = 210;//展开区域的高度
		}else if(v.status == 2){//尚未开始
			holder.signUpLayout.setVisibility(View.GONE);
			holder.notStartedLayout.setVisibility(View.VISIBLE);
			holder.succeededLayout.setVisibility(View.GONE);
			holder.failedLayout.setVisibility(View.GONE);
			holder.signUpButton.setVisibility(View.GONE);
			yuebas.get(pos).layoutHeight = 160;//展开区域的高度
		}else if(v.status == 3){//报名成功
			holder.signUpLayout.setVisibility(View.GONE);
			holder.notStartedLayout.setVisibility(View.GONE);
			holder.succeededLayout.setVisibility(View.VISIBLE);
			holder.failedLayout.setVisibility(View.GONE);
			holder.signUpButton.setVisibility(View.GONE);
			yuebas.get(pos).layoutHeight = 160;//展开区域的高度
		}else if(v.status == 4){//报名失败
			holder.signUpLayout.setVisibility(View.GONE);
			holder.notStartedLayout.setVisibility(View.GONE);
			holder.succeededLayout.setVisibility(View.GONE);
			holder.failedLayout.setVisibility(View.VISIBLE);
			holder.signUpButton.setVisibility(View.GONE);
			yuebas.get(pos).layoutHeight = 160;//展开区域的高度
		}
		// expand or collapse runs on every bind, so each notifyDataSetChanged replays the
		// animation for every visible row.
		if(v.isZk){
			expand(holder.expandLayout,v.layoutHeight);
		}else{
			collapse(holder.expandLayout);
		}

		// The listeners capture the position and item from this bind. The toggle and sign-up then
		// act on the row as it was when last bound.
		holder.itemLayout.setOnClickListener(new ToggleExpandClickListener(this, pos));
		holder.signUpButton.setOnClickListener(new YuebaSignUpClickListener(this, v, pos));
		holder.addressButton.setOnClickListener(new YuebaLocationClickListener(this, v));
	}

	/**
	 * Replaces the list reference and redraws every row. Pending callbacks read adapter.yuebas
	 * when they complete, so they operate on the new list.
	 */
	public void setList(List<YuebaVo> ms) {
		this.yuebas = ms;
		notifyDataSetChanged();
	}

	/**
	 * Adds to the current list in place, so that list must support addAll, and then opens the
	 * first row. When the list is still empty, nothing is expanded.
	 */
	public void appendList(List<YuebaVo> ms) {
		this.yuebas.addAll(ms);
		if(yuebas.size() >  0){
			yuebas.get(0).isZk = true;
		}
		notifyDataSetChanged();
	}

	/**
	 * On success, SignUpCallback drops the item from the list and points the user to
	 * 我-我的约球.
	 */
	void signUp(YuebaVo v,int position){
		// Sends the item id with the hosting activity through ButterflyApi.loadInviteRewards. The
		// callback captures the item at this position at tap time.
		ButterflyApi.loadInviteRewards(activity,v.id, new SignUpCallback(this, Object.class, activity, "正在提交您的报名信息...", position));

	}

	/**
	 * Callback for the sign-up request. A failure shows the returned message as a toast.
	 */
	static class SignUpCallback extends HttpAppObjectCallBcak<Object> {
		final YuebaListAdapter adapter;
		final int position;
		private final Object item;

		SignUpCallback(YuebaListAdapter yuebaListAdapter, Class cls, Activity activity, String str, int i) {
			super(cls, activity, str);
			this.adapter = yuebaListAdapter;
			this.position = i;
			// Holding the item itself lets onSuccess remove the right row even if positions have
			// changed since the tap.
			this.item = yuebaListAdapter.yuebas.get(i);
		}

		@Override
		public void onFailures(int errorCode, String messages) {
			ToastUtils.showToastMessage(this.adapter.activity, messages);
		}

		@Override
		public void onSuccess(Object bean) {
			ToastUtils.showToastMessage(this.adapter.activity, "报名成功,请在“我-我的约球”中查看");
			// Drops the row by its captured item once sign-up succeeds, so earlier removals do not
			// shift it.
			this.adapter.yuebas.remove(this.item);
			// Redraws all rows so later items move up and keep their listeners bound to their new
			// positions.
			this.adapter.notifyDataSetChanged();
		}
	}





}
