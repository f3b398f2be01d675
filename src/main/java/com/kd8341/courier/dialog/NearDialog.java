/*
 * A bottom-anchored, full-width dialog with three option buttons. Each option has a marker view
 * that onClick makes the only visible one. The dialog then reports a fixed string for the option
 * to the listener and closes. The listener is supplied through showWithListener, which stores it
 * before showing.
 */
package com.kd8341.courier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.kd8341.courier.R;

public class NearDialog extends Dialog implements View.OnClickListener
{

	public NearDialog(Context context)
	{
		super(context, R.style.Dialog_Fullscreen);
		this.context = context;

	}

	/**
	 * Hides all three markers and then shows only the chosen one, so exactly one marker is visible
	 * afterwards. The listener is optional, and a null listener simply skips the callback.
	 */
	private void selectOption(View optionView, final String radius)
	{
		emptyOptionView.setVisibility(View.GONE);
		option1View.setVisibility(View.GONE);
		option2View.setVisibility(View.GONE);

		optionView.setVisibility(View.VISIBLE);

		if (listener != null) listener.onChoose(radius);
	}

	public void showWithListener(final OnNearListener listener)
	{
		this.listener = listener;
		show();
	}

	@Override
	public void onClick(View v)
	{
		// The no-option button passes an empty string, and the other two buttons pass "1" and "2".
		// Any other id reaches default and still dismisses.
		int id = v.getId();
		switch (id)
		{
			case R.id.button_option_none:
				selectOption(emptyOptionView, "");
				break;
			case R.id.button_option_1:
				selectOption(option1View, "1");
				break;
			case R.id.button_option_2:
				selectOption(option2View, "2");
				break;
	
			default:
				break;
		}

		// The dialog dismisses after every click, whether or not an option matched.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_near);

		getWindow().setLayout(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);

		findViewById(R.id.button_option_none).setOnClickListener(this);
		findViewById(R.id.button_option_1).setOnClickListener(this);
		findViewById(R.id.button_option_2).setOnClickListener(this);

		// The marker fields map in order to the layout ids empty_option_1, empty_option_2 and
		// empty_option_3.
		emptyOptionView = findViewById(R.id.empty_option_1);
		option1View = findViewById(R.id.empty_option_2);
		option2View = findViewById(R.id.empty_option_3);
	}

	private Context context;

	private View emptyOptionView;
	private View option1View;
	private View option2View;

	private OnNearListener listener;

	public interface OnNearListener
	{

		public void onChoose(String radius);

	}

}
