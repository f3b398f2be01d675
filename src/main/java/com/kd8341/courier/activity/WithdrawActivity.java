/*
 * Withdrawal screen. On create it loads the current user's info, and WithdrawRequestCallback shows
 * and stores the balance from it. The bank field opens BankcardActivity in choose mode and takes
 * the returned card. The withdraw button checks the amount and posts it with the card id. Each
 * request keeps its tag in userTag or withdrawTag so the shared callback can tell the responses
 * apart.
 */
package com.kd8341.courier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Bankcard;
import com.kd8341.courier.model.Obj;
import com.kd8341.courier.model.User;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppState;
import com.kd8341.courier.util.AppUtils;

import java.util.Map;

import newx.app.BaseActivity;
import newx.component.net.HttpRequest;
import newx.util.UIUtils;
import newx.util.Utils;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    private HttpErrorHandler callback = new WithdrawRequestCallback(this);

    String userTag, withdrawTag;

    private Bankcard bankcard;

    Holder holder;

    /**
     * Filled by UIUtils.findView in onCreate. The callback writes balance, and this activity reads
     * value and writes bank.
     */
    public static class Holder {

        TextView balance, bank;

        EditText value;
    }

    private void loadUser() {
        Map<String, Object> params = AppUtils.accessTokenParams();
        // The current user's id replaces the {id} placeholder in the user-info URL.
        String url = ApiUrls.userInfoUrl.replace("{id}", AppState.currentUser.id);
        userTag = HttpRequest.getInstance().get(this, url, params, User.class, callback, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the card pick started in onClick. A cancelled pick keeps whatever card
        // was chosen before.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                bankcard = (Bankcard) data.getSerializableExtra("bank");
                holder.bank.setText(bankcard.bankTypeName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
        case R.id.bank:
            intent = new Intent(this, BankcardActivity.class);
            intent.putExtra("choose", true);
            startActivityForResult(intent, 1);
            break;
        case R.id.withdraw:
            submitWithdraw();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        holder = UIUtils.findView(this, Holder.class);
        holder.bank.setOnClickListener(this);
        findViewById(R.id.withdraw).setOnClickListener(this);

        // This runs after holder is set, because the user-info response writes to holder.balance.
        loadUser();
    }

    private void submitWithdraw() {
        int amount = AppUtils.parseIntSafe(holder.value.getText().toString().trim());
        // The checks run in order and stop at the first failure: the amount must be above zero,
        // then no more than the cached balance, then a card must be chosen. For example, 150
        // against a balance of 100 shows the balance toast.
        if (amount <= 0) {
            Utils.showToast(this, "请输入正确的提现金额！");
        } else if (amount > AppState.currentUser.balance) {
            Utils.showToast(this, "提现金额不能大于您的余额！");
        } else if (bankcard == null) {
            Utils.showToast(this, "请选择提现的银行卡！");
        } else {
            Map<String, Object> params = AppUtils.accessTokenParams();
            params.put("amount", amount + "");
            params.put("bankId", bankcard.id);
            withdrawTag = HttpRequest.getInstance().execute(this, ApiUrls.extractsUrl, "POST", params,
                    Obj.class, callback, false);
        }
    }
}
