// Stand-in replacement of the newx framework, written from the app's calls.
package newx.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen with a bottom tab bar (view id tab_bar) over a fragment container (view id
 * tab_content). Each tab's fragment is made once and kept; the others are hidden.
 */
public abstract class TabActivity extends BaseActivity {
	private Fragment[] fragments;
	private int current = -1;

	private LinearLayout bar;
	private int[] icons;
	private int[] selectedIcons;
	private int textColor;
	private int selectedTextColor;

	protected abstract Fragment onNewFragment(int position);

	protected void afterTabChange(int position) {
	}

	protected void initTab(String[] titles, int[] icons, int[] selectedIcons, int textColorRes, int selectedTextColorRes) {
		this.icons = icons;
		this.selectedIcons = selectedIcons;
		textColor = getResources().getColor(textColorRes);
		selectedTextColor = getResources().getColor(selectedTextColorRes);
		if (fragments == null) {
			fragments = new Fragment[titles.length];
		}

		bar = (LinearLayout) findViewById(id("tab_bar"));
		for (int i = 0; i < titles.length; i++) {
			LinearLayout tab = new LinearLayout(this);
			tab.setOrientation(LinearLayout.VERTICAL);
			tab.setGravity(Gravity.CENTER);
			tab.addView(new ImageView(this));
			TextView title = new TextView(this);
			title.setText(titles[i]);
			title.setGravity(Gravity.CENTER);
			tab.addView(title);
			final int position = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					show(position);
				}
			});
			bar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		show(0);
	}

	public void show(int position) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction t = fm.beginTransaction();
		if (fragments[position] == null) {
			// Filed before the commit, so attach does not file it again.
			fragments[position] = onNewFragment(position);
			t.add(id("tab_content"), fragments[position]);
		}
		for (int i = 0; i < fragments.length; i++) {
			if (fragments[i] != null) {
				if (i == position) {
					t.show(fragments[i]);
				} else {
					t.hide(fragments[i]);
				}
			}
		}
		t.commit();
		fm.executePendingTransactions();
		current = position;

		for (int i = 0; i < bar.getChildCount(); i++) {
			LinearLayout tab = (LinearLayout) bar.getChildAt(i);
			((ImageView) tab.getChildAt(0)).setImageResource(i == position ? selectedIcons[i] : icons[i]);
			((TextView) tab.getChildAt(1)).setTextColor(i == position ? selectedTextColor : textColor);
		}
		afterTabChange(position);
	}

	protected Fragment currentFragment() {
		return current < 0 ? null : fragments[current];
	}

	/**
	 * Files a fragment that the system attaches (after a restore) under the tab of its class.
	 */
	protected void attach(Fragment fragment, Class<?>... classes) {
		if (fragments == null) {
			fragments = new Fragment[classes.length];
		}
		for (Fragment f : fragments) {
			if (f == fragment) {
				return;
			}
		}
		for (int i = 0; i < classes.length && i < fragments.length; i++) {
			if (classes[i] == fragment.getClass()) {
				fragments[i] = fragment;
			}
		}
	}

	private int id(String name) {
		return getResources().getIdentifier(name, "id", getPackageName());
	}
}
