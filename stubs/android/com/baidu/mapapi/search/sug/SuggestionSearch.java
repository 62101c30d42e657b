// Stand-in for SuggestionSearch of Baidu's search SDK (Baidu's servers): answers, on the main thread,
// with the places and points of interest of the stand-in list whose name holds the keyword, in the
// given city if one is given ("广州" and "广州市" both name 广州市).
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        String city = option.city == null ? "" : option.city.trim().replace("市", "");
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (Places.Place p : Places.ALL) {
            if (!keyword.isEmpty() && p.name.contains(keyword)
                    && (city.isEmpty() || p.city.replace("市", "").equals(city))) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = p.name;
                info.city = p.city;
                info.district = p.district;
                info.pt = p.pt;
                found.add(info);
            }
        }
        final SuggestionResult result = new SuggestionResult();
        if (found.isEmpty()) {
            result.error = SuggestionResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.suggestions = found;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    /** No answers are delivered after this. */
    public void destroy() {
        listener = null;
    }
}
