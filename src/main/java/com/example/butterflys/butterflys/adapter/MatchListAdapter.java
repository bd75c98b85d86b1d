/*
 * Binds match items to RecyclerView rows with an image sized from the screen width, a name, an
 * intro and a status label. The adapter keeps the hosting activity and a type value, and each row
 * tap passes both to MatchItemClickListener, which opens the screen for the match's status.
 * setList replaces the backing list and appendList adds to it in place. Both redraw every row.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.MatchViewHolder> {

	public static class MatchViewHolder extends RecyclerView.ViewHolder {
		SimpleDraweeView matchImage;
		TextView titleText;
		TextView contentText;
		TextView statusText;
		LinearLayout itemLayout;

		public MatchViewHolder(View itemView) {
			super(itemView);
			matchImage = (SimpleDraweeView) itemView.findViewById(R.id.sdview_match_img);
			titleText = (TextView) itemView.findViewById(R.id.text_match_title);
			contentText = (TextView) itemView.findViewById(R.id.text_macth_content);
			statusText = (TextView) itemView.findViewById(R.id.text_match_status);
			itemLayout = (LinearLayout) itemView.findViewById(R.id.layout);
		}
	}

	public Activity activity;
	public List<YuebaVo> matches;
	/**
	 * Passed unchanged into every intent that MatchItemClickListener builds, under the extra
	 * "type".
	 */
	public int type;
	public MatchListAdapter(List<YuebaVo> ms, Activity activity, int type) {
		this.activity = activity;
		this.matches = ms;
		this.type = type;
	}

	@Override
	public int getItemCount() {
		return matches.size();
	}

	public MatchViewHolder createHolder(ViewGroup parent, int viewType) {
		View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_macth, parent, false);
		// Padding is 5 dp left and right, 10 dp on top and 0 at the bottom, converted to pixels
		// for this activity's density.
		v.setPadding(DensityUtils.dip2px(activity,5.0F),DensityUtils.dip2px(activity,10.0F),DensityUtils.dip2px(activity,5.0F),0);
		return new MatchViewHolder(v);
	}

	@Override
	public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(MatchViewHolder holder, int position) {
		bindHolder(holder,position);

	}

	public void bindHolder(MatchViewHolder holder, int pos) {
		YuebaVo v = matches.get(pos);
		if (null == v) {
			return;
		}

		// For example, with a screen width of 1080 px and dip2px giving 60 for 20 dp and 30 for 10
		// dp, the image is (1080-60)/2 = 510 px wide and (1080-30)/3 = 350 px tall.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(MiscUtils.getScreenWidth(activity) - DensityUtils.dip2px(activity, 20.0F))/2,
				(MiscUtils.getScreenWidth(activity) - DensityUtils.dip2px(activity, 10.0F))/3);
		holder.matchImage.setLayoutParams(layoutParams);

		FrescoImageUtils.loadImage(holder.matchImage,v.competition_image_url);
		holder.titleText.setText(v.competition_name);
		holder.contentText.setText("简介：" + v.competition_intro);
		// A status outside 1 to 4 sets no text, so a recycled holder keeps the previous row's
		// label.
		if (v.status == 1) {
			holder.statusText.setText("正在报名");
		}else if (v.status == 2) {
			holder.statusText.setText("即将开始");
		}else if (v.status == 3) {
			holder.statusText.setText("正在进行");
		}else if (v.status == 4) {
			holder.statusText.setText("已经结束");
		}

		// Each bind creates a new listener holding this row's match, so a recycled holder opens
		// the match it shows now.
		holder.itemLayout.setOnClickListener(new MatchItemClickListener(this,v));
	}

	public void setList(List<YuebaVo> ms) {
		this.matches = ms;
		notifyDataSetChanged();
	}

	/**
	 * Adds to the current list object in place, so that list must support addAll. The list passed
	 * to the constructor or to setList is changed too.
	 */
	public void appendList(List<YuebaVo> ms) {
		this.matches.addAll(ms);
		notifyDataSetChanged();
	}

}
