// Stand-in for the AMap SDK (not runnable on the JVM): Web-Mercator projection at zoom level 20.
package com.autonavi.amap.mapcore;

public class MapProjection {
    private static final double SIZE = 256.0 * (1 << 20);

    public static void lonlat2Geo(double lon, double lat, IPoint point) {
        double sin = Math.sin(Math.toRadians(lat));
        point.x = (int) ((lon + 180) / 360 * SIZE);
        point.y = (int) ((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * SIZE);
    }
}
