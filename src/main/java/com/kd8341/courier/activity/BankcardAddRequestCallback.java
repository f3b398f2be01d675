/*
 * Handles the add-card screen's two requests, told apart by the tag each returned. For the
 * bank-type load, it builds the activity's bankTypes from a JSON object whose keys are ids and
 * whose values are names, then shows the choice or a failure toast. For the card submit, code 0
 * closes the screen with RESULT_OK; any other code shows the server message.
 */
package com.kd8341.courier.activity;

import android.app.Activity;

import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.BankType;
import com.kd8341.courier.model.Obj;

import java.util.ArrayList;
import java.util.Iterator;

import newx.component.net.Result;
import newx.util.Utils;

import org.json.JSONObject;

class BankcardAddRequestCallback extends HttpErrorHandler {
        final BankcardAddActivity activity;

        BankcardAddRequestCallback(BankcardAddActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRequestError(String tag) {
            super.onRequestError(tag);
        }

        @Override
        public void onRequestFinish(Result result) {
            super.onRequestFinish(result);

            if (result.tag.equals(activity.loadRequestTag)) {
                // The list is replaced on each load, so a second load never appends to the old
                // entries.
                activity.bankTypes = new ArrayList<>();
                if (!Utils.isEmpty(result.json)) {
                    try {
                        JSONObject object = new JSONObject(result.json);
                        Iterator<String> keys = object.keys();
                        // For example, {"1":"A","2":"B"} yields two types: id 1 named A and id 2
                        // named B. A JSON error ends the loop, and entries read before it are
                        // kept.
                        while (keys.hasNext()) {
                            String id = keys.next();
                            BankType bankType = new BankType();
                            bankType.id = id;
                            bankType.name = object.getString(id);

                            activity.bankTypes.add(bankType);
                        }
                    } catch (Exception e) {

                    }
                }
                // The list is empty after a blank response, after an object with no keys, or after
                // a parse error before the first entry; any of these shows the failure toast.
                if(activity.bankTypes.isEmpty()) {
                    Utils.showToast(activity, "查询银行类型失败！");
                } else {
                    activity.showBankTypes();
                }
            } else if (result.tag.equals(activity.submitRequestTag)) {
                Obj obj = (Obj) result.data;
                if (obj.code == 0) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    Utils.showToast(activity, obj.msg);
                }
            }
        }
    }
