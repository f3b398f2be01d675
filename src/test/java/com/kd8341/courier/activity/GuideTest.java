/*
 * Walks the guide screen's five steps, checking the button label, its text colour and the image
 * resource at each. It then checks that the last tap opens Register and finishes the guide.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;

import org.junit.Test;

/** Job 4: five guide steps, then Register. */
public class GuideTest extends AppTest {

	@Test
	public void fiveStepsThenRegister() {
		GuideActivity a = start(GuideActivity.class);
		TextView next = a.findViewById(R.id.nextStep);
		ImageView image = a.findViewById(R.id.imageView);
		String[] texts = {"开始了解跑男吧！>>", "下一步", "下一步", "下一步", "点击认证>>"};
		String[] colors = {"#fc7823", "#fc7823", "#35bfa4", "#ed5357", "#fd7824"};
		int[] images = {R.drawable.bg_guide_1, R.drawable.bg_guide_2, R.drawable.bg_guide_3,
				R.drawable.bg_guide_4, R.drawable.bg_guide_5};
		// Each step's checks run before the click that moves to the next step.
		for (int i = 0; i < 5; i++) {
			assertEquals(texts[i], next.getText().toString());
			assertEquals(Color.parseColor(colors[i]), next.getCurrentTextColor());
			// getCreatedFromResId tells which drawable resource the image was loaded from.
			assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
			next.performClick();
		}
		assertEquals(RegisterActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
