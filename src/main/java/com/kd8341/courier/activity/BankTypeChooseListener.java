/*
 * Stores the bank type picked in the type dialog on the add-card activity and shows that type's
 * name in the bank field.
 */
package com.kd8341.courier.activity;

import com.kd8341.courier.dialog.TypeDialog;
import com.kd8341.courier.model.BankType;

class BankTypeChooseListener implements TypeDialog.OnChooseTypeListener {
        final BankcardAddActivity activity;

        BankTypeChooseListener(BankcardAddActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChooseType(BankType type) {
            activity.selectedBankType = type;
            activity.views.bank.setText(type.name);
        }
    }
