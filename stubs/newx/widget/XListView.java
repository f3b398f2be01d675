// Stand-in replacement of the newx framework, written from the app's calls.
package newx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with a refresh row at position 0 (a tap or a pull down refreshes) and a "more" row at
 * the end, shown while loadComplete said there is more; a tap on it or scrolling to it loads the
 * next page.
 */
public class XListView extends ListView implements View.OnClickListener, AbsListView.OnScrollListener {

	public interface OnLoadListener {
		void onRefresh();

		void onLoadMore();
	}

	private final TextView header;
	private final TextView footer;
	private OnLoadListener listener;
	private boolean refreshable = true;
	private boolean more;
	private float downY;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = addRow(true);
		footer = addRow(false);
		loadComplete(false);
		setOnScrollListener(this);
	}

	/** The header and footer are not items: they take no item clicks. */
	private TextView addRow(boolean top) {
		TextView text = new TextView(getContext());
		text.setGravity(Gravity.CENTER);
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		text.setPadding(0, pad, 0, pad);
		text.setOnClickListener(this);
		LinearLayout row = new LinearLayout(getContext());
		row.addView(text, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (top) {
			addHeaderView(row, null, false);
		} else {
			addFooterView(row, null, false);
		}
		return text;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		this.listener = listener;
	}

	public void forbidRefresh() {
		refreshable = false;
		header.setVisibility(GONE);
	}

	/** Ends a load; with hasMore the "more" row shows. */
	public void loadComplete(boolean hasMore) {
		more = hasMore;
		header.setText("下拉刷新");
		footer.setText("加载更多");
		footer.setVisibility(hasMore ? VISIBLE : GONE);
	}

	private void refresh() {
		if (refreshable && listener != null) {
			header.setText("正在刷新…");
			listener.onRefresh();
		}
	}

	private void loadMore() {
		if (more && listener != null) {
			more = false;
			footer.setText("正在加载…");
			listener.onLoadMore();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == header) {
			refresh();
		} else {
			loadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0
				&& ev.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
			refresh();
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
