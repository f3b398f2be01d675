/*
 * Hosts two order-status tabs, pending and completed, using TabFragment for the tab strip and
 * pager. createFragment records each section it creates, so reload can refresh every section that
 * exists.
 */
package com.kd8341.courier.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kd8341.courier.R;

/**
 * 订单状态分类容器
 * 
 */
public class OrderTabsFragment extends TabFragment {

	/**
	 * One slot per tab title. A slot stays null until the pager asks for that page.
	 */
	private OrderSectionFragment[] sections = new OrderSectionFragment[2]; 
	
	@Override
	protected Fragment createFragment(int index) {
		// The new fragment replaces whatever was stored at this index; TabPagerAdapter adds the
		// section argument after this returns.
		sections[index] = new OrderSectionFragment();
		return sections[index];
	}
	
	public void reload() {
		for (OrderSectionFragment fragment : sections) {
			// Sections not yet created are skipped.
			if (fragment != null) {
				fragment.reload();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_order_sections, container, false);
		
		// text, selected text, indicator and selected indicator color resources
		setupTabs(root, new String[] {
				"待处理", "已完成"}, R.color.tab_text_normal, R.color.tab_text_selected,
				R.color.content_line_color, R.color.tab_text_selected);
		
		return root;
	}

}
