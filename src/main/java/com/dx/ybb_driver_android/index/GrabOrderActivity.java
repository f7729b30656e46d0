/*
 * Shows one not-yet-taken order to a driver and lets them accept it. The order arrives as a
 * serializable intent extra. Its start and end coordinates become two map markers and an
 * asynchronous AMap driving-route query, whose result is drawn in onDriveRouteSearched, while
 * initView fills the text fields. Tapping the accept button asks for confirmation, then the
 * presenter updates the order status. When response sees code 73, it broadcasts a list refresh,
 * opens BeforeShipMapActivity with the order's addresses, coordinates and contacts, and closes
 * this screen. The activity lifecycle callbacks below drive the MapView.
 */
package com.dx.ybb_driver_android.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.dx.ybb_driver_android.R;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.MessageWrap;
import com.dx.ybb_driver_android.bean.UnGetOrder;
import com.dx.ybb_driver_android.index.map.DriveRouteOverlay;
import com.dx.ybb_driver_android.index.map.LatLngUtils;
import com.dx.ybb_driver_android.presenter.MainPresenter;
import com.dx.ybb_driver_android.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class GrabOrderActivity extends BaseActivity<MainPresenter> implements RouteSearch.OnRouteSearchListener, EntityView {
    @BindView(R.id.route_map)
    MapView mapView;

    @BindView(R.id.tv_start)
    TextView startTv;
    @BindView(R.id.tv_end)
    TextView endTv;
    @BindView(R.id.tv_car)
    TextView carTv;
    @BindView(R.id.tv_remark)
    TextView remarkTv;
    @BindView(R.id.tv_distance)
    TextView distanceTv;
    @BindView(R.id.tv_time)
    TextView timeTv;

    /**
     * Fetched once from the MapView and reused; every marker and overlay is drawn on it.
     */
    private AMap aMap;
    private RouteSearch routeSearch;
    private DriveRouteResult driveRouteResult;
    private LatLonPoint startPoint;//起点
    private LatLonPoint endPoint;//终点

    /**
     * 初始化AMap对象
     */
    private void initMapAndRouteSearch() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        try {
            // If construction throws AMapException, the error is only printed and routeSearch
            // keeps its previous value.
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs aMap, startPoint and endPoint to be set first.
     */
    private void addStartAndEndMarkers() {
        aMap.addMarker(new MarkerOptions().
                position(LatLngUtils.toLatLng(startPoint)).
                icon(BitmapDescriptorFactory.fromResource(R.mipmap.start)));
        aMap.addMarker(new MarkerOptions().
                position(LatLngUtils.toLatLng(endPoint)).
                icon(BitmapDescriptorFactory.fromResource(R.mipmap.end)));

    }

    UnGetOrder order;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchDriveRoute(int requestCode, int mode) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // Only requestCode 2 issues a query; any other value returns without searching. The result
        // arrives later in onDriveRouteSearched.
        if (requestCode == 2) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);//异步路径规划驾车模式查询
        }

    }

    @Override
    public void initMap(Bundle savedInstanceState) throws AMapException {
        super.initMap(savedInstanceState);
        mapView.onCreate(savedInstanceState);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        // Must come before the marker and route calls below, which use aMap and routeSearch.
        initMapAndRouteSearch();
        order = (UnGetOrder) getIntent().getSerializableExtra("orderInfo");
        // AMap's LatLonPoint takes latitude then longitude, so the Y fields serve as latitude and
        // the X fields as longitude; parseDouble throws if a field is null or not numeric.
        startPoint = new LatLonPoint(Double.parseDouble(order.getLngStartY()), Double.parseDouble(order.getLngStartX()));
        endPoint = new LatLonPoint(Double.parseDouble(order.getLngEndY()), Double.parseDouble(order.getLngEndX()));
        addStartAndEndMarkers();
        searchDriveRoute(2, 0);
    }

    @Override
    public void initView() {
        // initView parses the same extra and points as initMap, so whichever runs first, both
        // leave identical values.
        order = (UnGetOrder) getIntent().getSerializableExtra("orderInfo");

        startPoint = new LatLonPoint(Double.parseDouble(order.getLngStartY()), Double.parseDouble(order.getLngStartX()));
        endPoint = new LatLonPoint(Double.parseDouble(order.getLngEndY()), Double.parseDouble(order.getLngEndX()));

        timeTv.setText(order.getAppointTime());
        // When a user distance is present, both figures are shown: userDistance 3 and distance 12
        // give the 3 km part, then the 12 km total. Otherwise only the total is shown.
        distanceTv.setText(order != null && order.getUserDistance() != null ? "距您" + order.getUserDistance() + "千米 " + "全程" + order.getDistance() + "千米" : "全程" + order.getDistance() + "千米");
        startTv.setText(order.getStartCity() + order.getStartCounty());
        endTv.setText(order.getDestCity() + order.getDestCounty());
        carTv.setText("车型要求:" + order.getTonnage() + order.getCardName());
        // An empty remark is replaced by a placeholder word.
        remarkTv.setText("备注信息:" + (order.getOrderRemark().length() > 0 ? order.getOrderRemark() : "无"));
    }

    /**
     * The bus, ride and walk callbacks stay empty because only driving queries are issued here.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @OnClick({R.id.tv_get})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get) {

            new MyAlertDialog(getContext())
                    .builder()
                    .setTitle("提示")
                    .setMsg("是否确定接单？").setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the positive button sends a request: the order id with status "2". The
                    // negative listener is empty.
                    presenter.updateOrderStatus(order.getId(), "2");
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            })
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AMap's MapView needs its own onDestroy, like the onPause, onResume and
        // onSaveInstanceState forwards below, to release and keep its map state.
        mapView.onDestroy();
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // This runs whatever errorCode is. It removes every overlay, so the start and end markers
        // are added again.
        aMap.clear();// 清理地图上的所有覆盖物
        addStartAndEndMarkers();
        // 1000 is AMap's success code; any other code leaves only the markers on the map.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    // Only the first returned path is drawn.
                    final DrivePath drivePath = driveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }

                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                            getContext(), aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    // Node icons are hidden because addStartAndEndMarkers has already drawn the
                    // start and end markers above.
                    drivingRouteOverlay.setNodeIconVisibility(false); // 不显示起点终点图标
                    drivingRouteOverlay.setColorfulLine(false);
                    drivingRouteOverlay.removeFromMap();// 移除自带的路径线
                    drivingRouteOverlay.zoomToSpan();//地图移动到最合适的视角
                    drivingRouteOverlay.addToMap();//添加驾车路线添加到地图上显示
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_grab;
    }

    @Override
    public void response(int responseCode, Object responseObj) {
        // Every other code is ignored here.
        if (responseCode == 73) {
            ToastUtils.showToast("接单成功");
            // Posts the refreshOrderList message on the default EventBus for any subscriber.
            EventBus.getDefault().post(MessageWrap.getInstance("refreshOrderList"));
            Intent intent = new Intent(getContext(), BeforeShipMapActivity.class);
            intent.putExtra("cate", "0");
            intent.putExtra("start", order.getDeparturePlaceName());
            intent.putExtra("startInfo", order.getDeparturePlace());
            intent.putExtra("end", order.getDestinationName());
            intent.putExtra("endInfo", order.getDestination());

            // Coordinates are passed as the order's raw strings, Y as latitude and X as longitude,
            // matching the keys startLat and startLng.
            intent.putExtra("startLat", order.getLngStartY());
            intent.putExtra("startLng", order.getLngStartX());
            intent.putExtra("endLat", order.getLngEndY());
            intent.putExtra("endLng", order.getLngEndX());

            intent.putExtra("tel", order.getContactTel());
            intent.putExtra("orderId", order.getId());
            intent.putExtra("telEnd", order.getContactTelEnd());
            // Prefixing an empty string turns the distance into a String extra, whatever its type.
            intent.putExtra("distance", "" + order.getDistance());

            startActivity(intent);
            // finish() closes this screen, so Back from the next screen does not return to the
            // accepted order.
            finish();
        }
    }
}
