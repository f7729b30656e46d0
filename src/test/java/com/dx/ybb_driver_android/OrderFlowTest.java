/*
 * Drives an order through its driver screens under Robolectric against an in-process backend:
 * grabbing, route preview, navigation, loading and unloading photos, waiting on the shipper,
 * payment and the order lists. orderAt creates an order and advances it through admin endpoints
 * and the driver's status-change endpoint, so each test can open a screen at a chosen status.
 * Screens are opened with extras through the harness. Tests check the intents they start, their
 * toasts, their list contents and the backend order's status, photos and driver. Shipper-side
 * changes come from admin calls, and some pushes are posted straight to the default EventBus.
 */
package com.dx.ybb_driver_android;

import static com.dx.ybb_driver_android.Harness.nextStarted;
import static com.dx.ybb_driver_android.Harness.click;
import static com.dx.ybb_driver_android.Harness.confirmDialog;
import static com.dx.ybb_driver_android.Harness.pickImages;
import static com.dx.ybb_driver_android.Harness.putPictures;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.dx.ybb_driver_android.bean.OrderRecord;
import com.dx.ybb_driver_android.bean.UnGetOrder;
import com.dx.ybb_driver_android.index.BeforeShipMapActivity;
import com.dx.ybb_driver_android.index.CancelOrder;
import com.dx.ybb_driver_android.index.FinishOrder;
import com.dx.ybb_driver_android.index.GrabOrderActivity;
import com.dx.ybb_driver_android.index.OrderInfoActivity;
import com.dx.ybb_driver_android.index.UnPaiedOrder;
import com.dx.ybb_driver_android.index.UserConfirmActivity;
import com.dx.ybb_driver_android.index.UserUnPaiedOrder;
import com.dx.ybb_driver_android.order.BigImageActivity;
import com.dx.ybb_driver_android.order.UploadGetImageActivity;
import com.dx.ybb_driver_android.order.UploadImageActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import replacement.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {
    private Harness harness;
    private Backend backend;
    /**
     * Driver token for the business endpoints; admin calls pass null instead.
     */
    private String token;

    @Before
    public void startServers() throws Exception {
        harness = new Harness();
        backend = harness.servers.backend;
        token = harness.signIn("13900000031");
    }

    @After
    public void stopServers() throws Exception {
        harness.stop();
    }

    String createOrder(Map<String, Object> fields) throws Exception {
        // The admin endpoint answers with a map whose id entry is the new order's id.
        return (String) ((Map<?, ?>) harness.call("POST", "admin/order", fields, null)).get("id");
    }

    /** An order of this driver, moved by the backend through the given driver steps. */
    String orderAt(String... steps) throws Exception {
        String id = createOrder(Map.of());
        for (String step : steps) {
            // Admin steps send only the id; status 2 or 8 sends id and status; any other status
            // also sends two /group1/ photo paths. For example, orderAt("2", "3") PUTs status 2,
            // then status 3 with a.jpg and b.jpg.
            Map<String, Object> change = step.startsWith("admin/") ? Map.of("id", id)
                    : step.equals("2") || step.equals("8") ? Map.of("id", id, "status", step)
                    : Map.of("id", id, "status", step, "photoList", List.of("/group1/a.jpg", "/group1/b.jpg"));
            // Admin steps are POSTed to their own path without a token; status steps are PUT to
            // the driver's change endpoint with the token.
            harness.call(step.startsWith("admin/") ? "POST" : "PUT", step.startsWith("admin/") ? step : "business/order/change", change, token);
        }
        return id;
    }

    /** The title in the header row of an order screen's list, once the order has arrived. */
    static String headerTitle(RecyclerView list) {
        // Null while the header row is not laid out, so waitFor callers keep polling instead of
        // throwing.
        RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(0);
        return header == null ? null : ((TextView) header.itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    static TextView firstText(Activity screen) {
        // The first child of the content view's first child, cast to TextView; the viewer test
        // reads its page counter here.
        return (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void previewShowsTheRouteAndAcceptsTheOrder() throws Exception {
        String id = createOrder(Map.of("orderRemark", "轻拿轻放"));
        // Fetches open orders as the driver with an empty sort key and takes the first, the only
        // one created.
        Map<?, ?> open = ((List<Map<?, ?>>) harness.call("POST", "business/order/grab", Map.of("sort", ""), token)).get(0);
        // A Gson round trip turns the reply map into the UnGetOrder extra the screen reads.
        UnGetOrder order = new Gson().fromJson(new Gson().toJson(open), UnGetOrder.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrabOrderActivity.class).putExtra("orderInfo", order);
        GrabOrderActivity grab = Robolectric.buildActivity(GrabOrderActivity.class, intent).setup().get();
        AMap map = ((MapView) grab.findViewById(R.id.route_map)).getMap();
        // Waits for the fake map to draw one route polyline; it must have four points, and the
        // camera must have been moved.
        Harness.waitFor(() -> map.polylines.size() == 1);
        assertEquals(4, map.polylines.get(0).options.points.size());
        assertNotNull(map.camera);
        assertEquals("备注信息:轻拿轻放", ((TextView) grab.findViewById(R.id.tv_remark)).getText().toString());
        click(grab.findViewById(R.id.tv_get));
        confirmDialog();
        // Accepting after the dialog starts pickup navigation, cate "0", for this order; the
        // backend sets status 2 and assigns this driver.
        Intent navigate = harness.waitForStart(BeforeShipMapActivity.class);
        assertTrue(ShadowToast.showedToast("接单成功"));
        assertEquals("0", navigate.getStringExtra("cate"));
        assertEquals(id, navigate.getStringExtra("orderId"));
        assertEquals(2, backend.orders.get(id).status);
        assertEquals(backend.usersByPhone.get("13900000031"), backend.orders.get(id).driver);
        assertTrue(grab.isFinishing());
    }

    @Test
    public void aTakenOrderCannotBeAcceptedTwice() throws Exception {
        String id = orderAt("2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra("orderInfo", new Gson().fromJson(new Gson().toJson(Map.of("id", id, "startRegion", "a,b", "destRegion", "c,d",
                        "orderRemark", "")), UnGetOrder.class));
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        // The order is already at status 2, so accepting only toasts and starts nothing.
        click(info.findViewById(R.id.tv_receive));
        Harness.waitForToast("订单已被接走");
        assertEquals(null, nextStarted());
    }

    Map<String, String> navigationExtras(String id, String cate) {
        // Place names come from the backend order; coordinates and phone numbers are fixed. With
        // cate "0" the screen heads to the start, so its hand-off uses startLat 22.5405 as dlat.
        Map<?, ?> order = backend.orders.get(id).fields;
        return Map.of("cate", cate, "orderId", id, "start", (String) order.get("departurePlaceName"), "end", (String) order.get("destinationName"),
                "startLat", "22.5405", "startLng", "113.9436", "endLat", "23.1291", "endLng", "113.3245",
                "tel", "13800000001", "telEnd", "13800000002");
    }

    @Test
    public void navigationRoutesToPickupAndHandsTheTripToAMapApp() throws Exception {
        String id = orderAt("2");
        BeforeShipMapActivity map = harness.open(BeforeShipMapActivity.class, navigationExtras(id, "0"));
        // Waits until the fake AMapNavi instance reports navigating.
        Harness.waitFor(() -> AMapNavi.getInstance(map).navigating);
        assertEquals("深圳南山仓", ((TextView) map.findViewById(R.id.tv_mdestination)).getText().toString());
        // On the pickup leg only the start contact can be dialled; the end dial button is hidden.
        assertEquals(View.GONE, map.findViewById(R.id.tv_dial_end).getVisibility());
        click(map.findViewById(R.id.tv_dial_start));
        assertEquals("tel:13800000001", nextStarted().getDataString());
        click(map.findViewById(R.id.layout_navi));
        // Item 0 of the chooser is the AMap app; with its package absent only a toast appears.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a PackageInfo with that package name in the shadow package manager lets the
        // second try hand off.
        shadowOf(map.getPackageManager()).installPackage(amap);
        click(map.findViewById(R.id.layout_navi));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent handOff = nextStarted();
        assertEquals("com.autonavi.minimap", handOff.getPackage());
        // The message argument prints the full URI on failure; the URI must carry the pickup
        // latitude and the URI-encoded place name.
        assertTrue(handOff.getDataString(), handOff.getDataString().contains("dlat=22.5405") && handOff.getDataString().contains("dname=" + android.net.Uri.encode("深圳南山仓")));
        // Arriving starts the loading-photo upload for the same order and finishes navigation.
        click(map.findViewById(R.id.tv_arrive));
        Intent upload = nextStarted();
        assertEquals(UploadGetImageActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(id, upload.getStringExtra("orderId"));
        assertTrue(map.isFinishing());
    }

    @Test
    public void aCancelPushLeavesNavigationForTheCancelledOrder() throws Exception {
        // MainActivity runs alongside the navigation screen while the cancel arrives.
        harness.startMain();
        // The order is loaded and confirmed, so navigation with cate "1" shows the destination.
        String id = orderAt("2", "3", "admin/order/confirmLoading");
        BeforeShipMapActivity map = harness.open(BeforeShipMapActivity.class, navigationExtras(id, "1"));
        assertEquals("广州天河仓", ((TextView) map.findViewById(R.id.tv_mdestination)).getText().toString());
        // An admin cancel must start CancelOrder for this id and finish the navigation screen.
        harness.call("POST", "admin/order/cancel", Map.of("id", id), null);
        assertEquals(id, harness.waitForStart(CancelOrder.class).getStringExtra("orderId"));
        assertTrue(map.isFinishing());
        CancelOrder cancelled = harness.open(CancelOrder.class, Map.of("orderId", id));
        RecyclerView list = cancelled.findViewById(R.id.recyclerView);
        // The cancelled-order list holds seven items, its header row at position 0 included.
        Harness.waitFor(() -> list.getAdapter().getItemCount() == 1 + 5 + 1);
    }

    @Test
    public void loadingPhotosArePickedCompressedUploadedAndSaved() throws Exception {
        // Stages two pictures for the picks below.
        putPictures(2);
        String id = orderAt("2");
        UploadGetImageActivity upload = harness.open(UploadGetImageActivity.class, Map.of("orderId", id));
        // Waits for the minimum-count tip, set once the screen has loaded.
        Harness.waitFor(() -> "(最少需要1张)".equals(((TextView) upload.findViewById(R.id.tv_tip_num)).getText().toString()));
        click(upload.findViewById(R.id.tv_save));
        // Saving without the cover picture (iv_title) gives the cover toast first.
        assertEquals("请选择车架号照片", ShadowToast.getTextOfLatestToast());
        click(upload.findViewById(R.id.iv_title));
        pickImages(upload);
        assertEquals(View.VISIBLE, upload.findViewById(R.id.iv_delete).getVisibility());
        click(upload.findViewById(R.id.tv_save));
        // With a cover but no grid picture, save asks for at least one.
        assertEquals("最少需要选择1张照片", ShadowToast.getTextOfLatestToast());
        click(upload.findViewById(R.id.iv_delete));
        // A picture that cannot be compressed leaves the grid.
        Harness.putPictureThatCannotBeCompressed();
        RecyclerView grid = upload.findViewById(R.id.recyclerView);
        // Grid position 0 is tapped to pick a picture into the grid.
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        pickImages(upload);
        assertTrue(ShadowToast.showedToast("图片处理失败"));
        // The grid holds three items with the failed picture dropped.
        assertEquals(3, grid.getAdapter().getItemCount());
        // The cover is picked again, and its src goes first whichever upload answers first.
        java.io.File cover = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "cover.jpg");
        java.nio.file.Files.write(cover.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9});
        cover.setLastModified(System.currentTimeMillis() + 120000);
        click(upload.findViewById(R.id.iv_title));
        pickImages(upload);
        click(upload.findViewById(R.id.tv_save));
        // Saving starts the confirm-wait screen with cate "0", moves the order to status 3 and
        // stores three load photos, cover first.
        Intent confirm = harness.waitForStart(UserConfirmActivity.class);
        assertEquals("0", confirm.getStringExtra("cate"));
        assertEquals(3, backend.orders.get(id).status);
        assertEquals(3, backend.orders.get(id).loadPhotos.split(",").length);
        assertTrue(backend.orders.get(id).loadPhotos.split(",")[0].endsWith("/cover.jpg"));
        assertEquals(3, harness.servers.images.files.keySet().stream().filter(src -> src.startsWith("/group1/")).count());
    }

    @Test
    public void unloadingPhotosAreUploadedAndSaved() throws Exception {
        // One picture that compresses and one that cannot are staged before the order.
        putPictures(1);
        Harness.putPictureThatCannotBeCompressed();
        String id = orderAt("2", "3", "admin/order/confirmLoading");
        // uploadType "1" makes this the unloading upload for an order whose loading is confirmed.
        UploadImageActivity upload = harness.open(UploadImageActivity.class, Map.of("orderId", id, "uploadType", "1"));
        Harness.waitFor(() -> "(最少需要1张)".equals(((TextView) upload.findViewById(R.id.tv_tip_num)).getText().toString()));
        RecyclerView grid = upload.findViewById(R.id.recyclerView);
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        pickImages(upload);
        assertTrue(ShadowToast.showedToast("图片处理失败"));
        // Two grid items remain after the failed picture drops out.
        assertEquals(2, grid.getAdapter().getItemCount());
        click(upload.findViewById(R.id.tv_save));
        // Saving starts the confirm-wait screen with cate "1", sets status 10 and stores an
        // uploaded unload photo path.
        assertEquals("1", harness.waitForStart(UserConfirmActivity.class).getStringExtra("cate"));
        assertEquals(10, backend.orders.get(id).status);
        assertTrue(backend.orders.get(id).unloadPhotos.startsWith("/group1/"));
    }

    @Test
    public void waitingScreensMoveOnWithTheShippersPushes() throws Exception {
        // MainActivity runs during the waiting screens.
        harness.startMain();
        String id = orderAt("2", "3");
        // A loading push that comes before the order's detail waits for it.
        org.robolectric.android.controller.ActivityController<UserConfirmActivity> early = Robolectric.buildActivity(UserConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserConfirmActivity.class).putExtra("orderId", id).putExtra("cate", "0")).create();
        // The msgId 4 push is posted after create but before start, before the screen has its
        // order detail.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.dx.ybb_driver_android.bean.MessageWrap("OrderStatusChange", "{\"msgId\":4}"));
        early.start().resume().visible();
        // Once the detail arrives, the early screen acts on the held push: it starts navigation
        // and finishes.
        assertEquals(id, harness.waitForStart(BeforeShipMapActivity.class).getStringExtra("orderId"));
        assertTrue(early.get().isFinishing());
        early.pause().stop().destroy();
        UserConfirmActivity waiting = harness.open(UserConfirmActivity.class, Map.of("orderId", id, "cate", "0"));
        RecyclerView list = waiting.findViewById(R.id.recyclerView);
        // Waits for the loading wait list, five items with a header titled as awaiting the
        // shipper.
        Harness.waitFor(() -> list.getAdapter().getItemCount() == 1 + 3 + 1 && "待用户确认".equals(headerTitle(list)));
        // The pictures open once their list has arrived.
        Intent[] photos = new Intent[1];
        // Retries the tap inside waitFor because before the photo list arrives a tap starts
        // nothing or another screen; the one-slot array lets the lambda keep the last intent.
        Harness.waitFor(() -> {
            click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_pic));
            return (photos[0] = nextStarted()) != null && photos[0].getComponent() != null
                    && photos[0].getComponent().getClassName().equals(com.SuperKotlin.pictureviewer.ImagePagerActivity.class.getName());
        });
        com.SuperKotlin.pictureviewer.ImagePagerActivity viewer = Robolectric.buildActivity(
                com.SuperKotlin.pictureviewer.ImagePagerActivity.class, photos[0]).setup().get();
        // The viewer's counter reads 1/2, the two photos orderAt sent with status 3.
        assertEquals("1/2", firstText(viewer).getText().toString());
        // Confirming loading starts navigation with cate "1" and finishes the waiting screen.
        harness.call("POST", "admin/order/confirmLoading", Map.of("id", id), null);
        Intent navigate = harness.waitForStart(BeforeShipMapActivity.class);
        assertEquals("1", navigate.getStringExtra("cate"));
        assertTrue(waiting.isFinishing());

        // The driver moves the order to status 10 with one unload photo.
        harness.call("PUT", "business/order/change", Map.of("id", id, "status", "10", "photoList", List.of("/group1/c.jpg")), token);
        UserConfirmActivity unloading = harness.open(UserConfirmActivity.class, Map.of("orderId", id, "cate", "1"));
        RecyclerView unloadingList = unloading.findViewById(R.id.recyclerView);
        Harness.waitFor(() -> unloadingList.getAdapter().getItemCount() == 1 + 5 + 1 && "卸货中".equals(headerTitle(unloadingList)));
        // Confirming unloading starts UnPaiedOrder for this order.
        harness.call("POST", "admin/order/confirmUnloading", Map.of("id", id), null);
        assertEquals(id, harness.waitForStart(UnPaiedOrder.class).getStringExtra("orderId"));

        // UserUnPaiedOrder waits for the balance; payBalance moves on to UnPaiedOrder and finishes
        // it.
        UserUnPaiedOrder unpaid = harness.open(UserUnPaiedOrder.class, Map.of("orderId", id));
        Harness.waitFor(() -> ((RecyclerView) unpaid.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1 + 6 + 1);
        harness.call("POST", "admin/order/payBalance", Map.of("id", id), null);
        assertEquals(id, harness.waitForStart(UnPaiedOrder.class).getStringExtra("orderId"));
        assertTrue(unpaid.isFinishing());
    }

    @Test
    public void confirmingTheMoneyCompletesTheOrder() throws Exception {
        // Runs the full chain up to the paid balance, leaving only the driver's confirmation.
        String id = orderAt("2", "3", "admin/order/confirmLoading", "10", "admin/order/confirmUnloading", "admin/order/payBalance");
        UnPaiedOrder unpaid = harness.open(UnPaiedOrder.class, Map.of("orderId", id));
        Harness.waitFor(() -> ((RecyclerView) unpaid.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 2);
        click(unpaid.findViewById(R.id.tv_ensure));
        confirmDialog();
        assertEquals(id, harness.waitForStart(FinishOrder.class).getStringExtra("orderId"));
        assertTrue(ShadowToast.showedToast("提交成功"));
        // Confirming sets status 8 and credits 350.00 to the driver; compareTo ignores the scale
        // of the stored amount.
        assertEquals(8, backend.orders.get(id).status);
        assertEquals(0, new java.math.BigDecimal("350.00").compareTo(backend.usersByPhone.get("13900000031").money));
        FinishOrder finished = harness.open(FinishOrder.class, Map.of("orderId", id));
        RecyclerView list = finished.findViewById(R.id.recyclerView);
        // The finished-order list holds ten items, its header row titled as completed.
        Harness.waitFor(() -> list.getAdapter().getItemCount() == 1 + 8 + 1 && "已完成".equals(headerTitle(list)));
        BigImageActivity big = harness.open(BigImageActivity.class, Map.of("imageUrl", "/group1/a.jpg"));
        // BigImageActivity finishes when its image is tapped.
        click(big.findViewById(R.id.img));
        assertTrue(big.isFinishing());
    }

    static List<OrderRecord.Order> rows(View list) {
        // Returns the BaseQuickAdapter's data, so sizes count loaded orders rather than laid-out
        // rows.
        return ((BaseQuickAdapter<OrderRecord.Order, ?>) ((RecyclerView) list).getAdapter()).getData();
    }

    static View row(View list, int position) {
        // Throws if the row is not laid out, since the view holder is then null.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void ordersTabListsPagesActsAndRoutesByStatus() throws Exception {
        // Eleven status-2 orders plus two below make 13, so the first page of 10 leaves three for
        // load-more.
        for (int i = 0; i < 11; i++) {
            orderAt("2");
        }
        String done = orderAt("2", "3", "admin/order/confirmLoading", "10", "admin/order/confirmUnloading", "admin/order/payBalance", "8");
        // Left with the balance paid, so its row offers the complete action.
        String toComplete = orderAt("2", "3", "admin/order/confirmLoading", "10", "admin/order/confirmUnloading", "admin/order/payBalance");
        MainActivity main = harness.startMain();
        ((android.widget.RadioButton) main.findViewById(R.id.main_tab_cart)).setChecked(true);
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.pager);
        View all = page(main, pager, 0);
        Harness.waitFor(() -> rows(all).size() == 10);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) ((View) all.getParent()).findViewById(R.id.smartRefresh)).autoLoadMore();
        Harness.waitFor(() -> rows(all).size() == 13);
        // The newest order is first, and its action is the complete button.
        assertEquals(toComplete, rows(all).get(0).getId());
        assertEquals("完成", ((TextView) row(all, 0).findViewById(R.id.tv_action)).getText().toString());
        click(row(all, 0).findViewById(R.id.tv_action));
        confirmDialog();
        Harness.waitForToast("完成订单");
        assertEquals(8, backend.orders.get(toComplete).status);

        // The third tab header selects pager page 2, the completed orders.
        click(((android.view.ViewGroup) main.findViewById(R.id.tabs)).getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        View completed = page(main, pager, 2);
        // Both completed orders show; deleting the first leaves only done.
        Harness.waitFor(() -> rows(completed).size() == 2);
        assertEquals("删除", ((TextView) row(completed, 0).findViewById(R.id.tv_action)).getText().toString());
        click(row(completed, 0).findViewById(R.id.tv_action));
        confirmDialog();
        Harness.waitForToast("删除成功");
        Harness.waitFor(() -> rows(completed).size() == 1 && rows(completed).get(0).getId().equals(done));

        click(((android.view.ViewGroup) main.findViewById(R.id.tabs)).getChildAt(1));
        // Page 1 lists running orders; eleven are at status 2, so the first page is full at 10.
        View running = page(main, pager, 1);
        Harness.waitFor(() -> rows(running).size() == 10);
        // A push reloads the list; a row tapped before the new page comes does nothing.
        View shown = row(running, 0);
        org.greenrobot.eventbus.EventBus.getDefault().post(com.dx.ybb_driver_android.bean.MessageWrap.getInstance("refreshOrderList"));
        click(shown);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) ((View) running.getParent()).findViewById(R.id.smartRefresh)).autoRefresh();
        Harness.waitFor(() -> rows(running).size() == 10 && rows(running).get(0).getStatus() == 2);
        // Drains launches so the next read is the row tap's.
        while (nextStarted() != null) {
        }
        click(row(running, 0));
        // A status-2 row opens pickup navigation with cate "0".
        Intent navigate = nextStarted();
        assertEquals(BeforeShipMapActivity.class.getName(), navigate.getComponent().getClassName());
        assertEquals("0", navigate.getStringExtra("cate"));
    }

    /** The list of the orders tab's page, as the pager shows it. */
    static View page(MainActivity main, androidx.viewpager.widget.ViewPager pager, int position) {
        // Looks the page up by the tag FragmentPagerAdapter gives its fragments,
        // android:switcher:<pager id>:<position>, inside the orders tab fragment at index 1.
        return MainActivity.fragments.get(1).getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position)
                .getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void myOrdersCompleteReloadsTheListAndCancelledOnesHaveNoAction() throws Exception {
        // A cancelled order, listed after the order awaiting completion.
        orderAt("2", "admin/order/cancel");
        String id = orderAt("2", "3", "admin/order/confirmLoading", "10", "admin/order/confirmUnloading", "admin/order/payBalance");
        // An empty orderType lists the driver's orders of every status.
        com.dx.ybb_driver_android.me.OrderActivity orders = harness.open(com.dx.ybb_driver_android.me.OrderActivity.class, Map.of("orderType", ""));
        View list = orders.findViewById(R.id.recyclerView);
        Harness.waitFor(() -> rows(list).size() == 2);
        // The cancelled row at position 1 shows no action.
        assertFalse(row(list, 1).findViewById(R.id.tv_action).isShown());
        // A push reloads the list: a row tapped before the first page comes back does nothing.
        View shown = row(list, 0);
        org.greenrobot.eventbus.EventBus.getDefault().post(com.dx.ybb_driver_android.bean.MessageWrap.getInstance("refreshOrderList"));
        click(shown);
        Harness.waitFor(() -> rows(list).size() == 2);
        // Completing the first row reloads the list, which must then show it at status 8.
        click(row(list, 0).findViewById(R.id.tv_action));
        confirmDialog();
        Harness.waitForToast("完成订单");
        Harness.waitFor(() -> rows(list).size() == 2 && rows(list).get(0).getStatus() == 8);
        assertEquals(8, backend.orders.get(id).status);
    }
}
