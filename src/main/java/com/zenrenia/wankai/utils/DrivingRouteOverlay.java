package com.zenrenia.wankai.utils;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on a map: the line through the way points of all its steps, with a marker
 * at the start and one at the end. Subclasses choose the line colour and the two marker images.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;

    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine line) {
        this.routeLine = line;
    }

    /**
     * Adds the line and the start and end markers to the map.
     */
    public void addToMap() {
        if (routeLine == null) {
            return;
        }
        List<LatLng> points = points();
        if (points.size() > 1) {
            baiduMap.addOverlay(new PolylineOptions().points(points).color(getLineColor()).width(10));
        }
        BitmapDescriptor start = getStartMarker();
        if (start != null && routeLine.getStarting() != null) {
            baiduMap.addOverlay(new MarkerOptions().position(routeLine.getStarting().getLocation()).icon(start));
        }
        BitmapDescriptor end = getTerminalMarker();
        if (end != null && routeLine.getTerminal() != null) {
            baiduMap.addOverlay(new MarkerOptions().position(routeLine.getTerminal().getLocation()).icon(end));
        }
    }

    /**
     * Moves and zooms the map so that the whole route shows.
     */
    public void zoomToSpan() {
        if (routeLine == null) {
            return;
        }
        List<LatLng> points = points();
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng p : points) {
            bounds.include(p);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds.build()));
    }

    /**
     * The way points of all steps in driving order.
     */
    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<>();
        if (routeLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        return points;
    }

    /**
     * The colour of the route line.
     */
    public int getLineColor() {
        return Color.rgb(51, 133, 255);
    }

    /**
     * The image of the start marker; no marker when null.
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * The image of the end marker; no marker when null.
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /**
     * A tap on a marker is left to the map.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
