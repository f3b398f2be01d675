/*
 * Returns the tapped bank card to the calling screen as the "bank" extra with RESULT_OK, then
 * closes the card list.
 */
package com.kd8341.courier.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kd8341.courier.model.Bankcard;

class BankcardItemClickListener implements AdapterView.OnItemClickListener {
        final BankcardActivity activity;

        BankcardItemClickListener(BankcardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            // Position is shifted by one, so a tap at position 3 reads adapter item 2.
            final Bankcard bank = activity.adapter.getItem(position - 1);
            Intent intent = new Intent();
            intent.putExtra("bank", bank);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
