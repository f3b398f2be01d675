/*
 * A Gson type token that carries the generic type List<Bankcard>, so a JSON array can be read as
 * bank cards.
 */
package com.kd8341.courier.activity;

import com.google.gson.reflect.TypeToken;
import com.kd8341.courier.model.Bankcard;

import java.util.List;

class BankcardListType extends TypeToken<List<Bankcard>> {
        final BankcardActivity activity;

        BankcardListType(BankcardActivity activity) {
            this.activity = activity;
        }
    }
