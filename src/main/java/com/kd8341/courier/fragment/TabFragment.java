/*
 * Base for fragments that show a row of text tabs, each with a coloured underline, above a
 * ViewPager of child fragments supplied by createFragment. A subclass inflates a layout containing
 * an R.id.content FrameLayout and calls setupTabs, which sizes the arrays, builds the views,
 * attaches the pager and selects the first tab. Title clicks and page swipes both go through
 * selectTab, which recolours the tabs, moves the pager and calls onTabSelected. The selectedTab
 * check stops the round trip in which setCurrentItem fires onPageSelected back into selectTab.
 */
package com.kd8341.courier.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.util.AppUtils;

import newx.util.UIUtils;

public abstract class TabFragment extends Fragment {

	private int initialTab = 0;
	/**
	 * -1 means no tab is selected yet, so the first selectTab call always takes effect.
	 */
	private int selectedTab = -1;
	
	/**
	 * TabPagerAdapter reads this for its page count.
	 */
	int tabCount;
	
	private int textColor;
	private int selectedTextColor;
	private int indicatorColor;
	private int selectedIndicatorColor;
	
	private TextView[] tabViews;
	private View[] indicatorViews;
	private ViewPager pager;
	
	public void setupPager() {
		pager.setAdapter(new TabPagerAdapter(this, getChildFragmentManager()));
		// Keeps every other page alive, so each child fragment is created once rather than
		// destroyed on a swipe; with two tabs the limit is 1.
		pager.setOffscreenPageLimit(tabCount - 1);
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
	}
	
	private void buildTabs(View root, String[] titles) {
		// Each indicator is the screen width divided by tabCount and 1dp tall; two tabs on a
		// 1080px-wide screen give 540px each.
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				UIUtils.getScreenW(getActivity()) / tabCount,
				AppUtils.dpToPx(getActivity(), 1.0F));

		LinearLayout tabArea = new LinearLayout(getActivity());
		tabArea.setOrientation(LinearLayout.HORIZONTAL);
		
		int tabpadding = AppUtils.dpToPx(getActivity(), 10.0F);
		
		// tabViews and indicatorViews must already have tabCount slots, which setupTabs allocates.
		for (int i = 0; i < tabCount; i++) {
			LinearLayout tabLayout = new LinearLayout(getActivity());
			tabLayout.setOrientation(LinearLayout.VERTICAL);
			
			tabViews[i] = new TextView(getActivity());
			tabViews[i].setText(titles[i]);
			tabViews[i].setGravity(Gravity.CENTER);
			tabViews[i].setPadding(0, tabpadding, 0, tabpadding);
			tabViews[i].setOnClickListener(new TabClickListener(this, i));
			tabLayout.addView(tabViews[i]);
			
			indicatorViews[i] = new View(getActivity());
			indicatorViews[i].setLayoutParams(ll);
			tabLayout.addView(indicatorViews[i]);
			
			tabArea.addView(tabLayout);
		}

		LinearLayout sections = new LinearLayout(getActivity());
		sections.setOrientation(LinearLayout.VERTICAL);
		sections.addView(tabArea);

		pager = new ViewPager(getActivity());
		// FragmentPagerAdapter places its pages into the container by view id, so the pager needs
		// an id.
		pager.setId(R.id.pager);
		sections.addView(pager);
		
		FrameLayout content = (FrameLayout) root.findViewById(R.id.content);
		content.addView(sections);
	}

	final void selectTab(int index) {
		// An index that is already selected is skipped, which also ends the setCurrentItem to
		// onPageSelected round trip.
		if (selectedTab != index) {
			for (int i = 0; i < tabCount; i++) {
				// The colour fields hold resource ids, which are resolved to colour values here.
				tabViews[i].setTextColor(getResources().getColor(i == index ? selectedTextColor : textColor));
				indicatorViews[i].setBackgroundColor(getResources().getColor(i == index ? selectedIndicatorColor : indicatorColor));
			}
			
			selectedTab = index;
			pager.setCurrentItem(index);
			
			onTabSelected(index);
		}
	}

	/**
	 * Hook for subclasses, called after each tab change; empty by default.
	 */
	protected void onTabSelected(int index) {

	}
	
	protected abstract Fragment createFragment(int index);
	
	protected void setupTabs(View root, String[] titles, int text, int selectedText, int indicator, int selectedIndicator) {
		// The number of titles sets the sizes of the arrays and of the pager; an empty array would
		// make buildTabs divide the screen width by zero.
		tabCount = titles.length;

		this.textColor = text;
		this.selectedTextColor = selectedText;
		this.indicatorColor = indicator;
		this.selectedIndicatorColor = selectedIndicator;

		tabViews = new TextView[tabCount];
		indicatorViews = new View[tabCount];

		buildTabs(root, titles);
		// Order matters: buildTabs creates the pager that setupPager configures, and selectTab
		// needs both the views and the pager.
		setupPager();
		selectTab(initialTab);
	}
}
