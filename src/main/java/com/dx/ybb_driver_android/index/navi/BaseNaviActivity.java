/*
 * onCreate copies the order's extras into fields and fills the start and end point lists.
 * onPostCreate fetches the navigator and adds this activity as its listener. The navigation view
 * receives the activity's resume, pause, state saving and destroy. onDestroy also stops and
 * destroys the navigator before unregistering the activity from the application, which onCreate
 * registered it with.
 */
package com.dx.ybb_driver_android.index.navi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.dx.ybb_driver_android.YbbApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the navigation screen. It reads the order's extras, routes from the driver's last fix
 * to the pickup point ("cate" "0") or to the destination (any other cate), and owns the navigator
 * and the navigation view's lifecycle. The subclass sets naviView and the privacy consent in its
 * onCreate; the navigator is fetched after that.
 */
public class BaseNaviActivity extends AppCompatActivity implements AMapNaviListener, AMapNaviViewListener {

    protected AMapNavi mapNavi;
    protected AMapNaviView naviView;
    protected String uploadType, orderId, distance;
    protected String startLat, startLng, endLat, endLng;
    protected String startName, startInfo, endName, endInfo, startPhone, endPhone;
    /**
     * Holds the driver's last fix, or stays empty when the application has no latitude or
     * longitude.
     */
    protected List<NaviLatLng> startPoints = new ArrayList<>();
    protected List<NaviLatLng> endPoints = new ArrayList<>();
    protected List<NaviLatLng> wayPoints = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the application here and removed again in onDestroy.
        YbbApplication.getInstance().pushActivity(this);
        Intent intent = getIntent();
        uploadType = intent.getStringExtra("cate");
        startName = intent.getStringExtra("start");
        startInfo = intent.getStringExtra("startInfo");
        endName = intent.getStringExtra("end");
        endInfo = intent.getStringExtra("endInfo");
        startLat = intent.getStringExtra("startLat");
        startLng = intent.getStringExtra("startLng");
        endLat = intent.getStringExtra("endLat");
        endLng = intent.getStringExtra("endLng");
        startPhone = intent.getStringExtra("tel");
        endPhone = intent.getStringExtra("telEnd");
        orderId = intent.getStringExtra("orderId");
        distance = intent.getStringExtra("distance");

        String fixLat = YbbApplication.getInstance().getLatitude();
        String fixLng = YbbApplication.getInstance().getLongitude();
        // Both values must be non-empty, and a non-numeric string would make parseDouble throw.
        if (!TextUtils.isEmpty(fixLat) && !TextUtils.isEmpty(fixLng)) {
            startPoints.add(new NaviLatLng(Double.parseDouble(fixLat), Double.parseDouble(fixLng)));
        }
        // The literal comes first so that a missing cate takes the else branch; for example, cate
        // "1" routes to endLat and endLng. The chosen pair must be present and numeric, or
        // parseDouble throws.
        if ("0".equals(uploadType)) {
            endPoints.add(new NaviLatLng(Double.parseDouble(startLat), Double.parseDouble(startLng)));
        } else {
            endPoints.add(new NaviLatLng(Double.parseDouble(endLat), Double.parseDouble(endLng)));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mapNavi = AMapNavi.getInstance(getApplicationContext());
        mapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // naviView must be set by the subclass before this runs, because none of these forwarders
        // checks it for null.
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        naviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        // mapNavi stays null if onPostCreate never ran, such as when the activity finishes inside
        // onCreate.
        if (mapNavi != null) {
            mapNavi.stopNavi();
            mapNavi.destroy();
        }
        YbbApplication.getInstance().removeActivity(this);
    }

    /**
     * The base class reacts to none of these navigator events itself.
     */
    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }
}
