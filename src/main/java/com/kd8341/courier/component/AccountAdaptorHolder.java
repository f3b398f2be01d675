/*
 * Holds the shared AccountAdaptor, created when this class first initializes.
 */
package com.kd8341.courier.component;

import com.kd8341.courier.R;

class AccountAdaptorHolder {
    public static AccountAdaptor instance = new AccountAdaptor("courser", R.raw.account, 1);
}
