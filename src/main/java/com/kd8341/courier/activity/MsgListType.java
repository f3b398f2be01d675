/*
 * Captures the generic type List<Msg> as a Gson TypeToken, so a JSON array of messages can be
 * parsed despite type erasure.
 */
package com.kd8341.courier.activity;

import com.google.gson.reflect.TypeToken;
import com.kd8341.courier.model.Msg;

import java.util.List;

class MsgListType extends TypeToken<List<Msg>> {
	final MsgActivity activity;
	MsgListType(MsgActivity activity) {
		this.activity = activity;
	}
}
