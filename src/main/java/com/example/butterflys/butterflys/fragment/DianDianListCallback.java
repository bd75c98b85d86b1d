/*
 * Applies one DianDianFragment.loadData result. Rows replace or extend the adapter, and the header
 * row switches between its loading and end states. Failures roll back paging, or move the fragment
 * to its error state.
 */
package com.example.butterflys.butterflys.fragment;

import android.app.Activity;
import android.view.View;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.DianDianListVo;
import com.example.butterflys.butterflys.utils.ToastUtils;

class DianDianListCallback extends HttpAppArrayCallBcak<DianDianListVo> {
    final DianDianFragment fragment;
    final boolean isLoadMore;

    DianDianListCallback(DianDianFragment fragment, Class cls, Activity activity, boolean isLoadMore) {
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
    public void onSuccess(DianDianListVo dianDianListVo) {
        if(isLoadMore) {
            fragment.adapter.addItems(dianDianListVo.data);
        } else {
            // On the first result after cached items were shown, the rows go after those items and
            // fromDraft is cleared, so later refreshes replace the whole list.
            if(fragment.fromDraft){
                fragment.adapter.addItems(dianDianListVo.data);
                fragment.fromDraft = false;
            } else {
                fragment.adapter.setItems(dianDianListVo.data);
            }
        }
        // Example with pageSize 10: 6 rows end the list and show headerText, while 10 rows keep
        // headerLayout. The draft row is hidden in both cases.
        if(dianDianListVo.data.size() < fragment.pageSize) {  //不足一页说明没有更多数据
            fragment.hasMore = false;
            fragment.headerLayout.setVisibility(View.GONE);
            fragment.headerText.setVisibility(View.VISIBLE);
            fragment.draftLayout.setVisibility(View.GONE);
        } else {
            fragment.hasMore = true;
            fragment.headerText.setVisibility(View.GONE);
            fragment.headerLayout.setVisibility(View.VISIBLE);
            fragment.draftLayout.setVisibility(View.GONE);
            fragment.recyclerView.refreshComplete();
        }
        fragment.showList();
        // The empty layout appears only when a non-load-more request returns no rows; showList has
        // just made the list visible, so it is hidden again here.
        if(dianDianListVo.data.size() > 0 || isLoadMore){

        } else {  //空布局显示控制
            fragment.loadingDialog.dismiss();
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }

    }
}
