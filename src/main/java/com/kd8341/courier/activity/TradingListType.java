/*
 * A Gson type token that carries the generic type List<Trading>, so a JSON array can be read as
 * trading records.
 */
package com.kd8341.courier.activity;

import com.google.gson.reflect.TypeToken;
import com.kd8341.courier.model.Trading;

import java.util.List;

class TradingListType extends TypeToken<List<Trading>> {
    final BalanceActivity activity;

    TradingListType(BalanceActivity activity) {
        this.activity = activity;
    }
}
