package com.ap.philly.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.DataRequestJobServiceHomeFeed;
import com.ap.philly.Views.SplashScreenActivity;
import com.ap.philly.R;
import com.ap.philly.Views.DebugModeActivity;
import com.ap.philly.Views.Login.LoginActivity;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.WebViewActivity;
import com.auth0.android.lock.Lock;
import com.auth0.android.lock.LockActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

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

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
        java.lang.reflect.Field prefs = SharedPreferencesManager.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        java.lang.reflect.Field tap = Utils.class.getDeclaredField("lastTapTime");
        tap.setAccessible(true);
        tap.setLong(null, 0L);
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
        await(app, main, "No data stored for this user");
        assertFalse(Utils.isLogin());
        assertTrue(shows(main, "Log in"));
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

    // ---- the host's part (shared with SubscriptionJobsTest and FeedbackRatingJobsTest) ----

    /** Runs the job services the app enqueued and the main looper until the condition holds (at most ~10 s). */
    static boolean runUntil(Application app, BooleanSupplier done) throws Exception {
        int id = 1;
        for (int i = 0; i < 400; i++) {
            if (done.getAsBoolean()) return true;
            Intent work;
            while ((work = shadowOf(app).getNextStartedService()) != null) {
                if (DataRequestJobServiceHomeFeed.class.getName().equals(work.getComponent().getClassName())) {
                    Robolectric.buildService(DataRequestJobServiceHomeFeed.class, work).create().startCommand(0, id++);
                }
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** Lets answers that may still come arrive (about a second). */
    static void settle(Application app) throws Exception {
        int[] rounds = {0};
        runUntil(app, () -> ++rounds[0] > 40);
    }

    /** The screen laid out at phone size. */
    static View screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The shown TextView whose text contains the part, or null. */
    static TextView find(View view, String part) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    static boolean shows(Activity activity, String part) {
        return find(screen(activity), part) != null;
    }

    static void await(Application app, Activity activity, String part) throws Exception {
        runUntil(app, () -> shows(activity, part));
        assertNotNull("not on screen: " + part + " in " + texts(screen(activity)), find(screen(activity), part));
    }

    /** The next screen of that class the activity started, waiting for it. */
    static Intent started(Application app, Activity from, Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        runUntil(app, () -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        assertNotNull(screen.getSimpleName() + " was not started", found[0]);
        return found[0];
    }

    /** Starts the launcher screen and follows it to the main screen, as the program starts. */
    static ActivityController<MainActivity> launch(Application app) throws Exception {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        return Robolectric.buildActivity(MainActivity.class, started(app, splash.get(), MainActivity.class)).setup();
    }
}
