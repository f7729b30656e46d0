/*
 * Checks under Robolectric which screen the splash opens: login when no token is saved, and the
 * main screen once a token is stored under AppConfig.tokenKey. Each test starts from
 * Harness.resetApp, then screenAfterSplash builds the splash, runs the main looper and returns the
 * class of the next started activity.
 */
package com.dx.ybb_driver_android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dx.ybb_driver_android.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void resetApp() throws Exception {
        Harness.resetApp();
    }

    private String screenAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the tasks posted to the main looper up to 2.5 seconds ahead; if none of them starts
        // an activity, next is null and getComponent below throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(true, splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutSavedTokenSplashLeadsToLogin() {
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void withSavedTokenSplashLeadsToMain() {
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), AppConfig.tokenKey, "saved-token");
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }
}
