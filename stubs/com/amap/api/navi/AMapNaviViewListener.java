// Stand-in for the AMap navigation SDK (native code, its own servers): navigation view events;
// the app handles none of them.
package com.amap.api.navi;

public interface AMapNaviViewListener {
}
