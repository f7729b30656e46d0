/*
 * Runs the main screen: three fragments in a ViewPager, switched by a RadioGroup tab bar, plus
 * background work started from initView. initView asks the presenter for update info and starts
 * and binds the web socket service. It also registers a broadcast receiver and EventBus, checks
 * notification access, requests location permission and starts periodic location fixes, each
 * reported through the presenter. The presenter answers through response, where action 86 may open
 * UpdateActivity. The tab bar and the pager keep each other in step through onCheckedChanged and
 * onPageSelected, and onDestroy releases what initView registered.
 */
package com.dx.ybb_driver_android;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.MessageWrap;
import com.dx.ybb_driver_android.bean.UpdateInfo;
import com.dx.ybb_driver_android.index.IndexFragment;
import com.dx.ybb_driver_android.index.UpdateActivity;
import com.dx.ybb_driver_android.me.MineFragment;
import com.dx.ybb_driver_android.order.OrderFragment;
import com.dx.ybb_driver_android.presenter.MainPresenter;
import com.dx.ybb_driver_android.socket.JWebSocketClient;
import com.dx.ybb_driver_android.socket.JWebSocketClientService;
import com.dx.ybb_driver_android.utils.ToastUtils;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements RadioGroup.OnCheckedChangeListener, EntityView {

    /**
     * Static, so one list is shared by every instance of this activity; initView clears and
     * refills it, and MainPagerAdapter keeps a reference to this same list rather than a copy of
     * it.
     */
    public static List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.viewpager_main)
    ViewPager viewpagerMain;
    @BindView(R.id.main_tab_index)
    RadioButton mainTabIndex;
    @BindView(R.id.main_tab_cart)
    RadioButton mainTabCart;
    @BindView(R.id.main_tab_mine)
    RadioButton mainTabMine;
    @BindView(R.id.main_tab_group)
    RadioGroup mainTabGroup;
    @BindView(R.id.top_view)
    View topView;


    private MainPagerAdapter pagerAdapter;

    ServiceCallbackReceiver callbackReceiver;
    /**
     * These three are null until serviceConnection reports onServiceConnected, which happens
     * asynchronously after bindService returns.
     */
    private JWebSocketClient webSocketClient;
    private JWebSocketClientService.LocalBinder socketBinder;
    private JWebSocketClientService socketService;
    /**
     * BIND_AUTO_CREATE creates the service if it is not already running; the binder arrives later
     * through serviceConnection, not from this call.
     */
    private void bindSocketService(){
        Intent intent = new Intent(getContext(), JWebSocketClientService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            Log.e("MainActivity","服务与活动成功绑定");
            // The cast only succeeds when the service runs in this process and hands back its
            // LocalBinder.
            socketBinder = (JWebSocketClientService.LocalBinder)iBinder;
            socketService = socketBinder.getService();
            // Reads the service's webSocketClient field once, at connect time; nothing in this
            // activity reads it again afterwards.
            webSocketClient = socketService.webSocketClient;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("MainActivity","服务与活动成功断开");
        }
    };

    /**
     * The dialog appears only when isNotificationEnabled returns false, which also happens when
     * its reflective check fails; confirming opens the system settings page and cancelling does
     * nothing else.
     */
    private void showNotificationDialog(){
        if(!isNotificationEnabled()){
            new MyAlertDialog(this)
                    .builder()
                    .setTitle("温馨提示")
                    .setMsg("你还未开启系统通知，将影响消息的接收，要去开启吗？")
                    .setPositiveButton("确认" ,new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 跳转到app的通知栏权限设置页面
                            openNotificationSettings();
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .show();
        }
    }

    /**
     * Registered here and unregistered in onDestroy; unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered, so the two calls must
     * stay paired.
     */
    private void registerCallbackReceiver(){
        callbackReceiver = new ServiceCallbackReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.xch.servicecallback.content");
        registerReceiver(callbackReceiver, intentFilter);
    }
    private class ServiceCallbackReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("message");
        }
    }

    /**
     * Returns 0 when the package cannot be found. On API 28 and above it uses the long version
     * code, which also carries versionCodeMajor in its upper 32 bits; below that the int
     * versionCode is widened. For example, an installed versionCode of 42 with no major part gives
     * 42 on either path.
     */
    public static long getVersionCode(Context ctx) {
        long versionCode = 0;
        try {
            PackageInfo pckInfo = ctx.getApplicationContext().getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = pckInfo.getLongVersionCode(); //api28
            } else {
                versionCode = pckInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionCode;
    }

    /**
     * 检测是否开启了推送
     */
    @TargetApi(Build.VERSION_CODES.KITKAT) // 检测此方法要求的最低sdk版本
    private boolean isNotificationEnabled() {

        AppOpsManager mAppOps = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = getContext().getApplicationInfo();
        String pkg = getContext().getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            // checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection; any failure, from
            // a missing member to a bad cast, lands in the catch and the method returns false.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is a static field, so the argument passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; every other mode gives false.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * requestEach emits one Permission per requested permission, so denying both coarse and fine
     * location shows the toast twice; a denial changes nothing else, and initView still starts the
     * location client.
     */
    private void requestLocationPermission() {
        final RxPermissions permissionRequester = new RxPermissions(this);
        permissionRequester.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (!permission.granted) {
                            ToastUtils.showToast("您禁用了定位权限，某些功能将不可用");
                        }
                    }
                });
    }

    /**
     * Picks the settings intent by API level. API 21 and above opens the app's notification
     * settings with package and uid extras, and exactly 19 opens the app details page. Anything
     * else falls to the last branch, so API 20, for example, opens app details there, and API 8 or
     * below opens the InstalledAppDetails screen.
     */
    private void openNotificationSettings(){
        Intent intent = new Intent();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0以后可以直接跳到  应用信息界面
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getContext().getPackageName());
            intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            //4.4
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri = Uri.parse("package:" + getContext().getPackageName());
            intent.setData(uri);
        }  else {
            // 以上均不用，则跳应用详情页
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", getContext().getPackageName());
            }
        }
        getContext().startActivity(intent);
    }

    //开启服务
    private void startSocketService() {
        // Starting the service gives it a lifetime of its own, so unbinding in onDestroy does not
        // by itself stop it.
        Intent startIntent = new Intent(getContext(), JWebSocketClientService.class);
        startService(startIntent);
    }

    @Override
    public void initView() {

        // Sends the installed version code as a decimal string, "0" if it could not be read.
        presenter.loadUpdateInfo(""+getVersionCode(getContext()));
        //启动service
        startSocketService();
        bindSocketService();
        registerCallbackReceiver();
        showNotificationDialog();

        // Both privacy calls run before the AMapLocationClient is created further down, which the
        // map SDK expects before a client is built.
        MapsInitializer.updatePrivacyShow(getContext(),true,true);
        MapsInitializer.updatePrivacyAgree(getContext(),true);

        // EventBus throws if the same subscriber registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Clearing first keeps the list at exactly three fragments in tab order, even when a new
        // MainActivity starts while the static list still holds an earlier instance's entries.
        fragments.clear();
        fragments.add(IndexFragment.newInstance());
        fragments.add(OrderFragment.newInstance());
        fragments.add(MineFragment.newInstance());

        mainTabGroup.setOnCheckedChangeListener(this);

        viewpagerMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Relies on the RadioGroup's children being in the same order as the fragments, so
                // page i maps to child i; checking the button fires onCheckedChanged, which
                // requests the page already shown.
                RadioButton button = (RadioButton) mainTabGroup.getChildAt(i);
                if (button != null) {
                    button.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        viewpagerMain.setCurrentItem(0, false);

        requestLocationPermission();

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewpagerMain.setAdapter(pagerAdapter);

        // 初始化定位
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置定位回调监听
        locationClient.setLocationListener(locationListener);

        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();

        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The interval is in milliseconds, so fixes repeat about every two minutes, each one
        // reaching locationListener.
        locationOption.setInterval(120000);


        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Reads the checked id from the group instead of using the i parameter; the three tab ids
        // map to pages 0, 1 and 2, and any other id leaves the pager where it is.
        int checkedButtonId = radioGroup.getCheckedRadioButtonId();
        switch (checkedButtonId) {
            case R.id.main_tab_index:
                //首页
                viewpagerMain.setCurrentItem(0, false);
                break;
            case R.id.main_tab_cart:
                //订单
                viewpagerMain.setCurrentItem(1, false);
                break;
            case R.id.main_tab_mine:
                //我的
                viewpagerMain.setCurrentItem(2, false);
                break;
            default:
                break;
        }
    }

    /***
     * 定位
     */
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * A null location is ignored. Each fix stores latitude and longitude, both as decimal strings,
     * then sends the pair to the presenter.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {

            if (null != location) {

                //解析定位结果
                YbbApplication.getInstance().setLatitude(location.getLatitude()+"");
                YbbApplication.getInstance().setLongitude(location.getLongitude()+"");
                presenter.reportLocation(location.getLatitude()+"",location.getLongitude()+"");

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Releases in turn what initView set up: the EventBus subscription, the location client,
        // the receiver and the service binding.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        locationClient.onDestroy();
        unregisterReceiver(callbackReceiver);
        unbindService(serviceConnection);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap message) {
        // Runs on the main thread; only the string indexToMe is acted on, and it switches to the
        // third tab.
        if (message.getMessage().equals("indexToMe")) {
            showMineTab();
        }
    }

    @Override
    public void response(int action, Object entity) {
        // A null entity ends here whatever the action.
        if(entity==null){
            return;
        }
        // Action 86 carries an UpdateInfo whose versionCode string is parsed as a long and
        // compared with the installed code: installed 12 against "13" goes on to UpdateActivity,
        // while "12" or "11" returns without doing anything.
        if(action==86){
            UpdateInfo updateInfo = (UpdateInfo)entity;

            if(MainActivity.getVersionCode(getContext())>=Long.parseLong(updateInfo.getVersionCode())){
                return;
            }
            Intent intent = new Intent(this, UpdateActivity.class);
            intent.putExtra("updateUrl",updateInfo.getDownloadAddress());
            intent.putExtra("updateTip",updateInfo.getContents());
            intent.putExtra("newVersion",updateInfo.getVersionName());
            String isForce = "";
            // isForce is passed on as the string "0" or "1"; any other value returns before
            // UpdateActivity is started.
            switch(updateInfo.getIsForce()){
                //0非强制更新、1强制更新
                case 0:
                    isForce="0";
                    break;
                case 1:
                    isForce="1";
                    break;
                default:
                    return;
            }
            intent.putExtra("isForce",isForce);
            startActivity(intent);

        }
    }

    /**
     * getItem returns the fragment instances held in the list instead of creating new ones, so
     * page i always shows the i-th fragment the activity added.
     */
    class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private List<Fragment> fragments;


        public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

    /**
     * Checking the button already fires onCheckedChanged, which moves to page 2; the direct
     * setCurrentItem call then asks for that same page.
     */
    public void showMineTab() {
        mainTabGroup.check(R.id.main_tab_mine);
        viewpagerMain.setCurrentItem(2, false);
    }

}
