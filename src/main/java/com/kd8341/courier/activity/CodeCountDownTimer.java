/*
 * Counts down on the login screen's code button: each tick shows the whole seconds left, and the
 * end restores the voice-verification label.
 */
package com.kd8341.courier.activity;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {

	final LoginActivity activity;
	
	public CodeCountDownTimer(LoginActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setText("语音验证");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 59,400 ms left shows as 59秒.
		activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒");
	}

}
