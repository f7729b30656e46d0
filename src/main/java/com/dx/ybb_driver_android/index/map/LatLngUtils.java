/*
 * Copies latitude and longitude into a map LatLng in that order, without any coordinate
 * conversion.
 */
package com.dx.ybb_driver_android.index.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Converts route-search points into map points.
 */
public class LatLngUtils {
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
