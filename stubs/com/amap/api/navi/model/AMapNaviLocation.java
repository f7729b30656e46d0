// Stand-in for the AMap navigation SDK (native code, its own servers): the car's position.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
