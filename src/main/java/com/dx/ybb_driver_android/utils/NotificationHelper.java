/*
 * Posts a high-importance chat notification that reopens MainActivity when tapped. Each call
 * creates the chat channel on Android 8.0 and later and builds a fresh notification. It posts that
 * notification under a new id from a shared counter, so earlier notifications stay in the tray
 * instead of being replaced.
 */
package com.dx.ybb_driver_android.utils;

import androidx.core.app.NotificationCompat;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dx.ybb_driver_android.MainActivity;
import com.dx.ybb_driver_android.R;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationHelper {
    /**
     * Ids start at 1 and rise by one per call, and AtomicInteger keeps them distinct across
     * threads.
     */
    private static final AtomicInteger notificationIdCounter = new AtomicInteger(0);

    public static int nextNotificationId() {
        return notificationIdCounter.incrementAndGet();
    }

    private static NotificationManager notificationManager;  // 通知管理器
    private static NotificationCompat.Builder notificationBuilder;       // 通知构建
    public static void showChatNotification(Context context, String title, String content) {
        // The MAIN action, the LAUNCHER category and NEW_TASK make the tap start the app the way
        // the launcher does, and NEW_TASK also lets a non-Activity context start it.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setComponent(new ComponentName(context, MainActivity.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent notifyIntent = PendingIntent.getActivity(context, 0, intent, 0);  // 设置pendingIntent，点击通知指定跳转页面
        // The manager and builder are static and replaced on every call; nothing else in this
        // class reads them.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);  // 获取通知服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  // 8.0及以上版本，设置渠道id和渠道名称
            NotificationChannel channel = new NotificationChannel("chat", "chat message", NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel that already exists with the same values does nothing, so
            // repeating it on each call leaves the channel as it is.
            notificationManager.createNotificationChannel(channel);
        }
        notificationBuilder = new NotificationCompat.Builder(context, "chat")
                .setContentTitle(title)  // 设置标题
                .setContentText(content)  // 设置内容
                .setWhen(System.currentTimeMillis()) // 设置发送时间
                .setSmallIcon(R.mipmap.icon_ybb)  // 设置通知的小图标
                .setContentIntent(notifyIntent) // 设置点击通知操作
                .setAutoCancel(true);   // 设置点击后是否自动删除通知
        notificationManager.notify(NotificationHelper.nextNotificationId(), notificationBuilder.build());  // 创建通知

    }
}
