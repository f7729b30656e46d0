/*
 * Each open method builds one app's route URI from the destination coordinates and the URI-encoded
 * destination name. It then starts a view intent pinned to that app's package. isAppInstalled lets
 * a caller check for the package before choosing which one to open.
 */
package com.dx.ybb_driver_android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Hands a drive to an installed map app through its public URI scheme, from the app's own
 * position (every caller passes a start of 0, 0). Coordinates are GCJ-02, as the order's are.
 */
public class NaviLauncher {

    /**
     * getPackageInfo throws NameNotFoundException for a package that isn't installed, and that is
     * answered as false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGaodeNavi(Context context, double sLat, double sLng, String sName,
                                     double dLat, double dLng, String dName) {
        // Uri.encode keeps spaces or & in the name from breaking the query. Coordinates use Java's
        // double text, so 30.5 stays 30.5.
        String uri = "amapuri://route/plan/?dlat=" + dLat + "&dlon=" + dLng + "&dname=" + Uri.encode(dName) + "&dev=0&t=0";
        open(context, "com.autonavi.minimap", uri);
    }

    public static void openBaiduNavi(Context context, double sLat, double sLng, String sName,
                                     double dLat, double dLng, String dName) {
        String uri = "baidumap://map/direction?destination=latlng:" + dLat + "," + dLng + "|name:" + Uri.encode(dName)
                + "&coord_type=gcj02&mode=driving";
        open(context, "com.baidu.BaiduMap", uri);
    }

    public static void openTencentNavi(Context context, double sLat, double sLng, String sName,
                                       double dLat, double dLng, String dName) {
        String uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(dName) + "&tocoord=" + dLat + "," + dLng;
        open(context, "com.tencent.map", uri);
    }

    /**
     * With the package set, startActivity throws ActivityNotFoundException if that app is absent.
     * NEW_TASK lets a non-activity context start it.
     */
    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
