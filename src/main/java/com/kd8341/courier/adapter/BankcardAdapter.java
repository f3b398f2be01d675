/*
 * Lists bank cards, one row per card showing the holder name, the bank and the card number, with a
 * delete icon. A tap on the icon goes through BankcardDeleteListener to deleteBankcard. That
 * method sends a DELETE request and keeps its tag in deleteTag, so BankcardDeleteCallback can
 * recognise the reply.
 */
package com.kd8341.courier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Bankcard;
import com.kd8341.courier.model.Obj;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppState;

import newx.component.net.HttpRequest;
import newx.widget.BaseXListAdapter;

public class BankcardAdapter extends BaseXListAdapter<Bankcard> {

	String deleteTag;
	private HttpErrorHandler deleteCallback = new BankcardDeleteCallback(this);
	
	Context context;
	public BankcardAdapter(Context context) {
		super(context);
		this.context = context;
	}
	
	final void deleteBankcard(String id) {
		// The access token travels in the query string because this DELETE sends no parameter map.
		String url = ApiUrls.bankUrl.replace("{id}", id) + "?access-token=" + AppState.currentUser.accessToken;
		// Only the latest tag is kept, so if a second delete is sent before the first reply
		// arrives, the callback no longer matches the first reply.
		deleteTag = HttpRequest.getInstance().execute(context, url, "DELETE", null, Obj.class, deleteCallback, false);
	}
	
	@Override
	public View getListView(int position, View convertView, ViewGroup parent) {
		Holder holder = findViewHolder(convertView, R.layout.bankcard_item, Holder.class);
		Bankcard bankcard = getItem(position);
		holder.name.setText(bankcard.name);
		holder.bank.setText(bankcard.bankTypeName);
		holder.number.setText(bankcard.bankCode);
		holder.del.setOnClickListener(new BankcardDeleteListener(this, bankcard));
		return rowView;
	}

	public static class Holder {

		TextView name;
		TextView bank;
		TextView number;
		ImageView del;
	}

}
