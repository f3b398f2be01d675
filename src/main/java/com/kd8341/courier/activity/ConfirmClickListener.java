/*
 * Triggers the confirm screen's submit on any tap of the view this listener is attached to.
 */
package com.kd8341.courier.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
        final ConfirmActivity activity;

        ConfirmClickListener(ConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.submit();
        }
    }
