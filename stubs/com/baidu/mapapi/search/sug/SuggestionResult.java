// Stand-in for the Baidu search SDK: a list of place suggestions.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
    public List<SuggestionInfo> getAllSuggestions() {
        return new ArrayList<SuggestionInfo>();
    }

    public static class SuggestionInfo {
    }
}
