package com.ap.philly.jobs;

import static com.ap.philly.jobs.JobsBHost.await;
import static com.ap.philly.jobs.JobsBHost.find;
import static com.ap.philly.jobs.JobsBHost.runUntil;
import static com.ap.philly.jobs.JobsBHost.shows;
import static com.ap.philly.jobs.JobsBHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Views.SplashScreenActivity;
import com.ap.philly.R;
import com.ap.philly.Views.DebugModeActivity;
import com.ap.philly.Views.Login.LoginActivity;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.WebViewActivity;
import com.ap.philly.stubserver.ContentServer;
import com.auth0.android.lock.Lock;
import com.auth0.android.lock.LockActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

/** Jobs 16-18: log in through the Lock, the settings tab and its pages, the My Account screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    static final String EMAIL = "reader@example.com";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void freshDevice() throws Exception {
        freshStart();
    }

    /**
     * Each test is a new install: the store owns nothing, and singletons that cached the previous
     * test's preferences or tap time (static state outlives Robolectric's per-test application) start over.
     */
    static void freshStart() throws Exception {
        BillingClient.Testing.clear();
        JobsBHost.freshStart();
    }

    /** An Auth0-style ID token (unsigned JWT) carrying the reader's email. */
    static String idToken(String email) {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(("{\"sub\":\"auth0|42\",\"email\":\"" + email + "\"}").getBytes(StandardCharsets.UTF_8), flags)
                + ".sig";
    }

    /** The reader signed in on this device earlier (as the Lock leaves it). */
    static void signedIn() {
        SharedPreferencesManager.getInstance().setAccessToken(idToken(EMAIL));
        SharedPreferencesManager.getInstance().setIdToken(idToken(EMAIL));
    }

    /** The Play Store holds a subscription bought on this device. */
    static void storeOwnsSubscription(Application app) throws Exception {
        BillingClient.Testing.purchases.computeIfAbsent(BillingClient.ProductType.SUBS, k -> new java.util.ArrayList<>())
                .add(new Purchase("{\"packageName\":\"" + app.getPackageName() + "\",\"productIds\":[\"android_one_month_free_9.99_month\"],"
                        + "\"purchaseToken\":\"tok-1\",\"purchaseTime\":" + System.currentTimeMillis() + "}", ""));
    }

    static ActivityController<MainActivity> shown;

    static MainActivity settingsTab(Application app) throws Exception {
        shown = launch(app);
        MainActivity main = shown.get();
        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.settings);
        await(app, main, "Clear cache");
        return main;
    }

    static void tap(Activity activity, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
    }

    /** The latest dialog shown, once its text is there. */
    static Dialog dialogWith(Application app, String text) throws Exception {
        runUntil(app, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog showing " + text, dialog == null ? null : find(dialog.getWindow().getDecorView(), text));
        return dialog;
    }

    static void tapIn(Dialog dialog, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        dialog.findViewById(id).performClick();
    }

    /** Settings → Log in: the app's login screen opens the Lock; the Lock hands over the token. */
    private LoginActivity logInFromSettings(MainActivity main) throws Exception {
        tap(main, R.id.login);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(app, main, LoginActivity.class)).setup().get();
        started(app, login, LockActivity.class);
        LocalBroadcastManager.getInstance(login).sendBroadcast(new Intent(Lock.ACTION_AUTHENTICATION)
                .putExtra(Lock.EXTRA_ID_TOKEN, idToken(EMAIL)).putExtra(Lock.EXTRA_TOKEN_TYPE, "Bearer"));
        return login;
    }

    @Test
    public void logInThroughTheLockSignsTheReaderInAndSettingsShowsTheAccount() throws Exception {
        MainActivity main = settingsTab(app);
        assertTrue(shows(main, "Log in"));
        LoginActivity login = logInFromSettings(main);
        runUntil(app, login::isFinishing);
        assertEquals(91, shadowOf(login).getResultCode());
        assertTrue(Utils.isLogin());
        assertFalse(SharedPreferencesManager.getInstance().isSubscriber());

        shown.pause().resume();
        await(app, main, EMAIL);
        assertEquals(View.GONE, main.findViewById(R.id.login).getVisibility());
    }

    @Test
    public void logInWithAStorePurchaseAsksToLinkItAndShowsTheRefusal() throws Exception {
        storeOwnsSubscription(app);
        MainActivity main = settingsTab(app);
        LoginActivity login = logInFromSettings(main);
        // The verification stand-in confirms no purchase: the link fails and the reader stays unpaid.
        Dialog refusal = dialogWith(app, "Purchase could not be verified");
        assertFalse(SharedPreferencesManager.getInstance().isSubscriber());
        assertEquals("tok-1", SharedPreferencesManager.getInstance().getPurchaseToken());
        tapIn(refusal, R.id.btnOK);
        runUntil(app, login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(91, shadowOf(login).getResultCode());
    }

    @Test
    public void closingTheLockLeavesTheReaderLoggedOut() throws Exception {
        MainActivity main = settingsTab(app);
        tap(main, R.id.login);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(app, main, LoginActivity.class)).setup().get();
        ActivityController<LockActivity> lock = Robolectric.buildActivity(LockActivity.class, started(app, login, LockActivity.class)).setup();
        lock.get().onBackPressed();
        runUntil(app, login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertFalse(Utils.isLogin());
    }

    @Test
    public void settingsTermsOfUseOpensTheTermsPage() throws Exception {
        MainActivity main = settingsTab(app);
        tap(main, R.id.term_of_use);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started(app, main, WebViewActivity.class)).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://www.dailynews.example/about/terms_and_conditions", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void fiveTapsOnTheVersionOpenTheDebugMenuWhichSwitchesDebugMode() throws Exception {
        MainActivity main = settingsTab(app);
        for (int i = 0; i < 5; i++) tap(main, R.id.version_group);
        DebugModeActivity debug = Robolectric.buildActivity(DebugModeActivity.class, started(app, main, DebugModeActivity.class)).setup().get();
        assertFalse(PrefsDebugModeManager.getInstance().isDebugModeEnable());
        debug.findViewById(R.id.switchDebugMode).performClick();
        assertTrue(PrefsDebugModeManager.getInstance().isDebugModeEnable());
    }

    private MainActivity myAccount() throws Exception {
        signedIn();
        MainActivity main = settingsTab(app);
        tap(main, R.id.account);
        await(app, main, "Log out");
        return main;
    }

    @Test
    public void myAccountShowsTheUnpaidStatusAndLogOutSignsOut() throws Exception {
        MainActivity main = myAccount();
        assertTrue(shows(main, app.getString(R.string.unsubscribed)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.explore_group).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.manage_my_subscription).getVisibility());

        tap(main, R.id.logOutBtn);
        tapIn(dialogWith(app, "Log Out?"), R.id.btnOK);
        // The store restore after log-out finds nothing and goes back to the settings list.
        await(app, main, "Log in");
        assertFalse(Utils.isLogin());
    }

    @Test
    public void deleteMyAccountRemovesTheAccountOnTheServerAndSignsOut() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("FF_DELETE_MY_ACCOUNT", true));
        MainActivity main = myAccount();
        tap(main, R.id.deleteMyAccount);
        tapIn(dialogWith(app, app.getString(R.string.delete_account_title_unSub)), R.id.btnOK);
        // The answer signs out and shows its message; on a busy machine it can take longer than one wait.
        for (int i = 0; i < 6 && Utils.isLogin(); i++) runUntil(app, () -> !Utils.isLogin());
        await(app, main, "No data stored for this user");
        assertFalse(Utils.isLogin());
        assertTrue(shows(main, "Log in"));
    }

    @Test
    public void deleteMyAccountStillSignsOutWhenTheReaderLeavesBeforeTheAnswer() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("FF_DELETE_MY_ACCOUNT", true));
        MainActivity main = myAccount();
        tap(main, R.id.deleteMyAccount);
        tapIn(dialogWith(app, app.getString(R.string.delete_account_title_unSub)), R.id.btnOK);
        // Back twice while the request is on its way: to the settings list, then out of the app.
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        shown.pause().stop().destroy();
        for (int i = 0; i < 6 && Utils.isLogin(); i++) runUntil(app, () -> !Utils.isLogin());
        assertFalse(Utils.isLogin());
    }

    @Test
    public void deleteMyAccountAnsweredByAnHtmlErrorPageShowsTheErrorToast() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("FF_DELETE_MY_ACCOUNT", true));
        MainActivity main = myAccount();
        // A gateway in front of the server answers in its place with its own HTML error page.
        int port = URI.create(ContentServer.baseUrl()).getPort();
        ContentServer.stop();
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        gateway.createContext("/", ex -> {
            byte[] page = "<html><body><h1>502 Bad Gateway</h1></body></html>".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html");
            ex.sendResponseHeaders(502, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        gateway.start();
        try {
            tap(main, R.id.deleteMyAccount);
            tapIn(dialogWith(app, app.getString(R.string.delete_account_title_unSub)), R.id.btnOK);
            runUntil(app, () -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            gateway.stop(0);
        }
        assertEquals(app.getString(R.string.error_message_from_server), ShadowToast.getTextOfLatestToast());
        assertTrue(Utils.isLogin());
    }

    @Test
    public void manageSubscriptionOfAPlaySubscriberOpensThePlaySubscriptionPage() throws Exception {
        MainActivity main = myAccount();
        // State left by an earlier verified Play purchase (the verification stand-in confirms none itself).
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        prefs.setIsSubscriber(app, true);
        prefs.setProductId("android_one_month_free_9.99_month");
        prefs.setSubscriptionStartDate("1700000000000");
        prefs.setSubscriptionExpireDate("1702592000000");
        shown.pause().resume();
        await(app, main, app.getString(R.string.subscribed));
        assertTrue(shows(main, "Google Play"));

        tap(main, R.id.manage_my_subscription);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?sku=android_one_month_free_9.99_month&package="
                + app.getPackageName(), play.getDataString());
    }

    // ---- the host's part beside JobsBHost (shared with SubscriptionJobsTest and FeedbackRatingJobsTest) ----

    /** Lets answers that may still come arrive (about a second). */
    static void settle(Application app) throws Exception {
        int[] rounds = {0};
        runUntil(app, () -> ++rounds[0] > 40);
    }

    /** Starts the launcher screen and follows it to the main screen, as the program starts. */
    static ActivityController<MainActivity> launch(Application app) throws Exception {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        return Robolectric.buildActivity(MainActivity.class, started(app, splash.get(), MainActivity.class)).setup();
    }
}
