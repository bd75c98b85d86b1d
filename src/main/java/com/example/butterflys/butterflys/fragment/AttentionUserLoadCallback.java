/*
 * Receives the result of one AttentionUserFragment.loadData request and applies it to that
 * fragment's adapter, paging fields and views. The fragment and the isLoadMore flag are fixed at
 * construction, so each request gets its own callback.
 */
package com.example.butterflys.butterflys.fragment;

import android.app.Activity;
import android.view.View;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.AttentionUserListVo;
import com.example.butterflys.butterflys.utils.ToastUtils;

class AttentionUserLoadCallback extends HttpAppArrayCallBcak<AttentionUserListVo> {
    final AttentionUserFragment fragment;
    final boolean isLoadMore;

    AttentionUserLoadCallback(AttentionUserFragment fragment, Class cls, Activity activity, boolean isLoadMore) {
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
    public void onSuccess(AttentionUserListVo attentionUserListVo) {
        if(isLoadMore) {
            fragment.adapter.addUsers(attentionUserListVo.data);
        } else {
            fragment.adapter.setUsers(attentionUserListVo.data);
        }
        if(attentionUserListVo.data.size() < fragment.pageSize) {  //不足一页说明没有更多数据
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
        // The empty layout is used only when a first-page load returns nothing. showList has just
        // made the list visible, so it is hidden again here.
        if(attentionUserListVo.data.size() > 0 || isLoadMore){

        } else {  //空布局显示控制
            fragment.loadingDialog.dismiss();
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }

    }
}
