// Stand-in for the AMap map SDK (a renderer with native code): a marker image.
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
