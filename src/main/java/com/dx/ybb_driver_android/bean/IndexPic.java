package com.dx.ybb_driver_android.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home banner pictures; each adImgUrl is a full URL.
 */
public class IndexPic {
    List<Pic> list = new ArrayList<>();

    public List<Pic> getList() {
        return list;
    }

    public class Pic {
        String adImgUrl;

        public String getAdImgUrl() {
            return adImgUrl;
        }
    }
}
