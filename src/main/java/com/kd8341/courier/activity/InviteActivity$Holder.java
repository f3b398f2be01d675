package com.kd8341.courier.activity;

import android.widget.TextView;

/**
 * Filled by UIUtils.findView; loadReward's result is shown in these two fields.
 */
public class InviteActivity$Holder {
	TextView paonan_reward;
	TextView user_reward;
}
