// Stand-in for the AMap map SDK (a renderer with native code): a camera move.
package com.amap.api.maps;

public class CameraUpdate {
}
