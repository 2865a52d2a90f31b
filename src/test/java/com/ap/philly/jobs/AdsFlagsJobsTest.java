package com.ap.philly.jobs;

import static com.ap.philly.jobs.NewsletterScoreboardJobsTest.find;
import static com.ap.philly.jobs.NewsletterScoreboardJobsTest.launchToMain;
import static com.ap.philly.jobs.NewsletterScoreboardJobsTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.HomeTab.AdItemViewHolder;
import com.ap.philly.Views.HomeTab.NativoItemViewHolder;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.SplashScreenActivity;
import com.ap.philly.stubserver.ContentServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Jobs 38-42: sponsored and display ad slots in the feed, the lorvemex SDK, analytics, remote config switches. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleJobsTest.HandlerResultReceiver.class)
public class AdsFlagsJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(Utils.class, "lastTapTime", 0L);
    }

    @After
    public void tearDown() {
        ContentServer.stop();
    }

    /** Remote config as fetched: the app's own defaults with these values on top. */
    private static void remoteConfig(Object... keyValues) {
        Map<String, Object> values = new HashMap<>();
        values.put("FF_E_EDITION", true);
        for (int i = 0; i < keyValues.length; i += 2) values.put((String) keyValues[i], keyValues[i + 1]);
        FeatureFlagService.getInstance().getFireBaseRemoteConfig().setDefaultsAsync(values);
    }

    /** The view holders the home feed has laid out, of one kind. */
    private static <T> T holder(MainActivity main, Class<T> kind) {
        RecyclerView list = findList(main.getWindow().getDecorView());
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            if (kind.isInstance(h)) return kind.cast(h);
        }
        return null;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.getId() == R.id.cardList) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger drags the list up by dy pixels and lets go without a fling. */
    private static void drag(View list, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, 1200, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 100, android.view.MotionEvent.ACTION_MOVE, 500, 1200 - i * dy / 10f, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, 500, 1200 - dy, 0));
    }

    @Test
    public void homeFeedShowsNoSponsoredCardWhenNativoPlacesNoAd() throws Exception {
        MainActivity main = launchToMain(app);
        runUntil(app, main, () -> holder(main, NativoItemViewHolder.class) != null);
        NativoItemViewHolder sponsored = holder(main, NativoItemViewHolder.class);
        assertNotNull("no sponsored slot", sponsored);
        assertEquals(View.GONE, sponsored.itemView.getVisibility());
        assertNotNull("the stories are gone", find(main.getWindow().getDecorView(), "Council approves harbor flood wall"));
    }

    @Test
    public void homeFeedAdSlotHoldsAnUnfilledBanner() throws Exception {
        MainActivity main = launchToMain(app);
        // The reader scrolls down the feed; when the list comes to rest the visible ad slots load.
        runUntil(app, main, () -> {
            AdItemViewHolder shown = holder(main, AdItemViewHolder.class);
            if (shown != null && shown.getAd() != null) return true;
            RecyclerView list = findList(main.getWindow().getDecorView());
            if (list != null && shown == null) list.smoothScrollBy(0, 600);
            if (list != null && shown != null) drag(list, 40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return false;
        });
        AdItemViewHolder slot = holder(main, AdItemViewHolder.class);
        assertNotNull("no ad slot in the feed", slot);
        // The ad's banner sits in the card as a placeholder; the request ends with no fill.
        assertTrue(slot.getAd().isFirstAds());
        assertEquals(slot.itemView.findViewById(R.id.card_layout), slot.getAd().getAdView().getParent());
        assertFalse("no fill expected", slot.getAd().isLoadSuccess());
    }

    @Test
    public void lorvemexOnRefusesThePlaceholderPropertyIdAndTheAppGoesOn() throws Exception {
        remoteConfig("FF_LORVEMEX", true);
        MainActivity main = launchToMain(app);
        assertTrue(ShadowLog.getLogsForTag("Philly").stream().anyMatch(l -> l.msg.startsWith("Failed to create Lorvemex Settings")));
        runUntil(app, main, () -> find(main.getWindow().getDecorView(), "Council approves harbor flood wall") != null);
        assertNotNull(find(main.getWindow().getDecorView(), "Council approves harbor flood wall"));
    }

    @Test
    public void maintenanceModeStopsAtTheSplashWithItsMessage() throws Exception {
        remoteConfig("maintenance_mode", true, "maintenance_mode_message", "Back at 6 a.m.");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        runUntil(app, splash, () -> false);
        assertEquals("Back at 6 a.m.", ((TextView) splash.findViewById(R.id.descError)).getText().toString());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void olderThanMinimumVersionSendsToThePlayStore() throws Exception {
        remoteConfig("minimum_version", "25.0");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        View upgrade = splash.findViewById(R.id.visitInquirerButton);
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        upgrade.performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void offlineStartOpensNewspaperThenOffersRestartWhenBackOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        splash.findViewById(R.id.viewNewspaperButton).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.bottomBar);
        assertEquals(R.id.e_edition, tabs.getSelectedItemId());

        shadowOf(cm).setActiveNetworkInfo(online);
        tabs.setSelectedItemId(R.id.home);
        runUntil(app, main, () -> find(main.getWindow().getDecorView(), "Restart") != null);
        assertEquals(R.id.e_edition, tabs.getSelectedItemId());
        TextView restart = find(main.getWindow().getDecorView(), "Restart");
        assertNotNull("no restart prompt", restart);
        restart.performClick();
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), again.getComponent().getClassName());
    }
}
