package com.kd8341.courier.activity;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Filled by UIUtils.findView. bank is also matched as R.id.bank in onClick.
 */
public class BankcardAddActivity$Holder {
	EditText name;
	TextView bank;
	EditText number;
}
