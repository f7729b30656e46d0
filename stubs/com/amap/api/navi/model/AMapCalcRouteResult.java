// Stand-in for the AMap navigation SDK (native code, its own servers): a calculated route, as its
// points from the start to the end.
package com.amap.api.navi.model;

import java.util.List;

public class AMapCalcRouteResult {
    private final List<NaviLatLng> points;

    public AMapCalcRouteResult(List<NaviLatLng> points) {
        this.points = points;
    }

    public List<NaviLatLng> getPoints() {
        return points;
    }
}
