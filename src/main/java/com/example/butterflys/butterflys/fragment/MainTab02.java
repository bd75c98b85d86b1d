/*
 * Hosts a two-page swipeable tab whose pages, PiazzaFragment then RecruitFragment, live in a
 * child-fragment pager beneath a radio group and an image button. onCreateView inflates the layout
 * and looks up the views before handing off to initViewPager, which needs them to attach the
 * adapter and listeners. Checking a radio button moves the pager to the matching page, and page
 * changes are reported to MainTab02PageListener. The button's Integer tag picks which screen a
 * click opens.
 */
package com.example.butterflys.butterflys.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.FragmentListPagerAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.ui.SearchActivity;
import com.example.butterflys.butterflys.ui.StickReleaseActivity;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.List;

/**
 * 约球类。
 */

@SuppressLint("NewApi")
public class MainTab02 extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private View rootView;
    private ViewPager viewPager;
    RadioButton radioButton01, radioButton03;
    private RadioGroup radioGroup;
    ImageView btnImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Fresco must be initialized before its Drawee views are inflated, so it runs ahead of the
        // layout inflation here.
        Fresco.initialize(getActivity());
        rootView = inflater.inflate(R.layout.main_tab_02, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.id_content);
        btnImg = (ImageView) rootView.findViewById(R.id.btn_img);
        radioButton01 = (RadioButton) rootView.findViewById(R.id.radio_button01);
        radioButton03 = (RadioButton) rootView.findViewById(R.id.radio_button03);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        initViewPager();

        return rootView;
    }

    private void initViewPager() {
        radioGroup.setOnCheckedChangeListener(this);
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(new PiazzaFragment());
        list.add(new RecruitFragment());

        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(
                getChildFragmentManager(), list);

        viewPager.setAdapter(fragmentListPagerAdapter);
        // The limit equals the page count, 2, so both pages stay created while the other is shown
        // and keep their state across swipes.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setOnPageChangeListener(new MainTab02PageListener(this));
        btnImg.setOnClickListener(this);
        // The tag starts at 0, so a click opens StickReleaseActivity until another value is set;
        // onClick unboxes it, so it must stay a non-null Integer.
        btnImg.setTag(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's checked id rather than the checkedId argument. button01 maps to page 0
        // and button03 to page 1; any other id leaves the pager where it is.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.radio_button01:
                viewPager.setCurrentItem(0);
                break;
            case R.id.radio_button03:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_img:
                // Tag 0 opens StickReleaseActivity with extra type 1; any other tag opens
                // SearchActivity with a fade-in/fade-out transition.
                if ((Integer) btnImg.getTag() == 0) {
                    //录入信息activity
                    Intent intent = new Intent(getActivity(), StickReleaseActivity.class);
                    intent.putExtra("type", 1);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                }
                break;
            default:
                break;
        }
    }
}
