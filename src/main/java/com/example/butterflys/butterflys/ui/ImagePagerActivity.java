/*
 * Large-image viewer. It reads the URL array and start index from the intent, pages one
 * ImageDetailFragment per URL, and shows a "current of total" indicator. ImagePagerPageListener
 * receives page changes. The save button gets the whole URL array through
 * ImagePagerSaveClickListener.
 */
package com.example.butterflys.butterflys.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.fragment.ImageDetailFragment;

import org.kymjs.kjframe.ui.BindView;

/**
 * 大图查看. Started with the extras "image_urls" (String[]) and "image_index" (int, the image to
 * open at).
 */
public class ImagePagerActivity extends BaseActivity {
    @BindView(id = R.id.pager)
    public ViewPager pager;
    @BindView(id = R.id.indicator)
    public TextView indicator;
    @BindView(id = R.id.btn_save)
    public TextView mBtnSave;

    int pagerPosition;
    private String[] urls;

    @Override
    public void setRootView() {
        super.setRootView();
        // The extras are read before the layout is set. A missing array gives an empty pager, and
        // a missing index gives 0.
        urls = getIntent().getStringArrayExtra("image_urls");
        pagerPosition = getIntent().getIntExtra("image_index", 0);
        setContentView(R.layout.activity_image_pager);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        pager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urls));
        // The indicator is 1-based from the start; for example, index 0 of 5 URLs shows 1 and 5 in
        // the viewpager_indicator format.
        indicator.setText(getString(R.string.viewpager_indicator, pagerPosition + 1, pager.getAdapter().getCount()));
        // The listener is added before setCurrentItem, so a jump to a non-zero start index also
        // reaches it.
        pager.addOnPageChangeListener(new ImagePagerPageListener(this));
        pager.setCurrentItem(pagerPosition);
        mBtnSave.setOnClickListener(new ImagePagerSaveClickListener(this, urls));
    }

    /**
     * FragmentStatePagerAdapter keeps only the fragments near the current page and saves the state
     * of the others.
     */
    private static class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private final String[] urls;

        ImagePagerAdapter(FragmentManager fm, String[] urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public int getCount() {
            // A null URL array counts as zero pages instead of failing.
            return urls == null ? 0 : urls.length;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built each time the pager asks for this position.
            return ImageDetailFragment.newInstance(urls[position]);
        }
    }
}
