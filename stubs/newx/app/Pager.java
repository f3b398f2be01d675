// Stand-in replacement of the newx framework, written from the app's calls.
package newx.app;

import android.content.Context;

import java.util.List;

import newx.component.net.HttpRequest;
import newx.component.net.OnHttpRequestListener;
import newx.component.net.Result;
import newx.widget.BaseXListAdapter;
import newx.widget.XListView;

/**
 * Loads pages for ListActivity and BaseListFragment. The index of a page is the 1-based position
 * of its first row.
 */
abstract class Pager<T> implements XListView.OnLoadListener, OnHttpRequestListener {
	private Context context;
	private XListView listView;
	private BaseXListAdapter<T> adapter;
	private String tag;
	private int index;
	private int loaded;

	abstract ListHost.ReqObj req(int index);

	abstract List<T> rows(Object data);

	void init(Context context, XListView listView, BaseXListAdapter<T> adapter) {
		this.context = context;
		this.listView = listView;
		this.adapter = adapter;
		listView.setAdapter(adapter);
		listView.setOnLoadListener(this);
		load(1);
	}

	void load(int index) {
		this.index = index;
		ListHost.ReqObj r = req(index);
		tag = HttpRequest.getInstance().execute(context, r.url, r.method, r.params, r.type, this, true);
	}

	@Override
	public void onRefresh() {
		load(1);
	}

	@Override
	public void onLoadMore() {
		// A page still on its way is not asked for twice.
		if (tag == null) {
			load(loaded + 1);
		}
	}

	@Override
	public void onRequestFinish(Result result) {
		if (!result.tag.equals(tag)) {
			return;
		}
		tag = null;
		List<T> list = result.data == null ? null : rows(result.data);
		int n = list == null ? 0 : list.size();
		loaded = index == 1 ? n : loaded + n;
		adapter.setItems(list, index > 1);
		listView.loadComplete(n >= Config.COUNT);
	}

	@Override
	public void onNoResponse(Result result) {
		if (result.tag.equals(tag)) {
			tag = null;
			listView.loadComplete(false);
		}
	}
}
