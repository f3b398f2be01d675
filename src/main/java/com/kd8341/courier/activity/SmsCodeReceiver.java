/*
 * Watches incoming SMS broadcasts and fills the login code input from messages that carry the
 * expected signature text.
 */
package com.kd8341.courier.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

class SmsCodeReceiver extends BroadcastReceiver {

	final LoginActivity activity;
	
	SmsCodeReceiver(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		SmsMessage msg;
		String code;
		if (android.provider.Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				Object msgObjs[] = (Object[]) bundle.get("pdus");
				for (int i = 0; i < msgObjs.length; i++) {
					msg = SmsMessage.createFromPdu((byte[]) msgObjs[i]);
					String body = msg.getDisplayMessageBody();
					// Only matching messages are used. The fixed prefix is removed and whatever
					// remains, including any trailing text, becomes the code; if several parts
					// match, the last one wins.
					if (body.contains("示例快送")) {
						code = body.replace("【示例快送】您的验证码是", "");
						activity.codeInput.setText(code);
					}
				}
			}
		}
	}

}
