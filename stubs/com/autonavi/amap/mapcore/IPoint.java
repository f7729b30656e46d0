// Stand-in for the AMap SDK (not runnable on the JVM): an integer map point.
package com.autonavi.amap.mapcore;

public class IPoint {
    public int x;
    public int y;
}
