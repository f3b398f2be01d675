// Stand-in for the Ping++ payment SDK (billing): always answers unpaid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        // Fails at once, while Ping++ opens the chosen channel to pay.
        result.putExtra("pay_result", "fail");
        result.putExtra("error_msg", "支付服务不可用");
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
