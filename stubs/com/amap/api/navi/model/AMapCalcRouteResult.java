// Stand-in for the AMap navigation SDK (native code, its own servers): a calculated route.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
}
