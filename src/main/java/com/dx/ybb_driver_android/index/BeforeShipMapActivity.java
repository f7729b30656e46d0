/*
 * Shows an in-app driving navigation view toward one stop of an order, plus ways to reach that
 * stop or its contacts. The inherited uploadType chooses the leg: "0" targets the departure point
 * and start contact, and any other value targets the destination and end contact. Route work runs
 * through callbacks: onInitNaviSuccess asks for a drive route over the inherited start, end and
 * way points, and onCalculateRouteSuccess then starts guidance. An order-status event can replace
 * this screen with CancelOrder, and the arrival button hands off to a photo-upload screen; both
 * pass the inherited orderId and close this activity.
 */
package com.dx.ybb_driver_android.index;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.NaviSetting;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.bean.MessageWrap;
import com.dx.ybb_driver_android.index.navi.BaseNaviActivity;
import com.dx.ybb_driver_android.order.UploadGetImageActivity;
import com.dx.ybb_driver_android.order.UploadImageActivity;
import com.dx.ybb_driver_android.utils.NaviLauncher;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.hb.dialog.myDialog.ActionSheetDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeforeShipMapActivity extends BaseNaviActivity {

    TextView startTv, startInfoTv, dialStartTv, dialEndTv, endInfoTv, endTv, destinationTv, distanceTv;

    /**
     * Second step of the route flow begun in onInitNaviSuccess: after the base handling of the
     * computed route, guidance starts at once with mode 1 passed to startNavi.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult);
        mapNavi.startNavi(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard stops a repeated registration of the same instance, which the default EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Privacy display and consent are recorded for both the navigation and map SDKs before
        // setContentView inflates the navi view; keep these calls ahead of any map or navigation
        // object creation.
        NaviSetting.updatePrivacyShow(this, true, true);
        NaviSetting.updatePrivacyAgree(this, true);
        MapsInitializer.updatePrivacyAgree(BeforeShipMapActivity.this, true);
        MapsInitializer.updatePrivacyShow(BeforeShipMapActivity.this, true, true);
        setContentView(R.layout.activity_map_beforeship);
        naviView = findViewById(R.id.navi_view);
        // The navi view receives the saved state here, and registering this activity as its
        // listener routes the view's callbacks to it.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_dial_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; a null inherited number becomes the text "tel:null".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + startPhone));
                startActivity(intent);
            }
        });
        findViewById(R.id.layout_navi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // lat and lng are assigned exactly once in either branch, so they stay effectively
                // final and the anonymous sheet listeners below can capture them. Both coordinate
                // strings for the chosen leg must parse as doubles, or parseDouble throws before
                // the sheet opens; e.g. uploadType "0" with startLat "31.2" targets latitude 31.2.
                double lat, lng;
                if (uploadType.equals("0")) {
                    lat = Double.parseDouble(startLat);
                    lng = Double.parseDouble(startLng);
                } else {
                    lat = Double.parseDouble(endLat);
                    lng = Double.parseDouble(endLng);
                }
                // Each sheet item checks for an external map app by package name. If it is
                // installed, NaviLauncher opens it with 0, 0 and null as its first values, then
                // the chosen coordinates and the leg's place name. Otherwise a toast reports that
                // the app is missing.
                new ActionSheetDialog(BeforeShipMapActivity.this)
                        .builder()
                        .setTitle("请选择")
                        .addSheetItem("高德地图", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //高德地图
                                if (NaviLauncher.isAppInstalled(BeforeShipMapActivity.this, "com.autonavi.minimap")) {
                                    NaviLauncher.openGaodeNavi(BeforeShipMapActivity.this, 0, 0, null,
                                            lat, lng, uploadType.equals("0") ? startName : endName);
                                } else {
                                    ToastUtils.showToast("尚未安装高德地图");
                                }
                            }
                        })
                        .addSheetItem("百度地图", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //百度地图
                                if (NaviLauncher.isAppInstalled(BeforeShipMapActivity.this, "com.baidu.BaiduMap")) {//传入指定应用包名
                                    NaviLauncher.openBaiduNavi(BeforeShipMapActivity.this, 0, 0, null,
                                            lat, lng, uploadType.equals("0") ? startName : endName);
                                } else {
                                    ToastUtils.showToast("尚未安装百度地图");
                                }
                            }
                        })
                        .addSheetItem("腾讯地图", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //腾讯地图
                                if (NaviLauncher.isAppInstalled(BeforeShipMapActivity.this, "com.tencent.map")) {//传入指定应用包名
                                    NaviLauncher.openTencentNavi(BeforeShipMapActivity.this, 0, 0, null,
                                            lat, lng, uploadType.equals("0") ? startName : endName);
                                } else {
                                    ToastUtils.showToast("尚未安装腾讯地图");
                                }
                            }
                        })
                        .show();
            }
        });
        findViewById(R.id.tv_dial_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + endPhone));
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_arrive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arrival hands off to the upload step for the current leg: "0" opens
                // UploadGetImageActivity without an uploadType extra, and other values open
                // UploadImageActivity with it; both get orderId and source "0". finish() drops
                // this map screen, so Back from the upload screen does not return here.
                Intent intent;
                if (uploadType.equals("0")) {
                    intent = new Intent(BeforeShipMapActivity.this, UploadGetImageActivity.class);
                } else {
                    intent = new Intent(BeforeShipMapActivity.this, UploadImageActivity.class);
                    intent.putExtra("uploadType", uploadType);
                }
                intent.putExtra("orderId", orderId);
                intent.putExtra("source", "0");
                startActivity(intent);
                finish();
            }
        });

        startTv = findViewById(R.id.tv_start);
        startInfoTv = findViewById(R.id.tv_start_info);
        dialStartTv = findViewById(R.id.tv_dial_start);
        dialEndTv = findViewById(R.id.tv_dial_end);
        endInfoTv = findViewById(R.id.tv_end_info);
        endTv = findViewById(R.id.tv_end);
        destinationTv = findViewById(R.id.tv_mdestination);
        distanceTv = findViewById(R.id.tv_distance);

        distanceTv.setText("全程:" + distance + "km");
        startTv.setText(startName);
        startInfoTv.setText(startInfo);
        endTv.setText(endName);
        endInfoTv.setText(endInfo);

        // The destination line and the one visible dial button follow the same leg rule as
        // navigation and arrival; e.g. uploadType "1" shows the end name and hides the
        // start-contact dial.
        if (uploadType.equals("0")) {
            destinationTv.setText(startName);
            dialEndTv.setVisibility(View.GONE);
        } else {
            dialStartTv.setVisibility(View.GONE);
            destinationTv.setText(endName);
        }
        naviView.setNaviMode(1);
        // The options object is fetched, edited and handed back with setViewOptions at the end, so
        // any new setting belongs before that call.
        AMapNaviViewOptions viewOptions = naviView.getViewOptions();
        viewOptions.setCarBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.customcar));
        viewOptions.setFourCornersBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.navi_direction));
        viewOptions.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.navi_start));
        viewOptions.setWayPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.navi_way));
        viewOptions.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.navi_end));
        // These switches remove stock guidance overlays and controls, leaving this screen's own
        // layout around the map.
        viewOptions.getRouteOverlayOptions().setTurnArrowIs3D(false);
        viewOptions.setNaviArrowVisible(false);
        viewOptions.setCameraBubbleShow(false);

        viewOptions.setSettingMenuEnabled(false);
        viewOptions.setRealCrossDisplayShow(false);
        viewOptions.setRouteListButtonShow(false);
        viewOptions.setLayoutVisible(false);

        naviView.setViewOptions(viewOptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap mw) {
        if (mw.getMessage().equals("OrderStatusChange")) {
            JSONObject jsonObject = JSON.parseObject(mw.getJsonStr());
            int msgId = jsonObject.getIntValue("msgId");
            if (msgId == 11) {
                Intent intent = new Intent(this, CancelOrder.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // First step of the route flow. strategy starts at 0, so if strategyConvert throws, route
        // calculation still runs with that default. The result arrives in onCalculateRouteSuccess.
        int strategy = 0;
        try {
            strategy = mapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapNavi.calculateDriveRoute(
                startPoints,
                endPoints,
                wayPoints,
                strategy);
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        super.onLocationChange(aMapNaviLocation);

    }
}
