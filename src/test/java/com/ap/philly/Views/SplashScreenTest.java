package com.ap.philly.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.Networking.DataRequestJobServiceHomeFeed;
import com.ap.philly.Networking.NetworkController;
import com.ap.philly.R;
import com.ap.philly.jobs.ArticleJobsTest;
import com.ap.philly.model.DataModelController;
import com.ap.philly.stubserver.ContentServer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Job 1: the app started as the launcher does settles the subscription, loads the feed, opens the home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleJobsTest.HandlerResultReceiver.class)
public class SplashScreenTest {
    static final String FIRST_HEADLINE = "Council approves harbor flood wall after late-night vote";
    private Application app;
    private int port;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        port = ContentServer.start(0);
        pointAppAt(app, ContentServer.baseUrl());
    }

    @After
    public void tearDown() {
        ContentServer.stop();
    }

    public static void pointAppAt(Application app, String url) {
        app.getSharedPreferences(PrefsDebugModeManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(PrefsDebugModeManager.KEY_GRAPHQL_URL, url)
                .putString(PrefsDebugModeManager.KEY_BASE_URL, url).commit();
        NetworkController.getInstance().initialize();
        DataModelController.initialize();
    }

    /** The host's part: runs the services the app started and the main looper until the condition holds. */
    public static void runUntil(Application app, BooleanSupplier done) throws Exception {
        int id = 1;
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Intent work;
            while ((work = shadowOf(app).getNextStartedService()) != null) {
                if (DataRequestJobServiceHomeFeed.class.getName().equals(work.getComponent().getClassName())) {
                    Robolectric.buildService(DataRequestJobServiceHomeFeed.class, work).create().startCommand(0, id++);
                }
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Starts the splash, waits for it to open the main screen, and starts that screen. */
    static ActivityController<MainActivity> launchToMain(Application app) throws Exception {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent[] next = new Intent[1];
        runUntil(app, () -> (next[0] = shadowOf(splash.get()).peekNextStartedActivity()) != null && splash.get().isFinishing());
        assertNotNull("the splash did not open the main screen", next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    @Test
    public void launcherReachesHomeFeedWithFirstHeadline() throws Exception {
        ActivityController<MainActivity> main = launchToMain(app);
        runUntil(app, () -> {
            layOut(main.get());
            return showsText(main.get().getWindow().getDecorView(), FIRST_HEADLINE);
        });
        assertTrue("home feed does not show the first headline",
                showsText(main.get().getWindow().getDecorView(), FIRST_HEADLINE));
    }

    @Test
    public void serverDownShowsRetryButtonAndRetryLoadsAgain() throws Exception {
        ContentServer.stop();
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        View retry = splash.get().findViewById(R.id.retryButton);
        runUntil(app, retry::isShown);
        assertTrue("no Retry shown", retry.isShown());
        assertTrue(((TextView) splash.get().findViewById(R.id.descError)).isShown());
        assertEquals(null, shadowOf(splash.get()).peekNextStartedActivity());

        // The server is back: retry asks for the feed again and the app goes on.
        ContentServer.start(port);
        retry.performClick();
        assertFalse(retry.isShown());
        runUntil(app, () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineMaintenanceAndUpgradeShowTheirMessageAndButtons() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertErrorShown(app.getString(R.string.network_error_msg), R.id.retryButton, R.id.viewNewspaperButton);
        // Both are checked before the connection.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("maintenance_mode", true, "maintenance_mode_message", "Back at 6 a.m."));
        assertErrorShown("Back at 6 a.m.");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("minimum_version", "25.0"));
        assertErrorShown(app.getString(R.string.app_update_required), R.id.visitInquirerButton);
    }

    /** A new start of the splash shows the message and exactly these buttons, and goes no further. */
    private static void assertErrorShown(String message, Integer... buttons) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        TextView desc = splash.findViewById(R.id.descError);
        assertTrue("message not shown: " + message, desc.isShown());
        assertEquals(message, desc.getText().toString());
        for (int id : new int[]{R.id.retryButton, R.id.viewNewspaperButton, R.id.visitInquirerButton}) {
            assertEquals(splash.getResources().getResourceEntryName(id), Arrays.asList(buttons).contains(id), splash.findViewById(id).isShown());
        }
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
    }
}
