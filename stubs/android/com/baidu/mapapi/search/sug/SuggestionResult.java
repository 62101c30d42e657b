// Stand-in for SuggestionResult of Baidu's search SDK: the places suggested for a keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    public static class SuggestionInfo {
        public String key, city, district;
        public LatLng pt;
    }

    List<SuggestionInfo> suggestions; // null when nothing was found

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
