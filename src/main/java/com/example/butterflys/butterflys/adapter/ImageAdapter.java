/*
 * Pages a carousel of match images, one SimpleDraweeView for each YuebaVo, loaded through Fresco
 * from the item's competition_image_url. Each page's view is also the pager's key object. A tap on
 * a page goes to MatchDetailClickListener together with the page position. The adapter keeps the
 * list it is given, so the caller must tell the pager when that list changes.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.butterflys.butterflys.mob.YuebaVo;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 赛事图片轮播: one image per match; a tap opens the match's detail.
 */
public class ImageAdapter extends PagerAdapter {
    Activity activity;
    List<YuebaVo> items;

    public ImageAdapter(Activity activity, List<YuebaVo> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, because instantiateItem returns the view it adds and
        // destroyItem removes that same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView image = new SimpleDraweeView(activity);
        // The index is taken modulo the item count. Since getCount is items.size(), a position
        // such as 2 out of 3 items maps to 2.
        FrescoImageUtils.loadImage(image, items.get(position % items.size()).competition_image_url);
        // The click listener receives the adapter and the raw page position.
        image.setOnClickListener(new MatchDetailClickListener(this, position));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
