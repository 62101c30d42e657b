// Stand-in for RoutePlanSearch of Baidu's search SDK (Baidu's servers): a driving search answers, on the
// main thread, with one route that runs in straight lines from the start through each pass-by node to
// the end.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        List<PlanNode> nodes = new ArrayList<>();
        nodes.add(option.from);
        nodes.addAll(option.passBy);
        nodes.add(option.to);
        List<LatLng> points = new ArrayList<>();
        for (PlanNode n : nodes) {
            if (n != null && n.location != null) points.add(n.location);
        }
        final DrivingRouteResult result = new DrivingRouteResult();
        if (points.size() != nodes.size()) {
            result.error = DrivingRouteResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.routeLines.add(new DrivingRouteLine(points));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    /** No answers are delivered after this. */
    public void destroy() {
        listener = null;
    }
}
