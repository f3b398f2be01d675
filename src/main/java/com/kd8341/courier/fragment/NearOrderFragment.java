/*
 * Lists orders near the courier's current position, paged by BaseListFragment, which calls
 * prepareReq for each page and passes the parsed response to requestFinish. Each request carries
 * the position, the page number and the orderType filter that NearChooseListener changes. Tapping
 * an item opens order detail with request code 1, and onActivityResult reloads the list when that
 * returns RESULT_OK.
 */
package com.kd8341.courier.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kd8341.courier.R;
import com.kd8341.courier.adapter.OrderAdapter;
import com.kd8341.courier.component.BMap;
import com.kd8341.courier.dialog.NearDialog;
import com.kd8341.courier.model.Order;
import com.kd8341.courier.model.Position;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppUtils;
import com.kd8341.courier.widget.KdListView;

import java.util.List;
import java.util.Map;

import newx.app.BaseListFragment;
import newx.app.Config;

public class NearOrderFragment extends BaseListFragment<Order> {
	private final int pageType = 1;
	
	private KdListView listView;
	OrderAdapter adapter;
	NearDialog nearDialog;
	
	/**
	 * Starts empty and is sent as is until NearChooseListener replaces it and triggers a new
	 * request.
	 */
	String orderType = "";

	public void reload() {
		// listView is null until onCreateView runs, so a reload before the view exists does
		// nothing.
		if (listView != null) {
			request();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the code OrderItemClickListener uses when opening order detail.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			request();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_order_list, container,
				false);
		listView = (KdListView) root.findViewById(R.id.listView);
		listView.setDividerHeight(0);
		adapter = new OrderAdapter(getActivity(), true);
		initListView(listView, adapter);
		
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		root.findViewById(R.id.nearPrefer).setOnClickListener(new NearButtonListener(this));
		return root;
	}

	@Override
	protected ReqObj prepareReq(int pageIndex) {
		// When no position is available, 0 is sent for both lat and lon.
		Position pos = BMap.getInstance().getPosition();

		
		Map<String, Object> params = AppUtils.accessTokenParams();
		params.put("lat", (pos == null ? 0 : pos.lat) + "");
		params.put("lon", (pos == null ? 0 : pos.lon) + "");
		// pageIndex is divided by Config.COUNT, so it is treated as an item offset: offset 0 gives
		// page 1, and an offset of twice COUNT gives page 3.
		params.put("page", pageIndex / Config.COUNT + 1 + "");
		
		params.put("orderType", orderType);
		// The TypeToken subclass carries the full List<Order> type, element type included, which a
		// plain class literal cannot express.
		return new ReqObj(ApiUrls.nearOrdersUrl, "GET", params,
				new OrderListTypeToken(this).getType());
	}

	@Override
	protected List<Order> requestFinish(Object module) {
		@SuppressWarnings("unchecked")
		List<Order> orders = (List<Order>) module;
		// The divider height is set back to 0 after every load.
		listView.setDividerHeight(0);
		return orders;
	}
}
