// Stand-in for DrivingRouteLine of Baidu's search SDK: a driving route, one straight step per leg
// between consecutive nodes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrivingRouteLine {
    public static class DrivingStep {
        private final List<LatLng> wayPoints;

        DrivingStep(LatLng a, LatLng b) {
            // A step's way points are only the leg's two ends, whereas the SDK's follow the road
            // between them.
            wayPoints = Arrays.asList(a, b);
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }

    private final List<DrivingStep> steps = new ArrayList<>();
    private final RouteNode starting, terminal;

    DrivingRouteLine(List<LatLng> points) {
        for (int i = 1; i < points.size(); i++) {
            steps.add(new DrivingStep(points.get(i - 1), points.get(i)));
        }
        starting = new RouteNode(points.get(0));
        terminal = new RouteNode(points.get(points.size() - 1));
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }
}
