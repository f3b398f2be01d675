/*
 * Lists the courier's orders for one status section, chosen by the "section" argument that
 * TabPagerAdapter sets. Paging goes through BaseListFragment: prepareReq builds each page's
 * request and requestFinish returns the parsed list. Tapping an item opens order detail.
 */
package com.kd8341.courier.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kd8341.courier.R;
import com.kd8341.courier.adapter.OrderAdapter;
import com.kd8341.courier.model.Order;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppUtils;
import com.kd8341.courier.widget.KdListView;

import java.util.List;
import java.util.Map;

import newx.app.BaseListFragment;
import newx.app.Config;

/**
 * 订单列表
 * 
 */
public class OrderSectionFragment extends BaseListFragment<Order> {

	private KdListView listView;
	OrderAdapter adapter;
	/**
	 * Used as an index into statuses, so it must be 0 or 1; any other value makes prepareReq throw
	 * an index-out-of-bounds exception.
	 */
	private int section;

	public void reload() {
		if (listView != null) {
			request();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The arguments must be set before the view is created; TabPagerAdapter.getItem sets them.
		section = getArguments().getInt("section");
		
		View root = inflater.inflate(R.layout.frag_order_section, container,
				false);
		listView = (KdListView) root.findViewById(R.id.listView);
		listView.setDividerHeight(0);
		adapter = new OrderAdapter(getActivity(), false);
		initListView(listView, adapter);
		
		listView.setOnItemClickListener(new SectionItemClickListener(this));
		return root;
	}

	/**
	 * Index 0 is sent for the first tab and index 1 for the second, in the same order as the tab
	 * titles in OrderTabsFragment.
	 */
	private final String[] statuses = new String[] {
			"-1",
			"70"
	};
	
	@Override
	protected ReqObj prepareReq(int pageIndex) {
		Map<String, Object> params = AppUtils.accessTokenParams();
		params.put("status", statuses[section]);
		// Same offset-to-page conversion as the near list: offset 0 gives page 1.
		params.put("page", pageIndex / Config.COUNT + 1 + "");
		return new ReqObj(ApiUrls.ordersUrl, "GET", params,
				new SectionListTypeToken(this).getType());
	}

	@Override
	protected List<Order> requestFinish(Object module) {
		@SuppressWarnings("unchecked")
		List<Order> orders = (List<Order>) module;
		return orders;
	}
}
