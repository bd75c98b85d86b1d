package com.example.butterflys.butterflys.fragment;

import android.support.v7.widget.RecyclerView;

import com.example.butterflys.butterflys.utils.FrescoImageUtils;

class MyZdScrollListener extends RecyclerView.OnScrollListener {

    final MyZdFragment fragment;

    MyZdScrollListener(MyZdFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // newState 0 and 1 are RecyclerView's idle and dragging states; state 2, settling, clears
        // neither cache.
        if(newState == 0){
            //空闲状态
            FrescoImageUtils.clearDiskCache();
        }else if(newState == 1){
            //滑动
            FrescoImageUtils.clearMemoryCache();
        }
    }

}
