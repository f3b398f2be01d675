/*
 * Forwards swipe-driven page changes to TabFragment.selectTab so the tab colours follow the pager;
 * selectTab ignores an index that is already selected.
 */
package com.kd8341.courier.fragment;

import android.support.v4.view.ViewPager;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final TabFragment owner;
	
	TabPageChangeListener(TabFragment tabFragment) {
		owner = tabFragment;
	}

	@Override
	public void onPageSelected(int index) {
		owner.selectTab(index);
	}
}
