/*
 * Robolectric tests that run the real account screens against the backend owned by a Harness,
 * which is built fresh before each test and stopped after it. They cover the privacy consent gate,
 * the links in the consent and login texts, the agreement viewer, login validation and session
 * saving, registration and password reset with SMS codes, the SMS countdown and an expired
 * session. Views are driven with the harness's click and type helpers. Synchronous toasts are read
 * directly, toasts that wait on the backend go through waitForToast, and started activities are
 * read through nextStarted. Results are checked in the app's preferences and in the backend's user
 * and token maps.
 */
package com.dx.ybb_driver_android;

import static com.dx.ybb_driver_android.Harness.click;
import static com.dx.ybb_driver_android.Harness.nextStarted;
import static com.dx.ybb_driver_android.Harness.type;
import static com.dx.ybb_driver_android.Harness.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dx.ybb_driver_android.index.PrivacyPolicyTipActivity;
import com.dx.ybb_driver_android.me.WalletActivity;
import com.dx.ybb_driver_android.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import replacement.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private Harness harness;

    @Before
    public void startServers() throws Exception {
        harness = new Harness();
    }

    @After
    public void stopServers() throws Exception {
        harness.stop();
    }

    /**
     * Absent keys read as "", so a cleared key and one never set look the same.
     */
    private static String pref(String key) {
        return PreferenceUtils.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    /** Clicks the link span of the text that covers exactly [start, end) and answers the URL it opens. */
    private static String openLink(TextView view, int start, int end) {
        // Matching both ends picks one link among several. The URL is the "url" extra of the
        // activity the click starts.
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.getSpanStart(span) == start && text.getSpanEnd(span) == end) {
                span.onClick(view);
                return nextStarted().getStringExtra("url");
            }
        }
        // Reached only when no link covers exactly that range.
        throw new AssertionError("no link over " + start + ".." + end);
    }

    @Test
    public void privacyConsentIsAskedUntilAgreed() {
        // With no stored consent, opening login must first start the consent screen.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(PrivacyPolicyTipActivity.class.getName(), nextStarted().getComponent().getClassName());
        PrivacyPolicyTipActivity tip = Robolectric.buildActivity(PrivacyPolicyTipActivity.class).setup().get();
        TextView content = tip.findViewById(R.id.tv_content);
        // The offsets are character positions in the consent text, and each of the two links must
        // open its own page.
        assertTrue(openLink(content, 128, 136).endsWith("agreement.html"));
        assertTrue(openLink(content, 137, 143).endsWith("privacy.html"));
        Spanned text = (Spanned) content.getText();
        // Only the two link titles may be coloured: each colour span must start where a link does,
        // and there must be exactly two.
        for (android.text.style.ForegroundColorSpan color : text.getSpans(0, text.length(), android.text.style.ForegroundColorSpan.class)) {
            assertTrue(text.getSpanStart(color) == 128 || text.getSpanStart(color) == 137);
        }
        assertEquals(2, text.getSpans(0, text.length(), android.text.style.ForegroundColorSpan.class).length);
        click(tip.findViewById(R.id.tv_agree));
        // Agreeing stores "11" under the policy key and closes the tip, after which a new login
        // starts no other screen.
        assertEquals("11", pref(AppConfig.policyKey));
        assertTrue(tip.isFinishing());
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(null, nextStarted());
    }

    @Test
    public void disagreeingClosesTheApp() {
        // Login is built first so the test can see that disagreeing finishes it as well, while the
        // key stays unset.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PrivacyPolicyTipActivity tip = Robolectric.buildActivity(PrivacyPolicyTipActivity.class).setup().get();
        click(tip.findViewById(R.id.tv_disagree));
        assertTrue(tip.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals("", pref(AppConfig.policyKey));
    }

    @Test
    public void loginLinksCoverTheWholeTitlesAndOpenTheirOwnPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Reads past the consent screen that login starts.
        nextStarted();
        TextView tip = login.findViewById(R.id.tv_tip);
        // The login tip's links must cover whole titles, at 7..15 and 16..22.
        assertTrue(openLink(tip, 7, 15).endsWith("agreement.html"));
        assertTrue(openLink(tip, 16, 22).endsWith("privacy.html"));
    }

    @Test
    public void agreementViewerLoadsTheGivenPage() {
        // Whatever URL comes in the "url" extra is the one the web view loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class).putExtra("url", AppConfig.svipUrl);
        AgreementActivity viewer = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        WebView web = viewer.findViewById(R.id.webview);
        assertEquals(AppConfig.svipUrl, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void loginChecksItsFieldsThenSavesTheSessionAndOpensMain() throws Exception {
        harness.signIn("13900000001");
        // Without a saved token, login starts at its form. The user that signIn set up is the one
        // checked at the end.
        PreferenceUtils.remove(RuntimeEnvironment.getApplication(), AppConfig.tokenKey);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        nextStarted();
        // Validation runs in a fixed order with one toast per tap: consent box first, then phone,
        // then password.
        click(login.findViewById(R.id.tv_login));
        assertEquals("请先勾选平台服务协议以及隐私协议选项", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_tip)).setChecked(true);
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13900000001");
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_psword, "wrong");
        click(login.findViewById(R.id.tv_login));
        // Local checks toast at once, but the backend judges the wrong password, so this toast is
        // awaited.
        waitForToast("账号或密码错误");
        type(login, R.id.et_psword, "pw123456");
        click(login.findViewById(R.id.tv_login));
        Harness.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        Backend.User user = harness.servers.backend.usersByPhone.get("13900000001");
        // The stored token must belong to the same backend user, with the id, nick name and level
        // "0" saved beside it.
        assertEquals(user, harness.servers.backend.tokens.get(pref(AppConfig.tokenKey)));
        assertEquals(user.id + "", pref("userId"));
        assertEquals(user.nickName, pref("nickName"));
        assertEquals("0", pref("userLevel"));
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Without a phone, the code button only asks for one.
        click(register.findViewById(R.id.tv_vertifer));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13900000002");
        click(register.findViewById(R.id.tv_vertifer));
        waitForToast("短信已发送，请注意查收");
        TextView countDown = register.findViewById(R.id.tv_vertifer);
        // Right after sending, the button shows the full count, 60.
        assertEquals("60", countDown.getText().toString());
        // The form checks the code, the name, the confirmation and whether the passwords match, in
        // that order, with one toast per tap.
        click(register.findViewById(R.id.tv_regiser));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Types the code the backend holds for this phone under type "0".
        type(register, R.id.et_vertifer, harness.smsCode("13900000002", "0"));
        click(register.findViewById(R.id.tv_regiser));
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_name, "王师傅");
        type(register, R.id.et_password, "secret1");
        click(register.findViewById(R.id.tv_regiser));
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_repassword, "secret2");
        click(register.findViewById(R.id.tv_regiser));
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_repassword, "secret1");
        click(register.findViewById(R.id.tv_regiser));
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        Backend.User user = harness.servers.backend.usersByPhone.get("13900000002");
        assertEquals("王师傅", user.nickName);
        assertEquals("secret1", user.password);
    }

    @Test
    public void smsCountdownSwallowsTapsUntilItEnds() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, "13900000005");
        click(register.findViewById(R.id.tv_vertifer));
        waitForToast("短信已发送，请注意查收");
        String code = harness.smsCode("13900000005", "0");
        // A second tap while counting must send nothing: 30 s later the backend code is unchanged
        // and the button shows 30.
        click(register.findViewById(R.id.tv_vertifer));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        assertEquals(code, harness.smsCode("13900000005", "0"));
        TextView countDown = register.findViewById(R.id.tv_vertifer);
        assertEquals("30", countDown.getText().toString());
        // 31 s more passes the 60 s end, and the normal text is back.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        assertEquals("获取验证码", countDown.getText().toString());
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        // The reset needs an existing user for this phone, and its code is fetched under type "3".
        harness.signIn("13900000003");
        ResetPswordActivity reset = Robolectric.buildActivity(ResetPswordActivity.class).setup().get();
        type(reset, R.id.et_phone, "13900000003");
        click(reset.findViewById(R.id.tv_vertifer));
        waitForToast("短信已发送，请注意查收");
        type(reset, R.id.et_vertifer, harness.smsCode("13900000003", "3"));
        type(reset, R.id.et_password, "newpass");
        click(reset.findViewById(R.id.tv_regiser));
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_repassword, "newpass");
        click(reset.findViewById(R.id.tv_regiser));
        waitForToast("密码设置成功");
        assertTrue(reset.isFinishing());
        assertEquals("newpass", harness.servers.backend.usersByPhone.get("13900000003").password);
    }

    @Test
    public void anExpiredSessionReturnsToLogin() throws Exception {
        harness.signIn("13900000004");
        // Clearing every backend token leaves the saved one unknown, so the wallet's request is
        // answered as expired.
        harness.servers.backend.tokens.clear();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitForToast("登录过期，请重新登录...");
        // Expiry clears the saved token, opens login and finishes the wallet.
        assertEquals("", pref(AppConfig.tokenKey));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(wallet.isFinishing());
    }
}
