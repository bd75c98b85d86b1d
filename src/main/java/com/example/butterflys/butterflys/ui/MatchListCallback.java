/*
 * Handles the response of one MatchActivity page request, writing straight into the activity's
 * package-private fields. A new callback is built for each request, so fromLoadMore fixes two
 * things: whether rows are appended or replace the list, and which pull-to-refresh state onFinish
 * ends.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;
import android.view.View;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.YuebaListVo;
import com.example.butterflys.butterflys.utils.ToastUtils;

class MatchListCallback extends
		HttpAppArrayCallBcak<YuebaListVo> {
	final MatchActivity owner;
	final boolean fromLoadMore;
	MatchListCallback(MatchActivity owner,Class e, Activity activity, boolean fromLoadMore) {
		super(e, activity);
		this.owner=owner;
		this.fromLoadMore = fromLoadMore;
	}

	@Override
	public void onSuccess(final YuebaListVo o) {
		if (fromLoadMore) {
			owner.matchadapter.appendList(o.data);
		} else {
			owner.matchadapter.setList(o.data);
		}
		// A page shorter than pageSize, e.g. 4 rows of 10, marks the end. Further loading is
		// turned off and the footer switches to layout02.
		if (o.data.size() < owner.pageSize) {// 全部加载完成
			owner.isLoadMore = false;
			owner.layout01.setVisibility(View.GONE);
			owner.layout02.setVisibility(View.VISIBLE);
		} else {
			owner.isLoadMore = true;
			owner.layout02.setVisibility(View.GONE);
			owner.layout01.setVisibility(View.VISIBLE);
			owner.mRecyclerView.loadMoreComplete();
		}
		owner.stopAnim();
	}

	@Override
	public void onFailures(final int errorNo, final String errorMessage) {
		ToastUtils.showToastMessage(owner.aty, errorMessage);
		// Only error number -1 switches to the error view, whose retry asks for the same page again.
		// Other errors just show the toast, and a load-more's page is put back.
		if (errorNo == -1) {
			owner.loading = 3;
			owner.error();
		} else if (fromLoadMore) {
			owner.pageNow--;
		}
		owner.stopAnim();

	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Ends the load-more spinner or the refresh spinner to match the kind of request this
		// callback was built for.
		if (fromLoadMore) {
			owner.mRecyclerView.loadMoreComplete();
		} else {
			owner.mRecyclerView.refreshComplete();
		}
	}

}
