package com.ap.philly.Presenters;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.Global.SNTPClient;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.stubserver.ContentServer;
import com.ap.philly.stubserver.TimeServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: a flagged subscriber's stored expiry is checked against the SNTP server's time. */
@RunWith(RobolectricTestRunner.class)
public class SplashExpiryCheckTest {

    @After
    public void tearDown() {
        TimeServer.stop();
        ContentServer.stop();
    }

    @Test
    public void splashClearsAnExpiredSubscriptionOnServerTime() throws Exception {
        SNTPClient.ntpHost = "127.0.0.1";
        SNTPClient.ntpPort = TimeServer.start(0);
        ContentServer.start(0); // the re-verification that follows goes to the stand-in
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(PrefsDebugModeManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(PrefsDebugModeManager.KEY_GRAPHQL_URL, ContentServer.baseUrl()).commit();
        SharedPreferencesManager preferences = SharedPreferencesManager.getInstance();
        preferences.setIsSubscriber(app, true);
        preferences.setSubscriptionExpireDate(String.valueOf(System.currentTimeMillis() - 60_000));

        new SplashScreenPresenter(Robolectric.buildActivity(Activity.class).get()).handleSubscription();
        for (int i = 0; i < 200 && preferences.isSubscriber(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(preferences.isSubscriber());
    }
}
