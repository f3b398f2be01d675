/*
 * Form for adding a bank card: the holder name, a bank type picked from a dialog, and the card
 * number. Tapping the bank field loads the bank types from the server when none are held, or
 * otherwise shows a TypeDialog built once over that list. submit checks the fields and POSTs them.
 * Both the load request and the submit request go through the same callback, and their tags are
 * kept in separate fields.
 */
package com.kd8341.courier.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.dialog.TypeDialog;
import com.kd8341.courier.model.BankType;
import com.kd8341.courier.model.Obj;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppUtils;

import java.util.List;
import java.util.Map;

import newx.app.BaseActivity;
import newx.component.net.HttpRequest;
import newx.util.UIUtils;
import newx.util.Utils;

public class BankcardAddActivity extends BaseActivity implements View.OnClickListener {
	Holder views;

	/**
	 * Its fields are filled from the layout by UIUtils.findView in onCreate.
	 */
	public static class Holder {
		EditText name;
		TextView bank;
		EditText number;
	}

	private TypeDialog typeDialog;
	List<BankType> bankTypes;
	BankType selectedBankType;

	String submitRequestTag;
	String loadRequestTag;
	private HttpErrorHandler callback = new BankcardAddRequestCallback(this);

	/**
	 * When the list is null or empty, this call only starts the load and shows no dialog.
	 */
	final void showBankTypes() {
		if (bankTypes == null || bankTypes.isEmpty()) {
			Map<String, Object> map = AppUtils.accessTokenParams();
			loadRequestTag = HttpRequest.getInstance().get(this, ApiUrls.bankListUrl, map, Obj.class, callback, false);
		} else {
			if (typeDialog == null) {
				// The dialog is created once with the list as it is at that moment and then
				// reused.
				typeDialog = new TypeDialog(this, bankTypes, new BankTypeChooseListener(this));
			}

			typeDialog.show();
		}
	}

	/**
	 * Fields are checked in order (name, bank type, number); the first failure shows a toast and
	 * nothing is sent.
	 */
	private void submit() {
		String name = views.name.getText().toString().trim();
		if (Utils.isEmpty(name)) {
			Utils.showToast(this, "请输入持卡人姓名！");
			return;
		}

		if (selectedBankType == null) {
			Utils.showToast(this, "请输入银行卡名称！");
			return;
		}

		// Holds the card number, which is sent as "bankCode".
		String bank = views.number.getText().toString().trim();
		if (Utils.isEmpty(bank)) {
			Utils.showToast(this, "请输入银行卡号！");
			return;
		}

		Map<String, Object> map = AppUtils.accessTokenParams();
		map.put("name", name);
		map.put("bankType", selectedBankType.id);
		map.put("bankCode", bank);
		submitRequestTag = HttpRequest.getInstance().execute(this, ApiUrls.banksUrl, "POST", map, Obj.class, callback, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bank:
				showBankTypes();
				break;
			case R.id.submit:
				submit();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bankcard_add);

		views = UIUtils.findView(this, Holder.class);

		findViewById(R.id.submit).setOnClickListener(this);
		views.bank.setOnClickListener(this);
	}
}
