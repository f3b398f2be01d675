/*
 * Selects the tab at the index fixed when the listener was built, by calling TabFragment.selectTab
 * when that tab's title is clicked.
 */
package com.kd8341.courier.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final TabFragment owner;
	private final int index;

	TabClickListener(TabFragment tabFragment, int i) {
		owner = tabFragment;
		index = i;
	}

	@Override
	public void onClick(View v) {
		owner.selectTab(index);
	}
}
