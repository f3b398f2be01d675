// Stand-in replacement of the newx framework, written from the app's calls.
package newx.app;

import android.support.v4.app.Fragment;

import java.util.List;

import newx.widget.BaseXListAdapter;
import newx.widget.XListView;

/**
 * A fragment with a paged list: subclasses give each page's request and turn its answer into rows.
 */
public abstract class BaseListFragment<T> extends Fragment implements ListHost {

	private final Pager<T> pager = new Pager<T>() {
		@Override
		ReqObj req(int index) {
			return prepareReq(index);
		}

		@Override
		List<T> rows(Object data) {
			return requestFinish(data);
		}
	};

	protected abstract ReqObj prepareReq(int index);

	protected abstract List<T> requestFinish(Object result);

	protected void initListView(XListView listView, BaseXListAdapter<T> adapter) {
		pager.init(getActivity(), listView, adapter);
	}

	/** Reloads from the first page. */
	public void request() {
		pager.load(1);
	}
}
