/*
 * Gives the heading in degrees from one navigation point to the next, measured in the map SDK's
 * projected coordinates rather than on raw latitude and longitude.
 */
package com.dx.ybb_driver_android.utils;

import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

public class NaviUtils {
    
    /**
     * 计算两点之间的方位角
     * @param currentPoint 当前点
     * @param nextPoint 下一个点
     * @return 方位角（度），出错时返回 0
     */
    public static float calculateBearing(NaviLatLng currentPoint, NaviLatLng nextPoint) {
        float bearing = 0;
        try {
            IPoint point1 = new IPoint();
            IPoint point2 = new IPoint();
            MapProjection.lonlat2Geo(currentPoint.getLongitude(),
                    currentPoint.getLatitude(), point1);
            MapProjection.lonlat2Geo(nextPoint.getLongitude(),
                    nextPoint.getLatitude(), point2);
            double x = point2.x - point1.x;
            double y = point2.y - point1.y;
            // atan2 gives an angle from the x axis between -180 and 180 degrees, and adding 90
            // shifts the result to just above -90 up to 270; dx = 0 with dy > 0 gives 90 + 90 =
            // 180, and dx > 0 with dy = 0 gives 90.
            bearing = (float) (Math.atan2(y, x) / Math.PI * 180) + 90;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bearing;
    }
}
