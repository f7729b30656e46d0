// Stand-in for the AMap navigation SDK (a renderer): the look of the navigation view, which the
// stand-in view does not draw.
package com.amap.api.navi;

import android.graphics.Bitmap;

public class AMapNaviViewOptions {
    private final RouteOverlayOptions routeOverlayOptions = new RouteOverlayOptions();

    public static class RouteOverlayOptions {
        public void setTurnArrowIs3D(boolean is3D) {
        }
    }

    public RouteOverlayOptions getRouteOverlayOptions() {
        return routeOverlayOptions;
    }

    public void setCarBitmap(Bitmap bitmap) {
    }

    public void setFourCornersBitmap(Bitmap bitmap) {
    }

    public void setStartPointBitmap(Bitmap bitmap) {
    }

    public void setWayPointBitmap(Bitmap bitmap) {
    }

    public void setEndPointBitmap(Bitmap bitmap) {
    }

    public void setNaviArrowVisible(boolean visible) {
    }

    public void setCameraBubbleShow(boolean show) {
    }

    public void setSettingMenuEnabled(boolean enabled) {
    }

    public void setRealCrossDisplayShow(boolean show) {
    }

    public void setRouteListButtonShow(boolean show) {
    }

    public void setLayoutVisible(boolean visible) {
    }
}
