// Stand-in replacement of the newx framework, written from the app's calls.
package newx.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import newx.util.UIUtils;

/**
 * The rows of an XListView. While there are no rows, the view of getEmptyView (if any) is the
 * single row shown.
 */
public abstract class BaseXListAdapter<T> extends BaseAdapter {
	private final Context context;
	private List<T> items = new ArrayList<T>();
	private View emptyView;

	/** The row bound by the last findViewHolder. */
	protected View rowView;

	public BaseXListAdapter(Context context) {
		this.context = context;
	}

	public abstract View getListView(int position, View convertView, ViewGroup parent);

	public View getEmptyView() {
		return null;
	}

	/** Replaces the rows, or adds to them with append; null adds none. */
	public void setItems(List<T> list, boolean append) {
		if (!append) {
			items = new ArrayList<T>();
		}
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (items.isEmpty()) {
			if (emptyView == null) {
				emptyView = getEmptyView();
			}
			return emptyView == null ? 0 : 1;
		}
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return position < items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return items.isEmpty() ? IGNORE_ITEM_VIEW_TYPE : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return items.isEmpty() ? emptyView : getListView(position, convertView, parent);
	}

	/**
	 * Reuses convertView when this method made it, else inflates layout; binds the holder's fields
	 * by view id name, keeps it in the row's tag and sets rowView.
	 */
	protected <H> H findViewHolder(View convertView, int layout, Class<H> holderClass) {
		if (convertView == null || !holderClass.isInstance(convertView.getTag())) {
			convertView = LayoutInflater.from(context).inflate(layout, null);
			convertView.setTag(UIUtils.bind(convertView, holderClass));
		}
		rowView = convertView;
		return holderClass.cast(convertView.getTag());
	}
}
