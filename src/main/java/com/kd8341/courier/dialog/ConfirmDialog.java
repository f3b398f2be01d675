/*
 * A centered dialog with an optional title, message and up to two buttons, configured through
 * chained setters before it is shown. onCreate reads the stored texts and flags once, hides every
 * part that was not supplied, and gives both buttons wrapper listeners. The wrapper listeners call
 * the caller's listener, if any, and then dismiss. Because the values are only read in onCreate,
 * setters called after the first show do not change the layout.
 */
package com.kd8341.courier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.kd8341.courier.R;

import newx.util.UIUtils;
import newx.util.Utils;

public class ConfirmDialog extends Dialog
{

	public ConfirmDialog(Context context)
	{
		// The context is kept because onCreate needs it later to measure the screen width.
		super(context, R.style.Dialog_Fullscreen);
		this.context = context;
	}

	public ConfirmDialog setTitleText(CharSequence titleText)
	{
		this.titleText = titleText;
		return this;
	}

	/**
	 * Calling this marks the button as present even when the text and listener are null; the text
	 * then shows as an empty string.
	 */
	public ConfirmDialog setPositiveButton(CharSequence positiveText,
			View.OnClickListener positiveListener)
	{
		hasPositive = true;
		this.positiveText = positiveText;
		this.positiveListener = positiveListener;
		return this;
	}

	public ConfirmDialog setMessageText(CharSequence messageText)
	{
		this.messageText = messageText;
		return this;
	}

	public ConfirmDialog setNegativeButton(CharSequence negativeText,
			View.OnClickListener negativeListener)
	{
		hasNegative = true;
		this.negativeText = negativeText;
		this.negativeListener = negativeListener;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm);
		// The width is 60 less than the screen width that UIUtils reports, so on a 1080-wide
		// screen the dialog is 1020 wide. The height follows the content.
		getWindow().setLayout(UIUtils.getScreenW(context) - 60,
				LayoutParams.WRAP_CONTENT);

		titleView = (TextView) findViewById(R.id.title);
		// The title is hidden, not left blank, when it is null or empty, so no empty row takes up
		// space.
		if (titleText != null && !Utils.isEmpty(titleText.toString()))
		{
			titleView.setText(titleText);
		}
		else
			titleView.setVisibility(View.GONE);

		messageView = (TextView) findViewById(R.id.content);
		if (messageText != null && !Utils.isEmpty(messageText.toString()))
			messageView.setText(messageText);
		else
			messageView.setVisibility(View.GONE);

		divider = findViewById(R.id.divider);

		negativeButton = (TextView) findViewById(R.id.button_cancel);
		negativeButton.setText(negativeText == null ? "" : negativeText);
		// The button always gets the wrapper, even when it ends up hidden; the wrapper handles a
		// null negativeListener by only dismissing.
		negativeButton.setOnClickListener(new NegativeClickListener(this));

		positiveButton = (TextView) findViewById(R.id.button_confirm);
		positiveButton.setText(positiveText == null ? "" : positiveText);
		positiveButton.setOnClickListener(new PositiveClickListener(this));

		// The divider sits between the two buttons, so removing either button also removes it.
		if (!hasPositive)
		{
			positiveButton.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}

		if (!hasNegative)
		{
			negativeButton.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
	}

	private Context context;

	private TextView titleView;
	private TextView messageView;

	private View divider;

	private TextView negativeButton;
	private TextView positiveButton;

	private CharSequence titleText;
	private CharSequence messageText;
	private CharSequence negativeText;
	private CharSequence positiveText;

	/**
	 * The button listener fields are package-private so PositiveClickListener and
	 * NegativeClickListener can read them at click time.
	 */
	View.OnClickListener positiveListener;
	View.OnClickListener negativeListener;

	private boolean hasNegative;
	private boolean hasPositive;

}
