package com.kd8341.courier.component;

/**
 * Built on first access of this class with fixed constructor arguments.
 */
class AccountAdaptorHolder {
    public static AccountAdaptor instance = new AccountAdaptor("courser", 2131099648, 1);
}
