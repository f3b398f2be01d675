/*
 * A bottom sheet of share targets that stores a title, content and url and shares them through
 * WeChatShare. setShareContent saves the values and shows the dialog, and onCreate wires five
 * buttons to the same onClick. Only the WeChat and timeline buttons start a share; they differ
 * only in the final boolean passed to shareWebpage. Every click, whether handled or not, dismisses
 * the dialog.
 */
package com.kd8341.courier.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.kd8341.courier.R;
import com.kd8341.courier.component.WeChatShare;

public class ShareDialog extends Dialog implements View.OnClickListener {

	public ShareDialog(Activity activity) {
		super(activity, R.style.Dialog_Fullscreen);
		this.activity = activity;
	}

	/**
	 * Storing the values before show() ensures that onClick, which can only run after the dialog
	 * is shown, reads this call's values.
	 */
	public void setShareContent(String title, String content, String url) {
		this.title = title;
		this.content = content;
		this.url = url;

		show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_wechat:
			// A new WeChatShare is built for each click from the stored activity.
			new WeChatShare(activity).shareWebpage(title, content, url, false);
			break;
		case R.id.button_timeline:
			new WeChatShare(activity).shareWebpage(title, content, url, true);
			break;
		// The qq, mail and message buttons reach this branch and only dismiss.
		default:
			break;
		}

		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);

		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);

		findViewById(R.id.button_wechat).setOnClickListener(this);
		findViewById(R.id.button_timeline).setOnClickListener(this);
		findViewById(R.id.button_qq).setOnClickListener(this);
		findViewById(R.id.button_mail).setOnClickListener(this);
		findViewById(R.id.button_message).setOnClickListener(this);
	}

	private Activity activity;

	private String title;
	private String content;
	private String url;

	public interface OnShareListener
	{

		public void onShareComplete(boolean success);

	}

}
