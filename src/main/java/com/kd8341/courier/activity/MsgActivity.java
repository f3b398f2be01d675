/*
 * Shows a paged list of either messages (type 1, the default) or announcements (any other type);
 * the same type extra picks the header title, the adapter, the refresh-time key and the request
 * URL. prepareReq builds each page's request, and requestFinish casts the parsed result to a Msg
 * list.
 */
package com.kd8341.courier.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.kd8341.courier.R;
import com.kd8341.courier.adapter.MsgAdapter;
import com.kd8341.courier.model.Msg;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppUtils;
import com.kd8341.courier.util.Constant;
import com.kd8341.courier.widget.HeaderWidget;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import newx.app.Config;
import newx.app.ListActivity;
import newx.widget.XListView;

/**
 * 消息、公告列表界面
 */
public class MsgActivity extends ListActivity<Msg> {

	private int type;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msglist);
		type = getIntent().getIntExtra("type", 1);
		((HeaderWidget) findViewById(R.id.header)).setTitle(type == 1 ? "消息" : "公告");
		preferences = getSharedPreferences(Constant.sp.NAME, MODE_PRIVATE);
		initListView((XListView) findViewById(R.id.list), new MsgAdapter(this, type));
	}

	@Override
	protected ReqObj prepareReq(int pageIndex) {
		// Only a first-page load records the current time, under a separate key per type, so
		// reloading page one refreshes the stamp but paging further does not.
		if (pageIndex == 1) {// 记录本次刷新时间
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(type == 1 ? Constant.sp.LASTTIME_MSG : Constant.sp.LASTTIME_NOTICE,
					AppUtils.formatDate(Calendar.getInstance(), null));
			editor.commit();
		}

		Map<String, Object> params = AppUtils.accessTokenParams();
		// The division and the +1 run before the string concatenation, so with a COUNT of 10 an
		// index of 25 gives "3", and an index of 1 gives "1".
		params.put("page", pageIndex / Config.COUNT + 1 + "");
		return new ReqObj(type == 1 ? ApiUrls.messagesUrl : ApiUrls.announcementsUrl, "GET",
				params, new MsgListType(this).getType());
	}

	@Override
	protected List<Msg> requestFinish(Object result) {
		return (List<Msg>) result;
	}

}
