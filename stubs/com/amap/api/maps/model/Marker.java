// Stand-in for the AMap map SDK (a renderer with native code): a marker on the map.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> map;
    public final MarkerOptions options;

    public Marker(List<Marker> map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.remove(this);
    }
}
