/*
 * Paged list of invitation rewards. prepareReq turns a list index into a page number, and
 * requestFinish unwraps each RewardList response: it writes the total to the header view and
 * returns the page's items to ListActivity.
 */
package com.kd8341.courier.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.adapter.InviteAdapter;
import com.kd8341.courier.model.Reward;
import com.kd8341.courier.model.RewardList;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppUtils;

import java.util.List;
import java.util.Map;

import newx.app.Config;
import newx.app.ListActivity;
import newx.widget.XListView;

public class InviteListActivity extends ListActivity<Reward> {
	private TextView totalView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_list);

		totalView = (TextView) findViewById(R.id.total);
		initListView((XListView) findViewById(R.id.listView), new InviteAdapter(this));
	}

	@Override
	protected ReqObj prepareReq(int index) {
		Map<String, Object> params = AppUtils.accessTokenParams();
		// If COUNT were 10, index 30 gives page 4.
		int page = index / Config.COUNT + 1;
		params.put("page", page + "");

		return new ReqObj(ApiUrls.awardUrl, "GET", params, RewardList.class);
	}

	@Override
	protected List<Reward> requestFinish(Object o) {
		RewardList rewardList = (RewardList) o;
		// The total is rewritten on every page load, so the latest response sets what is shown.
		totalView.setText(rewardList.total);

		return rewardList.data;
	}
}
