/*
 * Supplies TabFragment's pages. The count is tabCount, and each page is a fresh fragment from
 * createFragment with its index stored in a "section" argument, which OrderSectionFragment reads
 * in onCreateView to pick its status.
 */
package com.kd8341.courier.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TabPagerAdapter extends FragmentPagerAdapter {
	final TabFragment owner;
	
	public TabPagerAdapter(TabFragment tabFragment, FragmentManager fm) {
		super(fm);
		owner = tabFragment;
	}

	@Override
	public int getCount() {
		return owner.tabCount;
	}

	@Override
	public Fragment getItem(int i) {
		// FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
		// this position yet.
		Fragment fragment = owner.createFragment(i);
		Bundle args = new Bundle();
		args.putInt("section", i);
		// The arguments are set here, before the fragment is attached, so they are available in
		// onCreateView.
		fragment.setArguments(args);
		return fragment;
	}
}
