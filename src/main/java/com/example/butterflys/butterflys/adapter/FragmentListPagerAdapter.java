/*
 * Serves a fixed list of fragments to a ViewPager: the page count is the list size and each page
 * is the fragment at the same index, so list order is page order.
 */
package com.example.butterflys.butterflys.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Fragment列表的ViewPagerAdapter
 */
public class FragmentListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	private List<Fragment> fragments;

	public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
