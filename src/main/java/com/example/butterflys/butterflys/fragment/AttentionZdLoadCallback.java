/*
 * Applies the outcome of one AttentionZdFragment.loadData request to that fragment: its adapter,
 * paging fields, header row and visible layouts. Each instance belongs to a single request, with
 * the fragment and isLoadMore set at construction.
 */
package com.example.butterflys.butterflys.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.AttentionZdListVo;
import com.example.butterflys.butterflys.utils.ToastUtils;

class AttentionZdLoadCallback extends HttpAppArrayCallBcak<AttentionZdListVo> {
    final AttentionZdFragment fragment;
    final boolean isLoadMore;
    AttentionZdLoadCallback(AttentionZdFragment fragment, Class cls, Activity activity, boolean isLoadMore) {
        super(cls, activity);
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onFailures(int error_no, String error_msg) {
        ToastUtils.showToastMessage(fragment.getActivity(), error_msg);
        if (isLoadMore) {
            fragment.page--;
        }
        if( error_no == -1 ) {
            fragment.state = 3;
            fragment.showError();
        }
        fragment.showList();
        fragment.headerLayout.setVisibility(View.GONE);
        fragment.footerText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // false ends the pull-to-refresh indicator, true the load-more one.
        if(!isLoadMore) {
            fragment.recyclerView.refreshComplete();
        } else {
            fragment.recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onSuccess(AttentionZdListVo attentionZdListVo) {
        if(isLoadMore) {
            fragment.adapter.appendSelectQuanList(attentionZdListVo.data);
        } else {
            fragment.adapter.setSelectQuanList(attentionZdListVo.data);
        }
        if(attentionZdListVo.data.size() < fragment.pageSize) {  //不足一页说明没有更多数据
            fragment.hasMore = false;
            fragment.headerLayout.setVisibility(View.GONE);
            fragment.footerText.setVisibility(View.VISIBLE);
        } else {
            fragment.hasMore = true;
            fragment.footerText.setVisibility(View.GONE);
            fragment.headerLayout.setVisibility(View.VISIBLE);
            fragment.recyclerView.refreshComplete();
        }
        fragment.showList();
        // The empty layout needs three things together: no rows, a non-load-more request and an
        // empty keyword. Example: a search for "abc" with no matches keeps the list visible with
        // no rows instead of showing the empty layout.
        if(attentionZdListVo.data.size() > 0 || isLoadMore || !TextUtils.isEmpty(fragment.keyword)){

        } else {  //空布局显示控制
            fragment.loadingDialog.dismiss();
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }

    }
}
