/*
 * Exercises the driver app's personal-centre screens under Robolectric against an in-process
 * backend that each test builds, signs into and then inspects. Each test opens a screen through
 * the harness, taps views, waits for asynchronous replies or toasts, and checks both the screen
 * and the backend's record of the signed-in user. Tests also edit that record directly to stand in
 * for server-side changes. Launches are read one at a time from nextStarted, which returns null
 * once none are left. So a check that nothing was started drains older launches first.
 */
package com.dx.ybb_driver_android;

import static com.dx.ybb_driver_android.Harness.click;
import static com.dx.ybb_driver_android.Harness.confirmDialog;
import static com.dx.ybb_driver_android.Harness.nextStarted;
import static com.dx.ybb_driver_android.Harness.pickImages;
import static com.dx.ybb_driver_android.Harness.putPictures;
import static com.dx.ybb_driver_android.Harness.type;
import static com.dx.ybb_driver_android.Harness.waitFor;
import static com.dx.ybb_driver_android.Harness.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dx.ybb_driver_android.me.BankActivity;
import com.dx.ybb_driver_android.me.CashActivity;
import com.dx.ybb_driver_android.me.CashOutActivity;
import com.dx.ybb_driver_android.me.CashOutInfoActivity;
import com.dx.ybb_driver_android.me.CashOutRecordActivity;
import com.dx.ybb_driver_android.me.CustomerServiceActivity;
import com.dx.ybb_driver_android.me.IdentityActivity;
import com.dx.ybb_driver_android.me.InviteActivity;
import com.dx.ybb_driver_android.me.MessageActivity;
import com.dx.ybb_driver_android.me.MessageInfoActivity;
import com.dx.ybb_driver_android.me.NickNameActivity;
import com.dx.ybb_driver_android.me.ProblemInfoActivity;
import com.dx.ybb_driver_android.me.PswordActivity;
import com.dx.ybb_driver_android.me.RewardActivity;
import com.dx.ybb_driver_android.me.SettingActivity;
import com.dx.ybb_driver_android.me.VipActivity;
import com.dx.ybb_driver_android.me.WalletActivity;
import com.dx.ybb_driver_android.me.WholeSettingActivity;
import com.dx.ybb_driver_android.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;

import replacement.Backend;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Phone number signed in before every test; the masked account line keeps its first three and
     * last four digits, so 13900000041 shows as 139****0041.
     */
    private static final String PHONE = "13900000041";
    private Harness harness;
    private Backend backend;
    /**
     * Live backend record of the signed-in user: tests write fields such as money, level or
     * checkStatus to stand in for server-side changes, and read them back to verify what the app
     * sent.
     */
    private Backend.User me;
    private String token;

    @Before
    public void startServers() throws Exception {
        // A new harness per test, torn down in stopServers, so each test signs in against its own
        // backend instance.
        harness = new Harness();
        backend = harness.servers.backend;
        token = harness.signIn(PHONE);
        me = backend.usersByPhone.get(PHONE);
    }

    @After
    public void stopServers() throws Exception {
        harness.stop();
    }

    /**
     * Both text overloads cast to TextView, so they throw if the id is absent from the layout or
     * is not a text view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows not yet laid out, so callers only ask
     * for rows after waiting for the list to fill.
     */
    private static View row(Activity screen, int position) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts adapter items rather than laid-out rows, and takes the list id because the cash-out
     * record screen names its list recycleView instead of recyclerView.
     */
    private static int rows(Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void mineTabShowsTheProfileAndLeadsToEachScreen() throws Exception {
        MainActivity main = harness.startMain();
        main.showMineTab();
        // Index 2 of MainActivity's static fragments list is the mine tab's fragment; its view is
        // read after showMineTab so the layout exists.
        View mine = MainActivity.fragments.get(2).getView();
        // Waits for the profile reply, which shows PHONE masked as 139****0041.
        waitFor(() -> "139****0041".equals(text(mine, R.id.tv_account)));
        assertEquals(me.nickName, text(mine, R.id.tv_nickname));
        // A fresh user has the VIP entry visible and the svip badge hidden; the badge appears
        // later once level is raised to 1.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_vip).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.iv_svip).getVisibility());
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i], checked
        // against the next launch the harness recorded.
        int[] rows = {R.id.layout_wallet, R.id.layout_cash, R.id.layout_order_done, R.id.layout_message, R.id.layout_reward,
                R.id.layout_customer, R.id.layout_auth, R.id.iv_setting, R.id.layout_invite, R.id.iv_vip};
        Class<?>[] screens = {WalletActivity.class, CashOutActivity.class, com.dx.ybb_driver_android.me.OrderActivity.class,
                MessageActivity.class, RewardActivity.class, CustomerServiceActivity.class, IdentityActivity.class,
                WholeSettingActivity.class, InviteActivity.class, VipActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // Turns the backend user into an approved, level-1 driver with a new nickname, then calls
        // onResume by hand so the fragment loads the profile again.
        me.checkStatus = "1";
        me.level = 1;
        me.nickName = "已认证司机";
        MainActivity.fragments.get(2).onResume();
        waitFor(() -> mine.findViewById(R.id.iv_svip).getVisibility() == View.VISIBLE && me.nickName.equals(text(mine, R.id.tv_nickname)));
        // Drains launches left from the loop above so the final check sees only what the auth tap
        // starts.
        while (nextStarted() != null) {
        }
        // With checkStatus "1" the auth row starts nothing.
        click(mine.findViewById(R.id.layout_auth));
        assertEquals(null, nextStarted());
    }

    @Test
    public void walletCashOutAndRecords() throws Exception {
        // Set before the wallet opens so its first load shows ¥350.00.
        me.money = new BigDecimal("350.00");
        WalletActivity wallet = harness.open(WalletActivity.class);
        waitFor(() -> "¥350.00".equals(text(wallet, R.id.tv_amount)));
        click(wallet.findViewById(R.id.tv_cash));
        // Tapping only fires the intent; the harness then opens CashActivity on its own.
        assertEquals(CashActivity.class.getName(), nextStarted().getComponent().getClassName());
        CashActivity cash = harness.open(CashActivity.class);
        // Validation runs in order: the bank field is checked first, then the card number, each
        // with its own toast.
        click(cash.findViewById(R.id.tv_ok));
        assertEquals("请输入开户银行", ShadowToast.getTextOfLatestToast());
        type(cash, R.id.et_bank, "建设银行");
        click(cash.findViewById(R.id.tv_ok));
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        type(cash, R.id.et_account, "6217000000000000");
        click(cash.findViewById(R.id.tv_ok));
        // A successful request finishes the screen and takes the whole 350.00, leaving the backend
        // balance at zero.
        waitForToast("提交成功");
        assertTrue(cash.isFinishing());
        assertEquals(0, me.money.signum());

        // The records entry is the title bar's third child view, at index 2.
        click(((android.view.ViewGroup) wallet.findViewById(R.id.titlebar)).getChildAt(2));
        assertEquals(CashOutRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        CashOutRecordActivity records = harness.open(CashOutRecordActivity.class);
        waitFor(() -> rows(records, R.id.recycleView) == 1);
        View record = ((RecyclerView) records.findViewById(R.id.recycleView)).findViewHolderForAdapterPosition(0).itemView;
        // The one record shows the 350.00 just withdrawn, still in its pending-review state.
        assertEquals("¥:350.00", text(record, R.id.tv_amount));
        assertEquals("待审核", text(record, R.id.tv_status));
        click(record.findViewById(R.id.tv_info));
        assertEquals(CashOutInfoActivity.class.getName(), nextStarted().getComponent().getClassName());

        CashOutActivity cashOut = harness.open(CashOutActivity.class);
        click(cashOut.findViewById(R.id.layout_bank));
        assertEquals(BankActivity.class.getName(), nextStarted().getComponent().getClassName());
        harness.open(BankActivity.class);
    }

    @Test
    public void rewardMovesTheCommissionIntoTheWallet() throws Exception {
        // Credits a commission of 50 through the admin endpoint before the reward screen loads.
        harness.call("POST", "admin/commission", Map.of("phone", PHONE, "amount", "50"), null);
        RewardActivity reward = harness.open(RewardActivity.class);
        // Row 0 shows the commission as ¥50; the button that moves it is in row 3.
        waitFor(() -> "¥50".equals(text(row(reward, 0), R.id.tv_amount)));
        click(row(reward, 3).findViewById(R.id.tv_ok));
        waitForToast("提交成功");
        // compareTo rather than equals, because BigDecimal.equals also compares scale, so 50 and
        // 50.00 would not be equal.
        assertEquals(0, new BigDecimal("50").compareTo(me.money));
        assertEquals(0, me.commission.signum());
    }

    @Test
    public void inviteShowsTheCodeItsQrCodeAndTheCreditedFigures() throws Exception {
        // One admin invite credit of 20 should show as one invitee and a reward of 20.
        harness.call("POST", "admin/invite", Map.of("phone", PHONE, "amount", "20"), null);
        InviteActivity invite = harness.open(InviteActivity.class);
        ImageView qrCode = invite.findViewById(R.id.iv_qrcode);
        // Waits until the QR image is laid out and its bitmap is exactly as wide as the view.
        waitFor(() -> qrCode.getWidth() > 0 && qrCode.getWidth() == ((BitmapDrawable) qrCode.getDrawable()).getBitmap().getWidth());
        assertEquals(me.selfCode, text(invite, R.id.tv_code));
        assertEquals("1", text(invite, R.id.tv_num_invite));
        assertEquals("20", text(invite, R.id.tv_reward_invite));
        click(invite.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the backend's base URL, then the invite path with the user's
        // selfCode.
        assertEquals(backend.url() + "invite?code=" + me.selfCode, clipboard.getText().toString());
        assertEquals("已复制到您的粘贴板", ShadowToast.getTextOfLatestToast());
        // With the backend out of reach there is no code, and copy does nothing.
        com.dx.ybb_driver_android.api.ApiConfig.driverBaseUrl = "http://127.0.0.1:" + Harness.closedPort() + "/";
        com.dx.ybb_driver_android.http.RetrofitClient.reset();
        InviteActivity offline = harness.open(InviteActivity.class);
        // The offline screen's request fails and shows the timeout toast.
        waitForToast("请求超时,请稍后再试...");
        click(offline.findViewById(R.id.tv_copy));
        // The latest toast is still the timeout one, so tapping copy showed no copy toast.
        assertEquals("请求超时,请稍后再试...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingAMessageMarksItRead() throws Exception {
        // Posts one titled message for this user through the admin endpoint.
        harness.call("POST", "admin/message", Map.of("phone", PHONE, "title", "通知", "text", "平台维护"), null);
        MessageActivity messages = harness.open(MessageActivity.class);
        waitFor(() -> rows(messages, R.id.recyclerView) == 1);
        assertEquals("未读", text(row(messages, 0), R.id.tv_status));
        click(row(messages, 0));
        // Builds the detail screen from the intent the row tap started, so it gets the same
        // extras.
        ActivityController<MessageInfoActivity> info = Robolectric.buildActivity(MessageInfoActivity.class, nextStarted()).setup();
        assertEquals("平台维护", text(info.get(), R.id.tv_content));
        // Waits until the message's records map, keyed by user id, holds status 1 for this user.
        waitFor(() -> ((Map<Long, Map<String, Object>>) backend.messages.get(0).get("records")).get(me.id).get("status").equals(1));
        // Tearing down the detail screen returns to the list, which then shows the row as read.
        info.pause().stop().destroy();
        waitFor(() -> "已读".equals(text(row(messages, 0), R.id.tv_status)));
    }

    @Test
    public void customerServiceDialsAndAnswersQuestions() throws Exception {
        CustomerServiceActivity service = harness.open(CustomerServiceActivity.class);
        // The customer-service list holds the backend's two questions.
        waitFor(() -> rows(service, R.id.recyclerView) == 2);
        click(service.findViewById(R.id.tv_dial));
        // Dialing fires a tel: intent carrying the service number.
        assertEquals("tel:4000000000", nextStarted().getDataString());
        click(row(service, 0).findViewById(R.id.tv_question));
        // The question tap's intent carries what the problem screen needs to show the question as
        // its title.
        ProblemInfoActivity problem = Robolectric.buildActivity(ProblemInfoActivity.class, nextStarted()).setup().get();
        assertEquals("如何接单？", text(problem, R.id.tv_title_content));
    }

    @Test
    public void identityPhotosAreUploadedAndSubmitted() throws Exception {
        // Stages one picture, which each pickImages call below picks.
        putPictures(1);
        IdentityActivity identity = harness.open(IdentityActivity.class);
        // Submit checks the name first and then the front ID photo, each failure only toasting.
        click(identity.findViewById(R.id.tv_regiser));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(identity, R.id.tv_name, "王师傅");
        type(identity, R.id.tv_idno, "440300199001011234");
        click(identity.findViewById(R.id.tv_regiser));
        assertEquals("请上传司机身份证正面照片", ShadowToast.getTextOfLatestToast());
        // Eleven photo slots, all filled before the final submit.
        int[] slots = {R.id.layout_idno_front, R.id.layout_idno_back, R.id.layout_jsz_front, R.id.layout_jsz_back, R.id.layout_xs_front,
                R.id.layout_xs_back, R.id.layout_car_front, R.id.layout_car_back, R.id.layout_cjno, R.id.layout_fdj, R.id.layout_insurance};
        for (int i = 0; i < slots.length; i++) {
            click(identity.findViewById(slots[i]));
            pickImages(identity);
            // The next slot is tapped before the answer comes; the answer still goes to this one.
            click(identity.findViewById(slots[(i + 1) % slots.length]));
            // A final copy of the count, since the lambda cannot capture the loop variable i.
            int uploaded = i + 1;
            // Counts only files uploaded to the image server under /group1/, which must reach i +
            // 1 after the i-th pick.
            waitFor(() -> harness.servers.images.files.keySet().stream().filter(src -> src.startsWith("/group1/")).count() == uploaded);
            // Each answer comes before the next pick.
            for (int wait = 0; wait < 20; wait++) {
                // Twenty rounds of 10 ms sleep plus a main-looper idle, about 200 ms, let the
                // upload reply land before the next slot is tapped.
                Thread.sleep(10);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
        }
        click(identity.findViewById(R.id.tv_regiser));
        waitForToast("提交成功，请等待审核。");
        // A successful submit sets checkStatus to "1" and stores the ID number under idCard in
        // authDetail.
        assertEquals("1", me.checkStatus);
        assertEquals("440300199001011234", me.authDetail.get("idCard"));
    }

    @Test
    public void vipStaysUnpaidUntilThePaymentIsMarkedPaid() throws Exception {
        VipActivity vip = harness.open(VipActivity.class);
        // Waits for the plan list to load with ¥299 in its first row.
        waitFor(() -> rows(vip, R.id.recyclerView) > 0 && "¥299".equals(text(row(vip, 0), R.id.tv_price)));
        assertEquals("1年仅需", text(row(vip, 0), R.id.tv_year));
        click(vip.findViewById(R.id.tv_buy));
        // Buying while the agreement box is unchecked only toasts.
        assertEquals("请阅读并勾选svip开通协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) vip.findViewById(R.id.cb_tip)).setChecked(true);
        click(vip.findViewById(R.id.tv_buy));
        // With the box checked, buy creates exactly one backend payment.
        waitFor(() -> backend.payments.size() == 1);
        // Waits 3.5 s and idles the main looper so delayed work has run; while the payment is
        // unpaid the level stays 0 and the screen stays open.
        Thread.sleep(3500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, me.level);
        assertTrue(!vip.isFinishing());
        // Marks the only payment paid, using its key in backend.payments as the prepayid.
        harness.call("POST", "admin/pay/paid", Map.of("prepayid", backend.payments.keySet().iterator().next()), null);
        // Once paid, the screen finishes with a toast and the user's level becomes 1.
        waitFor(vip::isFinishing);
        assertEquals("会员已经开通", ShadowToast.getTextOfLatestToast());
        assertEquals(1, me.level);
    }

    @Test
    public void settingsLogOutAndCancelTheAccount() throws Exception {
        WholeSettingActivity settings = harness.open(WholeSettingActivity.class);
        assertEquals("1.0.0", text(settings, R.id.tv_version));
        click(settings.findViewById(R.id.tv_loginout));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The empty default also covers a removed key, so this holds whether logout deleted the
        // token or stored an empty one.
        assertEquals("", PreferenceUtils.getString(settings, AppConfig.tokenKey, ""));
        assertTrue(settings.isFinishing());

        // A second phone number is signed in; its backend record is the one expected to get the
        // cancelled flag.
        harness.signIn("13900000042");
        WholeSettingActivity again = harness.open(WholeSettingActivity.class);
        click(again.findViewById(R.id.layout_zx));
        // Cancelling the account waits on a confirmation dialog.
        confirmDialog();
        waitFor(again::isFinishing);
        assertTrue(backend.usersByPhone.get("13900000042").cancelled);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void changingThePasswordReturnsToLogin() throws Exception {
        PswordActivity password = harness.open(PswordActivity.class);
        type(password, R.id.et_psword_pre, "pw123456");
        type(password, R.id.et_psword, "newpass1");
        click(password.findViewById(R.id.tv_ok));
        // The check order is: the repeat field must be filled, then it must match the new
        // password.
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_psword_re, "newpass2");
        click(password.findViewById(R.id.tv_ok));
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_psword_re, "newpass1");
        click(password.findViewById(R.id.tv_ok));
        // On success the screen finishes, the backend password becomes the new one and login is
        // started.
        waitFor(password::isFinishing);
        assertEquals("newpass1", me.password);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void editedNicknameAndAvatarShowInTheProfile() throws Exception {
        // Stages one picture for the avatar pick below.
        putPictures(1);
        SettingActivity setting = harness.open(SettingActivity.class);
        assertEquals(me.nickName, text(setting, R.id.tv_name));
        click(setting.findViewById(R.id.layout_nickname));
        assertEquals(NickNameActivity.class.getName(), nextStarted().getComponent().getClassName());
        NickNameActivity nickname = harness.open(NickNameActivity.class);
        type(nickname, R.id.et_nickname, "老王");
        click(nickname.findViewById(R.id.tv_ok));
        waitFor(nickname::isFinishing);
        // The settings screen shows the new nickname only after the nickname screen finishes, so
        // this waits for it.
        waitFor(() -> "老王".equals(text(setting, R.id.tv_name)));
        assertEquals("老王", me.nickName);

        click(setting.findViewById(R.id.layout_avatar));
        // Picking an avatar uploads it and finishes the settings screen.
        pickImages(setting);
        waitFor(setting::isFinishing);
        // The avatar must be an uploaded /group1/ path, saved both on the backend and under the
        // userAvatar preference.
        waitFor(() -> me.avatar.startsWith("/group1/")
                && me.avatar.equals(PreferenceUtils.getString(setting, "userAvatar", "")));
        // A reopened settings screen loads the saved nickname.
        SettingActivity reopened = harness.open(SettingActivity.class);
        assertEquals("老王", text(reopened, R.id.tv_name));
    }
}
