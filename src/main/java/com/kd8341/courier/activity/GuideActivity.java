/*
 * Steps through five guide pages, then opens registration. step starts at -1 and onCreate calls
 * nextStep once to show page 0; each tap through GuideClickListener moves forward one page.
 * Pressing back twice within 2000 ms exits the app.
 */
package com.kd8341.courier.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.kd8341.courier.App;
import com.kd8341.courier.R;

import newx.app.BaseActivity;
import newx.app.Config;
import newx.util.Utils;

public class GuideActivity extends BaseActivity {
	/**
	 * The image, color and text arrays are all indexed by step from 0 to 4, so they must each keep
	 * five entries to match the step > 4 check.
	 */
	private int[] stepImages = {
			R.drawable.bg_guide_1,
			R.drawable.bg_guide_2,
			R.drawable.bg_guide_3,
			R.drawable.bg_guide_4,
			R.drawable.bg_guide_5
	};
	private String[] stepColors = {"#fc7823", "#fc7823", "#35bfa4", "#ed5357", "#fd7824"};
	private String[] stepTexts = {"开始了解跑男吧！>>", "下一步", "下一步", "下一步", "点击认证>>"};

	private ImageView imageView;
	private TextView nextButton;

	private long lastBackTime;

	final void nextStep() {
		++step;
		// For example, a tap on page 4 makes step 5, which opens RegisterActivity and finishes the
		// guide.
		if (step > 4) {
			startActivity(new Intent(this, RegisterActivity.class));
			finish();
		} else {
			nextButton.setText(stepTexts[step]);
			nextButton.setTextColor(Color.parseColor(stepColors[step]));
			imageView.setImageResource(stepImages[step]);
		}
	}

	@Override
	public void onBackPressed() {
		long now = System.currentTimeMillis();
		// On the first press lastBackTime is 0, so it only records the time and shows a toast.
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
		setContentView(R.layout.activity_guide);

		imageView = (ImageView) findViewById(R.id.imageView);
		nextButton = (TextView) findViewById(R.id.nextStep);
		nextButton.setOnClickListener(new GuideClickListener(this));

		nextStep();
	}

	/**
	 * Starting at -1 makes the first nextStep call in onCreate land on page 0.
	 */
	private int step = -1;
}
