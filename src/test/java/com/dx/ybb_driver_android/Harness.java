package com.dx.ybb_driver_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.NaviSetting;
import com.dx.ybb_driver_android.api.ApiConfig;
import com.dx.ybb_driver_android.http.RetrofitClient;
import com.dx.ybb_driver_android.socket.JWebSocketClientService;
import com.dx.ybb_driver_android.utils.AppUtils;
import com.dx.ybb_driver_android.utils.PreferenceUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.function.BooleanSupplier;

import com.lzy.imagepicker.ui.ImageGridActivity;

import replacement.Servers;

/**
 * Test helper: starts the replacement servers, points the app's settings at them, and calls
 * their endpoints and admin paths directly.
 */
public class Harness {
    public final Servers servers;
    public ServiceController<JWebSocketClientService> socketService;
    public ActivityController<MainActivity> mainScreen;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public Harness() throws Exception {
        servers = new Servers();
        point(servers);
        resetApp();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Forgets what an earlier test left in the process's static state: the cached preferences,
     * the activity stack, the event bus with the screens still registered on it, and the
     * navigator.
     */
    public static void resetApp() throws Exception {
        Field preferences = PreferenceUtils.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
        YbbApplication.activityStack = new Stack<>();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        if (NaviSetting.privacyAgreed) {
            AMapNavi.getInstance(RuntimeEnvironment.getApplication()).destroy();
        }
    }

    public static void point(Servers servers) {
        ApiConfig.driverBaseUrl = servers.backend.url();
        ApiConfig.imageBaseUrl = servers.images.url();
        ApiConfig.uploadUrl = servers.images.url() + "/group1/upload";
        ApiConfig.socketUrl = servers.push.url();
        RetrofitClient.reset();
    }

    /**
     * Calls the backend; answers the envelope's data, and fails the test on a refusal.
     */
    public Object call(String method, String path, Object body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(servers.backend.url() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        }
        Map<?, ?> answer = new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), Map.class);
        assertTrue(answer.toString(), ((Double) answer.get("code")).intValue() == 200);
        return answer.get("data");
    }

    public String smsCode(String phone, String type) throws Exception {
        return (String) ((Map<?, ?>) call("GET", "admin/sms?phone=" + phone + "&type=" + type, null, null)).get("code");
    }

    /**
     * Registers a driver through the backend and saves its login as LoginActivity does.
     */
    public String signIn(String phone) throws Exception {
        long timestamp = System.currentTimeMillis();
        Map<String, Object> sms = new HashMap<>(Map.of("phone", phone, "type", "0", "timestamp", timestamp));
        sms.put("sign", AppUtils.md5(AppUtils.md5(timestamp + "") + phone));
        call("POST", "business/sms/send", sms, null);
        call("POST", "AppLogin/register", Map.of("phone", phone, "password", "pw123456", "nickName", "司机" + phone.substring(7),
                "code", smsCode(phone, "0"), "account", phone), null);
        Map<?, ?> login = (Map<?, ?>) call("POST", "AppLogin/login", Map.of("account", phone, "password", "pw123456"), null);
        Map<?, ?> user = (Map<?, ?>) login.get("user");
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        PreferenceUtils.putString(ctx, "userId", ((Double) user.get("id")).longValue() + "");
        PreferenceUtils.putString(ctx, AppConfig.tokenKey, (String) login.get("token"));
        PreferenceUtils.putString(ctx, "nickName", (String) user.get("nickName"));
        PreferenceUtils.putString(ctx, "userLevel", ((Double) user.get("userLevel")).intValue() + "");
        return (String) login.get("token");
    }

    /**
     * Runs the main looper, its clock 20 ms a step, until the condition holds, while replies
     * arrive on other threads.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean reached = condition.getAsBoolean();
        for (int i = 0; i < 1000 && !reached; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            reached = condition.getAsBoolean();
        }
        assertTrue("condition not reached", reached);
    }

    /**
     * Waits until the toast has been shown.
     */
    public static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /**
     * Opens the main screen as the host does: the socket service it starts and binds is created,
     * bound and started.
     */
    public MainActivity startMain() {
        Application app = RuntimeEnvironment.getApplication();
        socketService = Robolectric.buildService(JWebSocketClientService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JWebSocketClientService.class),
                socketService.get().onBind(null));
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        Intent started = shadowOf(app).getNextStartedService();
        assertTrue(started.getComponent().getClassName().equals(JWebSocketClientService.class.getName()));
        socketService.startCommand(0, 1);
        return main;
    }

    /** Opens a screen with the given extras, as the screen before it starts it. */
    public <T extends Activity> T open(Class<T> screen, Map<String, String> extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        extras.forEach(intent::putExtra);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    public <T extends Activity> T open(Class<T> screen) {
        return open(screen, Map.of());
    }

    /**
     * Waits for a screen to start the given screen, and answers the intent. Screens that finished
     * meanwhile are destroyed, as the host does.
     */
    public Intent waitForStart(Class<?> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null && started[0].getComponent() != null
                && started[0].getComponent().getClassName().equals(screen.getName()));
        for (ActivityController<?> controller : screens) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        return started[0];
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks, then lets ButterKnife's click debounce reset, as it does between two real taps. */
    public static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks the pictures folder's images through the picker the screen opens for result. */
    public static void pickImages(Activity screen) throws Exception {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), request.intent.getComponent().getClassName());
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, request.intent).create().get();
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void putPictures(int count) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 0; i < count; i++) {
            Files.write(new File(pictures, "photo" + i + ".jpg").toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
        }
    }

    /** A picture too big to pass as it is, on a phone whose cache has no room for the compressed copy. */
    public static void putPictureThatCannotBeCompressed() throws Exception {
        File big = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "big.jpg");
        Files.write(big.toPath(), new byte[200000]);
        big.setLastModified(System.currentTimeMillis() + 60000);
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "luban_disk_cache").toPath(), new byte[0]);
    }

    /** A loopback port that nothing listens on. */
    public static int closedPort() throws Exception {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public void stop() throws Exception {
        if (socketService != null) {
            socketService.destroy();
        }
        servers.stop();
    }
}
