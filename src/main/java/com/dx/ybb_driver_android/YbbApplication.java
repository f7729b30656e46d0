/*
 * Holds process-wide setup and shared state. A static block installs default header and footer
 * factories for every SmartRefreshLayout. onCreate stores the application context and configures
 * crash reporting, ContextHolder and the image picker. A static stack tracks open activities:
 * BaseActivity pushes each activity in onCreate and removes it in onDestroy, so currentActivity
 * returns the most recently pushed one still present. Latitude and longitude are plain strings
 * with no conversion.
 */
package com.dx.ybb_driver_android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.lzy.imagepicker.ImagePicker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dx.ybb_driver_android.utils.ContextHolder;
import com.dx.ybb_driver_android.utils.ImagePickerLoader;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Stack;

public class YbbApplication extends Application {

    public static Context appContext;//全局上下文
    public static YbbApplication instance;
    /**
     * Null until the first pushActivity call creates it.
     */
    public static Stack<Activity> activityStack;
    public String latitude;
    public String longitude;
    //设置全局的Header样式
    static {
        //设置默认的主题风格
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.bgColor, R.color.textcolor_first);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        //设置默认的加载风格
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Every list footer gets the same drawable size of 20.
                return new ClassicsFooter(context).setDrawableSize(20.0F);
            }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 获取Application
     */
    public static synchronized YbbApplication getInstance() {
        if (instance == null)
            instance = new YbbApplication();
        return instance;
    }

    public void pushActivity(Activity a){
        if(activityStack==null) {
            activityStack = new Stack<>();
        }
        activityStack.add(a);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    public Activity currentActivity(){
        // Throws if nothing has been pushed: the stack is null before the first push, and
        // lastElement fails on an empty stack.
        return activityStack.lastElement();
    }

    /**
     * 删除Activity
     */
    public void removeActivity(Activity a)
    {
        if(a != null)
        {
            // A null argument is ignored. Otherwise the activity leaves the stack and is then
            // finished.
            activityStack.remove(a);
            a.finish();
        }
    }


    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        CrashReport.initCrashReport(getApplicationContext());
        ContextHolder.getInstance().setContext(this);
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerLoader());
        // No camera, no cropping and a limit of one image apply to every picker opened in the app.
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(1);
    }
}
