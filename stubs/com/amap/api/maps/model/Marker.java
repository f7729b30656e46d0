// Stand-in for the AMap map SDK (a renderer with native code): a marker on the map.
package com.amap.api.maps.model;

public class Marker {
}
