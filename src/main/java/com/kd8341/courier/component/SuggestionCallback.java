/*
 * Forwards Baidu suggestion results to BMap's current suggestion listener, passing null when the
 * result itself is null; with no listener set, the result is dropped.
 */
package com.kd8341.courier.component;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;

class SuggestionCallback implements OnGetSuggestionResultListener {
    final BMap map;

    SuggestionCallback(BMap map) {

        this.map = map;
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        if (this.map.suggestionListener != null)
            this.map.suggestionListener.onSuggestion(result == null ? null : result.getAllSuggestions());
    }
}
