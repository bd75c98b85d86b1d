/*
 * Binds a list of circles to RecyclerView rows showing name, intro, member count, rank and an icon
 * loaded through FrescoImageUtils. The row button depends on MyQuanPrefs: with no stored circle
 * name it opens the join screen, otherwise it toggles follow state through FollowClickListener,
 * which calls follow or unfollow here. Those send a ButterflyApi request whose callback, on
 * success, sets gz_status on the affected item and redraws every row. Failures show the returned
 * message as a toast. Tapping the row itself goes to CircleDetailClickListener.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CircleListAdapter extends RecyclerView.Adapter<CircleListAdapter.CircleViewHolder> {

	public static class CircleViewHolder extends RecyclerView.ViewHolder {
		SimpleDraweeView iconView;
		TextView titleText;
		TextView memberText;
		TextView introText;
		Button actionButton;
		LinearLayout itemLayout;

		public CircleViewHolder(View itemView) {
			super(itemView);
			titleText = (TextView) itemView.findViewById(R.id.text_zdname);
			memberText = (TextView) itemView.findViewById(R.id.txt_xinxi);
			introText = (TextView) itemView.findViewById(R.id.txt_zmnr);
			actionButton = (Button) itemView.findViewById(R.id.btn_sqjr);
			iconView = (SimpleDraweeView) itemView.findViewById(R.id.sdview_img);
			itemLayout = (LinearLayout) itemView.findViewById(R.id.layout);
		}
	}

	/**
	 * The row listeners and callbacks read both fields directly to start activities, show toasts
	 * and update items.
	 */
	public Activity activity;
	public List<SelectMyQuanVo> circles;
	public CircleListAdapter(List<SelectMyQuanVo> circles, Activity activity) {
		this.activity = activity;
		this.circles = circles;
	}

	@Override
	public int getItemCount() {
		// The list must be non-null once the adapter is attached, since its size is read here
		// without a check.
		return circles.size();
	}

	public CircleViewHolder createHolder(ViewGroup parent, int viewType) {
		View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit, parent, false);
		return new CircleViewHolder(v);
	}

	/**
	 * Passes the circle id to ButterflyApi.loadCircleManagers. The callback captures the item at
	 * this position now, when the button is tapped.
	 */
	void follow(long id,int position) {
		ButterflyApi.loadCircleManagers(id, new FollowCircleCallback(this, Object.class, activity, "正在关注...", position));
	}

	/**
	 * Passes the circle id to ButterflyApi.loadCircleMessages. The callback keeps only the
	 * position and looks the item up again when the response arrives.
	 */
	void unfollow(long id,int position) {
		ButterflyApi.loadCircleMessages(id, new UnfollowCircleCallback(this, Object.class, activity, "正在取消关注...", position));
	}

	@Override
	public CircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(CircleViewHolder holder, int position) {
		bindHolder(holder,position);

	}

	/**
	 * A null item returns before any view is set, so a recycled holder keeps whatever the previous
	 * row bound.
	 */
	public void bindHolder(CircleViewHolder holder, int position) {
		SelectMyQuanVo v = circles.get(position);
		if (null == v) {
			return;
		}

		holder.titleText.setText(v.circleName);
		holder.introText.setText(v.circleIntro);
		// For example, a member count of 12 and rank 3 produce "成员 12     排名 No.3", with five
		// spaces between the two parts.
		holder.memberText.setText("成员 " + v.circle_r_count + "     排名 No." + v.circle_integeral_rank);
		FrescoImageUtils.loadImage(holder.iconView,v.circleIcon);

		// TextUtils.isEmpty treats null and "" alike, so a missing stored name also selects the
		// join button.
		if (TextUtils.isEmpty(MyQuanPrefs.getCircleName())) { // 没有加入圈子
			holder.actionButton.setText("申请加入");
			holder.actionButton.setOnClickListener(new JoinCircleClickListener(this, v));
		} else {
			// The same getGz_status flag is read again in FollowClickListener at click time to
			// choose between unfollow and follow, so the label and the action agree while the item
			// is unchanged.
			if (v.getGz_status()) {
				holder.actionButton.setText("取消关注");
			} else {
				holder.actionButton.setText("关注");
			}
			holder.actionButton.setOnClickListener(new FollowClickListener(this, v, position));
		}

		// A new listener is built on every bind, so the row tap always refers to the item bound
		// most recently.
		holder.itemLayout.setOnClickListener(new CircleDetailClickListener(this, v));
	}

	/**
	 * Replaces the list reference rather than copying it, then redraws all rows. Callbacks still
	 * pending read adapter.circles when they complete, so they operate on the new list.
	 */
	public void setList(List<SelectMyQuanVo> ms) {
		this.circles = ms;
		notifyDataSetChanged();
	}

	/**
	 * Callback for the follow request. It toasts the result and marks the followed item in the
	 * adapter's current list.
	 */
	static class FollowCircleCallback extends HttpAppArrayCallBcak<Object> {
		final CircleListAdapter adapter;
		final int position;
		private final Object circle;

		FollowCircleCallback(CircleListAdapter circleListAdapter, Class cls, Activity activity, String str, int i) {
			super(cls, activity, str);
			this.adapter = circleListAdapter;
			this.position = i;
			// Captures the item at construction time, that is, when the button is tapped, so the
			// lookup in onSuccess does not depend on the position still being the same.
			this.circle = circleListAdapter.circles.get(i);
		}

		@Override
		public void onFailures(int errorCode, String messages) {
			ToastUtils.showToastMessage(this.adapter.activity, messages);
		}

		@Override
		public void onSuccess(Object bean) {
			ToastUtils.showToastMessage(this.adapter.activity, "关注成功");
			// Updates the circle captured when the request was made, wherever it now sits in the list.
			int index = this.adapter.circles.indexOf(this.circle);
			// If the captured item is no longer in the list, for example after setList, indexOf
			// returns -1 and nothing is changed or redrawn.
			if (index >= 0) {
				// Writes 1 to the raw flag that UnfollowCircleCallback later resets to 0, then
				// redraws so bindHolder picks the new button label.
				this.adapter.circles.get(index).gz_status = 1;
				this.adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Callback for the unfollow request on a circle row, the counterpart of
	 * FollowCircleCallback.
	 */
	static class UnfollowCircleCallback extends HttpAppArrayCallBcak<Object> {
		final CircleListAdapter adapter;
		final int position;

		UnfollowCircleCallback(CircleListAdapter circleListAdapter, Class cls, Activity activity, String str, int i) {
			super(cls, activity, str);
			this.adapter = circleListAdapter;
			this.position = i;
		}

		@Override
		public void onFailures(int errorCode, String messages) {
			ToastUtils.showToastMessage(this.adapter.activity, messages);
		}

		@Override
		public void onSuccess(Object bean) {
			ToastUtils.showToastMessage(this.adapter.activity, "已取消关注");
			// The item is found by the position captured at click time, so it is read from
			// whatever list adapter.circles holds when the response arrives.
			this.adapter.circles.get(this.position).gz_status = 0;
			this.adapter.notifyDataSetChanged();
		}
	}

}
