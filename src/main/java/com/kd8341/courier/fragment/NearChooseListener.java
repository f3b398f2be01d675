/*
 * Applies the order type picked in the near dialog to NearOrderFragment and reloads its list. This
 * happens only when the choice differs from the current type, so picking the same type again sends
 * no request.
 */
package com.kd8341.courier.fragment;

import com.kd8341.courier.dialog.NearDialog;

class NearChooseListener implements NearDialog.OnNearListener {
	final NearButtonListener owner;
	
	NearChooseListener(NearButtonListener nearButtonListener) {
		owner = nearButtonListener;
	}

	@Override
	public void onChoose(String orderType) {
		if (!owner.owner.orderType.equals(orderType)) {
			owner.owner.orderType = orderType;
			owner.owner.request();
		}
	}
}
