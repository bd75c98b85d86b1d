/*
 * Shows an ad banner above a paged, pull-to-refresh list of posts for the circle id from
 * LoginPrefs, ten per request. initView builds the list, hands the adapter to
 * MainPrefs.loadStickRelease, then issues the banner request and the page 1 request; each callback
 * updates the views on its own. A first-page response replaces the list and is also stored as JSON
 * through MainPrefs.saveTabFour, while later pages are appended. onResume reloads page 1 only when
 * a RefreshPrefs flag asks for it, and onStart and onStop start and stop the banner's auto-play.
 */
package com.example.butterflys.butterflys.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.StickTerritoryAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.BannerListVo;
import com.example.butterflys.butterflys.mob.StickReleaseListVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MainPrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.example.butterflys.butterflys.widget.banner.GlideImageLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class PiazzaFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private Banner banner;
    private FrameLayout bannerContainer;
    /**
     * Image values copied from the last banner response; cleared and refilled each time a
     * non-empty response arrives.
     */
    List<String> bannerImages = new ArrayList<>();
    /**
     * False once a response carried fewer than pageSize items; set back to true by any full page.
     */
    boolean hasMore = true;
    /**
     * Last banner response; null until loadBanner succeeds.
     */
    BannerListVo bannerData = null;
    LinearLayout loadingLayout;
    TextView emptyText;

    XRecyclerView recyclerView;
    StickTerritoryAdapter adapter;

    /**
     * Items asked for per request; a shorter response is taken as the last page.
     */
    int pageSize = 10;
    /**
     * 1-based page sent with the next request; decremented when an append fails.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fresco.initialize(getActivity());
        rootView = inflater.inflate(R.layout.fragment_piazza, container, false);
        banner = (Banner) rootView.findViewById(R.id.banner);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview_piazza);
        // The container is only made visible by setupBanner, so it keeps its layout visibility
        // until a non-empty banner response arrives.
        bannerContainer = (FrameLayout) rootView.findViewById(R.id.layout_banner);

        initView();
        initPlaceholder();
        return rootView;
    }

    private void initView() {
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.add, null);
        // Footer height is 40 dp converted to pixels for the screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 40.0F));
        params.gravity = Gravity.CENTER;
        footView.setLayoutParams(params);

        // The footer holds a loading row and an end text; loadData shows exactly one of them after
        // each response.
        loadingLayout = (LinearLayout) footView.findViewById(R.id.layout01);
        emptyText = (TextView) footView.findViewById(R.id.layout02);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.mipmap.arrow_down);

        recyclerView.addFootView(footView);

        // Both MyQuanPrefs values are read once here, when the adapter is built.
        adapter = new StickTerritoryAdapter(getActivity(), MyQuanPrefs.getCreateCircle(), MyQuanPrefs.getCircleNumber(), 1);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new PiazzaRefreshListener(this));

        // Gets the adapter before any request; the page 1 response later passes through setItems.
        MainPrefs.loadStickRelease(adapter);

        // Fields outlive the view, so a recreated view could otherwise start from a higher page
        // left by an earlier one.
        page = 1;
        loadBanner();
        loadData(false);
    }


    /**
     * 加载列表数据
     */
    final void loadData(final boolean append) {
        ButterflyApi.loadCirclePosts(LoginPrefs.getCircleId(), page, pageSize, new HttpAppArrayCallBcak<StickReleaseListVo>(StickReleaseListVo.class, getActivity()) {
            @Override
            public void onSuccess(StickReleaseListVo rsp) {
                if (rsp.data != null) {
                    if (append) {
                        adapter.appendItems(rsp.data);
                    } else {
                        adapter.setItems(rsp.data);
                        // Only non-append responses are saved, so the stored JSON holds the whole
                        // first-page response object.
                        Gson gson = new Gson();
                        MainPrefs.saveTabFour(gson.toJson(rsp));

                    }

                    // Example with pageSize 10: 4 items set hasMore false and show the end text;
                    // 10 items keep the loading row.
                    if (rsp.data.size() < pageSize) {
                        hasMore = false;
                        loadingLayout.setVisibility(View.GONE);

                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        hasMore = true;
                        emptyText.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                        recyclerView.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailures(int statusCode, String message) {
                ToastUtils.showToastMessage(getActivity(), message);
                if (append) {
                    page--;
                }

                // Any failure, refresh or append, hides the loading row and shows the end text so
                // the footer does not stay in its loading state.
                loadingLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (append) {
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * 获取轮播图数据
     */
    final void loadBanner() {
        ButterflyApi.loadAdsByLocation(0, new HttpAppArrayCallBcak<BannerListVo>(BannerListVo.class, getActivity()) {
            @Override
            public void onSuccess(BannerListVo rsp) {
                bannerData = rsp;
                // An empty list leaves the images, the container and the banner as they were.
                if (bannerData.data.size() > 0) {
                    // Clearing first keeps repeated loads from stacking duplicate images.
                    bannerImages.clear();
                    for (int i = 0; i < bannerData.data.size(); i++) {
                        bannerImages.add(bannerData.data.get(i).image);
                    }

                    setupBanner();
                }
            }

            @Override
            public void onFailures(int statusCode, String message) {
            }
        });
    }


    private void initPlaceholder() {
    }

    final void setupBanner() {
        bannerContainer.setVisibility(View.VISIBLE);
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerImages);
        banner.isAutoPlay(true);
        // Five seconds between slides while auto-play runs.
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        // The banner starts only after its style, loader and images are set; the click listener is
        // attached last.
        banner.start();
        banner.setOnBannerClickListener(new PiazzaBannerClickListener(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload happens only while the list is still on page 1; if pages were appended the
        // reload is skipped, yet the flag is still cleared.
        if (RefreshPrefs.isGcRefreshTerritory()) {
            if (page == 1) {
                loadData(false);
            }
            RefreshPrefs.setGcRefreshTerritory(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onCreateView, so banner is assigned; onStop pauses the same auto-play.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

}
