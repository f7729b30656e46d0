package com.dx.ybb_driver_android.bean;

/**
 * A province or a city of the region picker.
 */
public class Region {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
