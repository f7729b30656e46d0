package com.dx.ybb_driver_android.index.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.dx.ybb_driver_android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a drive path on the map: the line from start through the path to the target, and, unless
 * hidden, start and end markers.
 */
public class DriveRouteOverlay {
    private static final int LINE_COLOR = 0xFF3A509B;
    private static final int COLORFUL_LINE_COLOR = 0xFF4CAF50;

    private final AMap aMap;
    private final List<LatLng> points = new ArrayList<>();
    private final List<Marker> nodeMarkers = new ArrayList<>();
    private Polyline line;
    private boolean nodeIconVisible = true;
    private boolean colorfulLine = true;

    public DriveRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint target,
                             List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        points.add(LatLngUtils.toLatLng(start));
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                points.add(LatLngUtils.toLatLng(point));
            }
        }
        for (LatLonPoint point : path.getPolyline()) {
            points.add(LatLngUtils.toLatLng(point));
        }
        points.add(LatLngUtils.toLatLng(target));
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setColorfulLine(boolean colorful) {
        colorfulLine = colorful;
    }

    public void addToMap() {
        line = aMap.addPolyline(new PolylineOptions().addAll(points).color(colorfulLine ? COLORFUL_LINE_COLOR : LINE_COLOR));
        if (nodeIconVisible) {
            nodeMarkers.add(aMap.addMarker(new MarkerOptions().position(points.get(0))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.start))));
            nodeMarkers.add(aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.end))));
        }
    }

    public void removeFromMap() {
        if (line != null) {
            line.remove();
            line = null;
        }
        for (Marker marker : nodeMarkers) {
            marker.remove();
        }
        nodeMarkers.clear();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }
}
