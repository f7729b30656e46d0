/*
 * Robolectric tests that drive the main shell, location reporting, the update screen, the push
 * channel and the home order list against the replacement servers. Each test gets a fresh Harness,
 * so the servers and the app's static state are new. Most tests sign a driver in through the
 * backend so that the preferences hold a token. They then open the main screen through
 * Harness.startMain, which creates, binds and starts the socket service. Server state is changed
 * through admin calls such as admin/order or admin/version, and the tests run the main looper
 * until the screens show the change. The private helpers read the home page, answer permission and
 * install-settings dialogs, and open the start-place picker; they assume the main screen is
 * already set up.
 */
package com.dx.ybb_driver_android;

import static com.dx.ybb_driver_android.Harness.nextStarted;
import static com.dx.ybb_driver_android.Harness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dx.ybb_driver_android.bean.UnGetOrder;
import com.dx.ybb_driver_android.index.GrabOrderActivity;
import com.dx.ybb_driver_android.index.UpdateActivity;
import com.dx.ybb_driver_android.socket.JWebSocketClient;
import com.dx.ybb_driver_android.socket.JWebSocketClientService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xrichtext.HttpImageDownloader;
import replacement.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Built anew before each test and stopped after it; it holds the servers and the controllers
     * of the screens and service it opened.
     */
    private Harness harness;
    /**
     * Shortcut to the in-memory backend, whose users by phone show what the app reported, such as
     * the driver's position.
     */
    private Backend backend;

    /**
     * A new Harness points ApiConfig at freshly started servers and clears the preferences,
     * activity stack, event bus and navigator that an earlier test left behind.
     */
    @Before
    public void startServers() throws Exception {
        harness = new Harness();
        backend = harness.servers.backend;
    }

    /**
     * Destroys the socket service if the field still holds it, then stops the servers; a test that
     * destroys the service itself nulls the field first.
     */
    @After
    public void stopServers() throws Exception {
        harness.stop();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }



    /**
     * Posts to the admin path without a token and returns the new order's id from the envelope's
     * data; Harness.call fails the test unless the code is 200. With an empty map, the order keeps
     * whatever the backend fills in.
     */
    private String createOrder(Map<String, Object> fields) throws Exception {
        return (String) ((Map<?, ?>) harness.call("POST", "admin/order", fields, null)).get("id");
    }

    /**
     * Reads the static fragments list rather than the given screen; entry 0 is the home page,
     * whose view exists only once the main screen has been set up.
     */
    private static View homeView(MainActivity main) {
        return MainActivity.fragments.get(0).getView();
    }

    /** Taps the start place and answers the picker once its four regions are listed. */
    private static View startPicker(MainActivity main) throws InterruptedException {
        click(homeView(main).findViewById(R.id.tv_start));
        // The picker is the latest popup window, the one the tap just opened.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView provinces = picker.findViewById(R.id.provincewheel);
        // The list fills after the backend answers, so the looper is run until the count is
        // reached.
        Harness.waitFor(() -> provinces.getCount() == 4);
        return picker;
    }

    /** Plays the system's dialog for the screen's last permission request: the user allows or denies each. */
    private static void answerPermissions(Activity screen, boolean allow) {
        // Needs an earlier request by the screen; with none recorded, the request is null and the
        // next line throws.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (allow) {
            // Granting in the shadow application first makes later permission checks agree with
            // the results handed to the callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // One result per requested permission, all the same, as if the user answered every prompt
        // alike.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Unchecked cast: the home list's adapter must be a BaseQuickAdapter of UnGetOrder, whose data
     * is the list shown.
     */
    private static List<UnGetOrder> openOrders(MainActivity main) {
        RecyclerView list = homeView(main).findViewById(R.id.recyclerView);
        return ((BaseQuickAdapter<UnGetOrder, ?>) list.getAdapter()).getData();
    }

    @Test
    public void mainShellKeepsTabsAndPagesInStep() throws Exception {
        harness.signIn("13900000011");
        // The op constant is read by reflection because it is hidden from the SDK; setting it to
        // ignored makes notifications look disabled, which leads to the dialog checked at the end.
        int postNotification = AppOpsManager.class.getField("OP_POST_NOTIFICATION").getInt(null);
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(postNotification, app().getApplicationInfo().uid, app().getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity main = harness.startMain();
        // Denying location here produces the toast checked last.
        answerPermissions(main, false);
        assertEquals(3, main.viewpagerMain.getAdapter().getCount());
        assertEquals(0, main.viewpagerMain.getCurrentItem());
        ((RadioButton) main.findViewById(R.id.main_tab_cart)).setChecked(true);
        assertEquals(1, main.viewpagerMain.getCurrentItem());
        main.viewpagerMain.setCurrentItem(0);
        Harness.waitFor(() -> ((RadioButton) main.findViewById(R.id.main_tab_index)).isChecked());
        // The person icon on the home page jumps to the third page and checks its tab.
        click(homeView(main).findViewById(R.id.iv_person));
        assertEquals(2, main.viewpagerMain.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.main_tab_mine)).isChecked());
        assertEquals("你还未开启系统通知，将影响消息的接收，要去开启吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("您禁用了定位权限，某些功能将不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDriverAllowsLocationAndEachFixIsKeptAndReported() throws Exception {
        harness.signIn("13900000012");
        // The fix is set before the screen starts, so the shadow location manager already holds it
        // once updates begin.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.94);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        MainActivity main = harness.startMain();
        // Both location permissions are asked in one request, coarse first.
        assertEquals(List.of(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        Backend.User user = backend.usersByPhone.get("13900000012");
        // Before the driver answers, the backend holds an empty latitude.
        assertEquals("", user.lat);
        answerPermissions(main, true);
        // Two minutes of looper time let the location client deliver and report; the report
        // reaches the backend on another thread, so it is polled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(2));
        Harness.waitFor(() -> "22.54".equals(user.lat));
        assertEquals("113.94", user.lng);
        assertEquals("22.54", YbbApplication.getInstance().getLatitude());
        assertEquals("113.94", YbbApplication.getInstance().getLongitude());
        // Null because location was granted, so no denial toast was shown.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // Once the main screen is gone, its location client stops.
        harness.mainScreen.pause().stop().destroy();
        // A new fix after the screen is destroyed must not reach the application.
        Location later = new Location(LocationManager.GPS_PROVIDER);
        later.setLatitude(23.13);
        later.setLongitude(113.26);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(later);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(4));
        // Still the first fix after four simulated minutes, so no update arrived after destroy.
        assertEquals("22.54", YbbApplication.getInstance().getLatitude());
    }

    @Test
    public void newerVersionOpensTheUpdateAndDownloadsIt() throws Exception {
        harness.signIn("13900000013");
        // The download address points at an image-server path that holds nothing yet, so the first
        // download fails; the file is put in place at 522.
        harness.call("POST", "admin/version", Map.of("versionCode", "2", "versionName", "2.0", "isForce", 1,
                "downloadAddress", harness.servers.images.url() + "/group1/app.apk", "contents", "<p>修复问题</p>"), null);
        harness.startMain();
        Intent[] update = new Intent[1];
        // The first screen the main screen starts must be the update screen.
        Harness.waitFor(() -> (update[0] = nextStarted()) != null);
        assertEquals(UpdateActivity.class.getName(), update[0].getComponent().getClassName());
        assertEquals("1", update[0].getStringExtra("isForce"));
        // This instance follows the path where installs stay disallowed; a second one from the
        // same intent at 518 follows the allowed path.
        UpdateActivity refused = Robolectric.buildActivity(UpdateActivity.class, update[0]).setup().get();
        assertEquals("发现新版本\nV2.0", ((TextView) refused.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复问题", ((TextView) refused.findViewById(R.id.richText)).getText().toString().trim());
        comeBackFromInstallSettings(refused, false);
        assertEquals("不允许安装没法更新程序！", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.findViewById(R.id.layout_progress).isShown());
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, update[0]).setup().get();
        comeBackFromInstallSettings(screen, true);
        Harness.waitForToast("下载失败，请重试");
        assertTrue(screen.findViewById(R.id.tv_update).isShown());
        // With 100000 bytes served, the next tap downloads fully: progress 100 and a VIEW intent
        // for the APK type.
        harness.servers.images.files.put("/group1/app.apk", new byte[100000]);
        click(screen.findViewById(R.id.tv_update));
        Intent[] install = new Intent[1];
        // Skips other started activities until the install VIEW intent appears.
        Harness.waitFor(() -> (install[0] = nextStarted()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(100, ((com.daimajia.numberprogressbar.NumberProgressBar) screen.findViewById(R.id.number_progress_bar)).getProgress());
    }

    /** Taps update on a phone that has not allowed installs: the screen sends the user to the settings, who comes back. */
    private static void comeBackFromInstallSettings(UpdateActivity screen, boolean allowed) {
        // The tap raises a dialog whose positive button sends the user to the install settings.
        click(screen.findViewById(R.id.tv_update));
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.IntentForResult settings;
        // Skips any other activity started for result before the unknown-sources settings screen.
        do {
            settings = shadowOf(screen).getNextStartedActivityForResult();
        } while (!Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(settings.intent.getAction()));
        // The permission is set before the result arrives, so the screen's recheck sees the user's
        // new choice.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(allowed);
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void closingAnUpdateClosesTheAppOnlyWhenForced() throws Exception {
        // The main screen is only built, not created, and pushed onto the app's stack so that
        // closing the app can reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        YbbApplication.getInstance().pushActivity(main);
        // Order matters: with "0" first, the main screen must stay open; after "1" it must be
        // finishing. Reversed, the main screen would already be finishing when "0" is checked.
        for (String isForce : new String[]{"0", "1"}) {
            Intent intent = new Intent(app(), UpdateActivity.class).putExtra("isForce", isForce).putExtra("newVersion", "2.0").putExtra("updateTip", "");
            UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
            click(update.findViewById(R.id.iv_close));
            assertTrue(update.isFinishing());
            assertEquals(isForce.equals("1"), main.isFinishing());
        }
    }

    @Test
    public void pushChannelDeliversANewOrder() throws Exception {
        harness.signIn("13900000014");
        // Collects every MediaPlayer the app creates, in a list that can be read while it is still
        // being filled, so the alert sound can be counted and followed.
        List<MediaPlayer> players = new java.util.concurrent.CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MainActivity main = harness.startMain();
        // Waits until the push server holds a connection for this user's id, so that the order
        // created next is pushed to a connected client.
        Harness.waitFor(() -> harness.servers.push.isConnected(backend.usersByPhone.get("13900000014").id + ""));
        assertEquals(0, openOrders(main).size());
        // An order with no fields set; the push should add it as the single open order.
        String id = createOrder(Map.of());
        Harness.waitFor(() -> openOrders(main).size() == 1);
        assertEquals(id, openOrders(main).get(0).getId());
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Harness.waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("有新订单", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's content intent opens the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, players.size());
        // Played to its end, then released.
        Harness.waitFor(() -> shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.END);
    }

    @Test
    public void pushServiceReplacesItsClientAndLetsGoWhenDestroyed() throws Exception {
        harness.signIn("13900000016");
        harness.startMain();
        JWebSocketClientService service = harness.socketService.get();
        Harness.waitFor(() -> harness.servers.push.isConnected(backend.usersByPhone.get("13900000016").id + ""));
        JWebSocketClient first = service.webSocketClient;
        // A second start command with a new id replaces the client: the first one closes, and the
        // field holds a different one.
        harness.socketService.startCommand(0, 2);
        Harness.waitFor(first::isClosed);
        assertNotSame(first, service.webSocketClient);
        harness.socketService.destroy();
        // Nulled so that Harness.stop does not destroy the service a second time.
        harness.socketService = null;
        // Thirty seconds of looper time let any posted work run out before the client and wake
        // lock are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        assertNull(service.webSocketClient);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void aRichTextImageThatCannotBeFetchedFailsAsAnIOException() throws Exception {
        // closedPort binds an ephemeral port and closes it again, so the connection is refused.
        String unreachable = "http://127.0.0.1:" + Harness.closedPort() + "/a.png";
        assertThrows(java.io.IOException.class, () -> new HttpImageDownloader(app()).download(unreachable));
    }

    @Test
    public void homeShowsBannersAndOpenOrdersWithTheirFilters() throws Exception {
        harness.signIn("13900000015");
        MainActivity main = harness.startMain();
        BGABanner banner = homeView(main).findViewById(R.id.banner);
        // Two banners come from the backend.
        Harness.waitFor(() -> banner.getItemCount() == 2);
        assertTrue(homeView(main).findViewById(R.id.recyclerView).isShown());
        // Two orders keep the default start region and one is in Hangzhou; after picking 深圳市, the
        // two defaults remain (620).
        String dear = createOrder(Map.of("driverFinalPrice", "500.00"));
        createOrder(Map.of("startRegion", "浙江省,杭州市,西湖区", "driverFinalPrice", "900.00"));
        String cheap = createOrder(Map.of("driverFinalPrice", "200.00"));
        Harness.waitFor(() -> openOrders(main).size() == 3);

        View picker = startPicker(main);
        ListView provinces = picker.findViewById(R.id.provincewheel);
        // A click at position 1 with no view picks the second region; its cities load afterwards.
        provinces.performItemClick(null, 1, 1);
        ListView cities = picker.findViewById(R.id.citywheel);
        Harness.waitFor(() -> cities.getCount() == 4);
        assertEquals("深圳市", cities.getItemAtPosition(1));
        cities.performItemClick(null, 1, 1);
        click(picker.findViewById(R.id.iv_ok));
        assertEquals("深圳市", ((TextView) homeView(main).findViewById(R.id.tv_start)).getText().toString());
        Harness.waitFor(() -> openOrders(main).size() == 2);
        // A city picked in one region is dropped when the driver moves on to another region.
        View again = startPicker(main);
        ListView regions = again.findViewById(R.id.provincewheel);
        // Region 2 lists three places; choosing one and then going back to region 1 drops that
        // choice, so the label falls back to the region name 广东省.
        regions.performItemClick(null, 2, 2);
        ListView towns = again.findViewById(R.id.citywheel);
        Harness.waitFor(() -> towns.getCount() == 3);
        towns.performItemClick(null, 1, 1);
        regions.performItemClick(null, 1, 1);
        Harness.waitFor(() -> towns.getCount() == 4);
        click(again.findViewById(R.id.iv_ok));
        assertEquals("广东省", ((TextView) homeView(main).findViewById(R.id.tv_start)).getText().toString());
        // Filtering by the whole region still leaves the same two orders.
        Harness.waitFor(() -> openOrders(main).size() == 2);

        // The price filter orders them by price, highest first: 500 before 200.
        click(homeView(main).findViewById(R.id.tv_filter));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_price));
        Harness.waitFor(() -> openOrders(main).size() == 2 && openOrders(main).get(0).getId().equals(dear));
        assertEquals(cheap, openOrders(main).get(1).getId());

        RecyclerView list = homeView(main).findViewById(R.id.recyclerView);
        // Drains the queued started activities, so the next one seen is the dial intent.
        while (nextStarted() != null) {
        }
        // The first row's contact button dials the number 4000000000.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_custom));
        Intent[] dial = new Intent[1];
        Harness.waitFor(() -> (dial[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        assertEquals("tel:4000000000", dial[0].getDataString());
        // The grab button starts GrabOrderActivity with the first row's order, the 500 one, as a
        // serializable extra.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_get));
        Intent grab = nextStarted();
        assertEquals(GrabOrderActivity.class.getName(), grab.getComponent().getClassName());
        assertEquals(dear, ((UnGetOrder) grab.getSerializableExtra("orderInfo")).getId());
    }
}
