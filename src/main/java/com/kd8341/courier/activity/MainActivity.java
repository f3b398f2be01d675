/*
 * Hosts three tabs: nearby orders, order tabs and "my". onNewFragment creates them by position,
 * and each tab change reloads or refreshes the fragment just shown. onResume checks
 * AppState.ordersChanged to jump to the order tab and rebuild its pager, and otherwise refreshes
 * the "my" tab if it is current. onCreate also starts an update check that is not limited to Wi-Fi
 * and starts LocationService. Pressing back twice within 2000 ms exits the app.
 */
package com.kd8341.courier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.kd8341.courier.App;
import com.kd8341.courier.R;
import com.kd8341.courier.fragment.MyFragment;
import com.kd8341.courier.fragment.NearOrderFragment;
import com.kd8341.courier.fragment.OrderTabsFragment;
import com.kd8341.courier.service.LocationService;
import com.kd8341.courier.util.AppState;
import com.umeng.update.UmengUpdateAgent;

import newx.app.Config;
import newx.app.TabActivity;
import newx.util.Utils;

public class MainActivity extends TabActivity {
	private long lastBackTime;

	/**
	 * Records the last position passed to afterTabChange; the casts on currentFragment depend on
	 * it matching the order used in onNewFragment.
	 */
	private int currentTab = 0;

	@Override
	protected void afterTabChange(int position) {
		currentTab = position;
		if (currentTab == 0) {
			NearOrderFragment orderFragment = (NearOrderFragment) currentFragment();
			orderFragment.reload();
		} else if (currentTab == 1) {
			OrderTabsFragment fragment = (OrderTabsFragment) currentFragment();
			fragment.reload();
		} else if (currentTab == 2) {
			MyFragment fragment = (MyFragment) currentFragment();
			fragment.refresh();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity results are passed on only while tab 0 is current; on the other tabs they are
		// dropped.
		if (currentTab == 0) {
			NearOrderFragment fragment = (NearOrderFragment) currentFragment();
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		// The fragment classes are listed in tab order, matching the positions in onNewFragment.
		super.attach(fragment,
				NearOrderFragment.class,
				OrderTabsFragment.class,
				MyFragment.class);
	}

	@Override
	public void onBackPressed() {
		long now = System.currentTimeMillis();

		if (lastBackTime != 0 && (now - lastBackTime) <= 2000) {
			App app = (App) Config.getAppContext();
			app.exit();
		} else {
			lastBackTime = now;
			Utils.showToast(this, "再按一次退出系统");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		initTab(
				tabTitles,
				tabIcons,
				tabSelectedIcons,
				R.color.tab_text_normal,
				R.color.tab_text_selected);

		// 友盟升级
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);

		// 启动定位服务
		Intent intent = new Intent(Config.getAppContext(), LocationService.class);
		startService(intent);
	}

	@Override
	protected Fragment onNewFragment(int position) {
		// Position 0 gives NearOrderFragment, 1 gives OrderTabsFragment, and any other value gives
		// MyFragment.
		return position == 0
				 ? new NearOrderFragment()
				 : position == 1
				   ? new OrderTabsFragment()
				   : new MyFragment();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The flag is cleared at once so one order change switches tabs only once. Tab 1 is shown
		// before the cast so currentFragment is the order tabs.
		if (AppState.ordersChanged) {
			AppState.ordersChanged = false;
			show(1);
			OrderTabsFragment fragment = (OrderTabsFragment) currentFragment();
			fragment.setupPager();
		} else {
			// Without an order change, only the "my" tab is refreshed, and only when it is
			// current.
			if (currentTab == 2) {
				MyFragment fragment = (MyFragment) currentFragment();
				fragment.refresh();
			}
		}
	}

	/**
	 * The titles and both icon arrays are indexed by tab position, so they must stay in the same
	 * order as onNewFragment.
	 */
	private String[] tabTitles = {"首页", "订单", "我的"};
	private int[] tabIcons = {
			R.drawable.selector_tab_home_normal,
			R.drawable.selector_tab_order_normal,
			R.drawable.selector_tab_me_normal
	};
	private int[] tabSelectedIcons = {
			R.drawable.selector_tab_home_selected,
			R.drawable.selector_tab_order_selected,
			R.drawable.selector_tab_me_selected
	};
}
