/*
 * Collects the points of a drive route in drawing order (the start, then each point of the path's
 * polyline, then the target) and draws them as one polyline in a fixed colour. addToMap draws the
 * line and keeps it so that removeFromMap can take it off, and zoomToSpan frames the same points.
 */
package com.dx.ybb_driver_android.index.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a drive path on the map: the line from start through the path to the target. Its one
 * caller passes no through points, hides the node icons and turns the colourful line off.
 */
public class DriveRouteOverlay {
    private static final int LINE_COLOR = 0xFF3A509B;

    private final AMap aMap;
    /**
     * Start comes first and target last. Drawing and framing both read this list, so they always
     * cover the same points.
     */
    private final List<LatLng> points = new ArrayList<>();
    private Polyline line;

    public DriveRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint target,
                             List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        points.add(LatLngUtils.toLatLng(start));
        for (LatLonPoint point : path.getPolyline()) {
            points.add(LatLngUtils.toLatLng(point));
        }
        points.add(LatLngUtils.toLatLng(target));
    }

    public void setNodeIconVisibility(boolean visible) {
    }

    public void setColorfulLine(boolean colorful) {
    }

    public void addToMap() {
        line = aMap.addPolyline(new PolylineOptions().addAll(points).color(LINE_COLOR));
    }

    public void removeFromMap() {
        // Nulling the field makes a second call do nothing.
        if (line != null) {
            line.remove();
            line = null;
        }
    }

    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        // 50 is the margin, in screen pixels, kept around the bounds of all points.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }
}
