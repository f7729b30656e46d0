// Stand-in for the AMap navigator (native code, its own servers): once a listener is added it
// reports itself ready, and it answers a drive-route request that has an end point with a
// calculated route. It refuses to start before the privacy consent, as the SDK does.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    public boolean navigating;

    public static synchronized AMapNavi getInstance(Context context) {
        if (!NaviSetting.privacyAgreed) {
            throw new IllegalStateException("privacy consent missing");
        }
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        listeners.add(listener);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitNaviSuccess();
            }
        });
    }

    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean highway, boolean multipleRoute) {
        return congestion ? 12 : 0;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (to.isEmpty()) {
            return false;
        }
        final AMapCalcRouteResult result = new AMapCalcRouteResult();
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteSuccess(result);
                }
            }
        });
        return true;
    }

    public boolean startNavi(int naviType) {
        navigating = true;
        return true;
    }

    public void stopNavi() {
        navigating = false;
    }

    public void destroy() {
        listeners.clear();
        navigating = false;
        instance = null;
    }
}
