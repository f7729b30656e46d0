// Stand-in for the AMap location client (a device and its servers): every interval, until it is
// destroyed, it delivers on the main thread the newest fix that Android's LocationManager holds
// (GPS before network; nothing while it holds none, or while the app may not read the location).
package com.amap.api.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            Location fix = lastFix();
            if (fix != null && listener != null) {
                listener.onLocationChanged(new AMapLocation(fix));
            }
            main.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        main.removeCallbacks(locate);
        main.post(locate);
    }

    public void onDestroy() {
        main.removeCallbacks(locate);
    }

    @SuppressLint("MissingPermission")
    private Location lastFix() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
