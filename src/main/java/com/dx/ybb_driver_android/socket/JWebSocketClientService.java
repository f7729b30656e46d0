/*
 * Keeps a WebSocket open to ApiConfig.socketUrl and turns incoming messages into EventBus posts, a
 * notification and, for msgId 1, a sound. onStartCommand closes any old client, builds a new one,
 * connects it on a worker thread and starts a 10-second heartbeat on the main-thread handler. The
 * heartbeat reconnects a closed client or rebuilds a missing one. The service also holds a partial
 * wake lock; onDestroy stops the heartbeat, closes the client and releases the lock. Same-process
 * callers reach the service through LocalBinder.
 */
package com.dx.ybb_driver_android.socket;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dx.ybb_driver_android.api.ApiConfig;
import com.dx.ybb_driver_android.AppConfig;
import com.dx.ybb_driver_android.YbbApplication;
import com.dx.ybb_driver_android.bean.MessageWrap;
import com.dx.ybb_driver_android.utils.NotificationHelper;
import com.dx.ybb_driver_android.utils.PreferenceUtils;

import org.java_websocket.handshake.ServerHandshake;

import java.io.IOException;
import java.net.URI;

import org.greenrobot.eventbus.EventBus;

public class JWebSocketClientService extends Service {
    /**
     * Null before the first connectWebSocket and after closeClient; the heartbeat treats null as a
     * signal to build a new client.
     */
    public JWebSocketClient webSocketClient;
    private LocalBinder binder = new LocalBinder();
    PowerManager.WakeLock wakeLock;//锁屏唤醒

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 初始化websocket连接
     */
    private void connectWebSocket() {
        // The stored userId ends the path, followed by the token and tags=1 query. Missing
        // preferences fall back to empty strings rather than failing here.
        URI uri = URI.create(ApiConfig.socketUrl + PreferenceUtils.getString(YbbApplication.getAppContext(), "userId", "") + "?token=" + PreferenceUtils.getString(YbbApplication.getAppContext(), AppConfig.tokenKey, "") + "&tags=1");
        webSocketClient = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                Log.e("JWebSocketClientService", "收到的消息：" + message);
                // Only messages with a msg key are handled. msg holds a second JSON document,
                // parsed again to read msgId, which fastjson's getIntValue returns as 0 when
                // absent.
                JSONObject jsonObject = JSON.parseObject(message);
                if (jsonObject.containsKey("msg")) {
                    String msg = jsonObject.getString("msg");
                    JSONObject msgObj = JSON.parseObject(msg);
                    int msgId = msgObj.getIntValue("msgId");
                    //新订单时播放语音提示
                    if (msgId == 1) {
                        playNewOrderVoice();
                        EventBus.getDefault().post(new MessageWrap("OrderStatusChange", msg));
                    } else {
                        EventBus.getDefault().post(new MessageWrap("OrderStatusChange", msg));
                    }
                    // Every handled message also posts a refreshOrderList event after its
                    // status-change event, whatever its msgId.
                    EventBus.getDefault().post(MessageWrap.getInstance("refreshOrderList"));
                    //显示通知
                    NotificationHelper.showChatNotification(getApplicationContext(), "消息通知", getNotificationText(msgId));
                }
            }

            @Override
            public void onOpen(ServerHandshake handShakedata) {
                // super.onOpen writes the base class's log line before this one.
                super.onOpen(handShakedata);
                Log.e("JWebSocketClientService", "websocket连接成功");
            }
        };
        // connectBlocking waits for the handshake, so it runs on its own thread instead of the
        // caller's, which is the main thread in onStartCommand and the heartbeat.
        connectInBackground();
    }

    /**
     * Maps msgId 1, 4, 7 and 12 to notification text. Any other id, e.g. 2, yields an empty
     * string, and onMessage still shows the notification with it.
     */
    private String getNotificationText(int msgId) {
        String text = "";
        if (msgId == 1) {
            text = "有新订单";
        } else if (msgId == 4) {
            text = "用户已经确认装货图片";
        } else if (msgId == 7) {
            text = "用户已经确认卸货图片";
        } else if (msgId == 12) {
            text = "用户已经支付尾款";
        }
        return text;
    }

    /**
     * 播放新订单提示音
     */
    private void playNewOrderVoice() {
        // Raises the music stream to its maximum before playing and leaves it there afterwards.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //最大音量
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        try {
            AssetManager am = getApplicationContext().getAssets();
            // The descriptor is closed once setDataSource has taken its file, offset and length.
            AssetFileDescriptor afd = am.openFd("voice_new_order.mp3");
            MediaPlayer player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // The player lets go of the sound once it has been played.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            // prepare is synchronous on the thread that called onMessage. An IOException from
            // openFd or prepare is only logged, and onMessage still posts its events and
            // notification.
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //断开连接
    private void closeClient() {
        // finally clears the field even if close throws, so the next heartbeat builds a fresh
        // client.
        if (webSocketClient != null) {
            try {
                webSocketClient.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                webSocketClient = null;
            }
        }
    }

    //开启重连
    private void reconnect() {
        // reconnect runs inside the heartbeat's run, which re-posts itself right after. This
        // removal only drops other queued copies, and the 10-second checks continue.
        handler.removeCallbacks(heartBeatRunnable);
        // The thread reconnects the client of this heartbeat, even if the field changes meanwhile.
        final JWebSocketClient client = webSocketClient;
        new Thread() {
            @Override
            public void run() {
                try {
                    //重连
                    Log.e("JWebSocketClientService", "开启重连");
                    // reconnectBlocking resets the same client and blocks this thread until the
                    // new handshake ends; an interrupt is only logged.
                    client.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 开启一个线程连接
     */
    private void connectInBackground() {
        // The field is read when the thread runs, so it connects whichever client is current at
        // that moment.
        new Thread() {
            @Override
            public void run() {
                try {
                    //连接
                    webSocketClient.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Returned from onBind so a caller in the same process can call getService on it.
     */
    public class LocalBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }


    private Handler handler = new Handler();
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread every 10 seconds. A closed client is reconnected, a null one
            // is rebuilt, and one still open or connecting is left alone.
            Log.e("JWebSocketClientService", "心跳包检测websocket连接状态");
            // When isClosed() is true the existing client is passed to reconnect; no new client is built.
            if (webSocketClient != null) {
                if (webSocketClient.isClosed()) {
                    reconnect();
                }
            } else {
                webSocketClient = null;
                connectWebSocket();
            }
            //每隔10000毫秒检测一次
            handler.postDelayed(this, 10000);
        }
    };

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // The null check means repeated start commands acquire only one lock.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            // A partial lock keeps the CPU running with the screen off. It is acquired without a
            // timeout and held until onDestroy releases it.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock)
                wakeLock.acquire();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The heartbeat is stopped before closing, so it cannot rebuild the client after
        // closeClient nulls the field.
        handler.removeCallbacks(heartBeatRunnable);
        closeClient();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command closes the old client and restarts the heartbeat chain with a new one.
        handler.removeCallbacks(heartBeatRunnable);
        closeClient();
        connectWebSocket();

        // The first check runs 10 seconds after start.
        handler.postDelayed(heartBeatRunnable, 10000);//开启心跳检测

        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        // Below API 18 an empty notification makes the service foreground, and API 19 to 24 does
        // the same after starting GrayInnerService. API 18 and 25 match no branch, and API 26 and
        // later only create a notification channel, without startForeground.
        if (SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Notification notification = new Notification();
            startForeground(1001, notification);
        } else if (SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && SDK_INT < Build.VERSION_CODES.N_MR1) {
            this.startService(new Intent(this, GrayInnerService.class));
            Notification notification = new Notification();
            startForeground(1001, notification);
        } else if (SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("com.primedu.cn", "Channel One", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
        }
        acquireWakeLock();
        // START_STICKY asks the system to recreate a killed service and call onStartCommand again,
        // which rebuilds the connection.
        return Service.START_STICKY;
    }

    /**
     * Stops itself as soon as it is started and returns null from onBind.
     */
    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
