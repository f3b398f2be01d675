/*
 * Title bar built in code, with a back label on the left and a title that fills the rest of the
 * row. Tapping the back label finishes the hosting activity. The title starts from android:text in
 * the layout attributes, and setTitle can replace it later. setLeftIconVisibility hides or shows
 * the back label.
 */
package com.kd8341.courier.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面标题栏：左侧返回（关闭所在界面），中间标题。布局中的 android:text 为初始标题。
 */
public class HeaderWidget extends LinearLayout implements View.OnClickListener {

	private TextView back;
	private TextView title;

	public HeaderWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// 12dp is converted to pixels with the screen density, so a density of 3 gives 36 px of
		// padding on every side.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);

		back = new TextView(context);
		back.setText("返回");
		back.setPadding(pad, pad, pad, pad);
		back.setOnClickListener(this);
		addView(back);

		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		title.setTextSize(18);
		// Zero width with weight 1 lets the title take all the width the back label leaves.
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		// Only android:text is read. If the layout leaves it out, getText returns null and the
		// title stays empty.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
		title.setText(a.getText(0));
		a.recycle();
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setLeftIconVisibility(int visibility) {
		back.setVisibility(visibility);
	}

	@Override
	public void onClick(View v) {
		// The context is checked first, so inside a non-activity context the tap does nothing.
		if (getContext() instanceof Activity) {
			((Activity) getContext()).finish();
		}
	}
}
