/*
 * Scroll listener for MyZdFragment's list that clears Fresco caches through FrescoImageUtils
 * according to scroll state: the disk cache when scrolling stops and the memory cache when the
 * user starts dragging.
 */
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
        // The super call runs first. The choice below depends only on newState, not on the
        // RecyclerView passed in.
        super.onScrollStateChanged(recyclerView, newState);
        // Settling clears neither cache.
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            //空闲状态
            FrescoImageUtils.clearDiskCache();
        }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
            //滑动
            FrescoImageUtils.clearMemoryCache();
        }
    }

}
