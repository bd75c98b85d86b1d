/*
 * Builds a three-page tab screen. onCreateView initializes Fresco, inflates the layout and finds
 * the pager, title bar and radio buttons, then initPager wires them together. The pager holds a
 * team ranking page, a hot user page and a MainTab04 page, in that order. Checking a radio button
 * moves the pager to the matching index. Page swipes and the title bar's right button go to
 * separate listener objects, each given this fragment.
 */
package com.example.butterflys.butterflys.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.FragmentListPagerAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.utils.ActivityHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MainTab05 extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private View rootView;

    private ViewPager contentPager;
    private LinearLayout backLayout;
    private ImageView rightButton;
    private TextView titleText;
    private RadioGroup tabGroup;

    RadioButton tabButton01;
    RadioButton tabButton02;
    RadioButton tabButton03;

    ActivityHelper helper;

    /**
     * Must run after onCreateView has found the views, because it dereferences every view field.
     * The order in which pages are added fixes the indices that onCheckedChanged targets: 0 is
     * ranking, 1 is hot users and 2 is MainTab04.
     */
    private void initPager() {
        helper = new ActivityHelper(getActivity());
        backLayout.setVisibility(View.GONE);
        titleText.setText("竞技");
        tabGroup.setOnCheckedChangeListener(this);

        List<Fragment> lists = new ArrayList<Fragment>();

        TeamRankFragment tab03 = new TeamRankFragment();
        lists.add(tab03);
        HotUserFragment tab01 = new HotUserFragment();
        lists.add(tab01);
        MainTab04 tab04 = new MainTab04();
        lists.add(tab04);

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), lists);
        contentPager.setAdapter(adapter);
        // A limit equal to the page count (3) is at least the two neighbours any page can have, so
        // every page's fragment stays alive off screen and switching tabs does not rebuild them.
        contentPager.setOffscreenPageLimit(lists.size());
        contentPager.setOnPageChangeListener(new MainTab05PageListener(this));
        rightButton.setOnClickListener(new MainTab05ClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // The tracing engine's enter and exit calls wrap the handler. The img_btn case does
        // nothing between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.img_btn:

                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each of the three radio button ids maps to one pager index. Any other id, including none
        // checked, leaves the current page unchanged.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.radio_button01:
                contentPager.setCurrentItem(0);
                break;
            case R.id.radio_button02:
                contentPager.setCurrentItem(1);
                break;
            case R.id.radio_button03:
                contentPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fresco is initialized before the layout is inflated, so any Fresco drawee view in it can
        // be built. This runs again each time the view is created.
        Fresco.initialize(getActivity());
        rootView = inflater.inflate(R.layout.main_tab_05, container, false);

        contentPager = (ViewPager) rootView.findViewById(R.id.id_content);
        backLayout = (LinearLayout) rootView.findViewById(R.id.img_btn_back);
        titleText = (TextView) rootView.findViewById(R.id.text_topname);
        rightButton = (ImageView) rootView.findViewById(R.id.img_btn);

        tabButton01 = (RadioButton) rootView.findViewById(R.id.radio_button01);
        tabButton02 = (RadioButton) rootView.findViewById(R.id.radio_button02);
        tabButton03 = (RadioButton) rootView.findViewById(R.id.radio_button03);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);

        initPager();
        return rootView;
    }

}
