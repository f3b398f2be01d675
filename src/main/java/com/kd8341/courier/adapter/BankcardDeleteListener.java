/*
 * Binds one row's delete icon to that row's card, so a tap asks the adapter to delete the card by
 * its id.
 */
package com.kd8341.courier.adapter;

import android.view.View;

import com.kd8341.courier.model.Bankcard;

class BankcardDeleteListener implements View.OnClickListener {

	final BankcardAdapter adapter;
	final Bankcard bankcard;
	
	BankcardDeleteListener(BankcardAdapter adapter, Bankcard bankcard) {
		this.adapter = adapter;
		this.bankcard = bankcard;
	}
	
	@Override
	public void onClick(View view) {
		adapter.deleteBankcard(bankcard.id);
	}

}
