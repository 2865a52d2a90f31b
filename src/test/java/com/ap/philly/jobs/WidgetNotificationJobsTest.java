package com.ap.philly.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ap.philly.Global.LargeWidgetProvider;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity;
import com.ap.philly.Views.BranchDeepLink;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.SplashScreenActivity;
import com.ap.philly.fcmMessaging.FcmMessageHandler;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Jobs that start outside the app's screens: the home-screen widget, push notifications, deep links, background refresh. */
@RunWith(RobolectricTestRunner.class)
public class WidgetNotificationJobsTest {
    private static final String FIRST = "Council approves harbor flood wall after late-night vote";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the services the app started and the main looper until the condition holds (bounded). */
    private void runUntil(BooleanSupplier done) throws Exception {
        JobsBHost.runUntil(app, done);
    }

    /** The next started screen of that class, skipping others. */
    private Intent started(Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        runUntil(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        assertNotNull(screen.getSimpleName() + " was not started", found[0]);
        return found[0];
    }

    private MainActivity launchToMain(Intent splashIntent) throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class, splashIntent).setup();
        return Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
    }

    @Test
    public void widgetShowsTheThreeLatestHeadlinesAndATapOpensTheArticle() throws Exception {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(LargeWidgetProvider.class, R.layout.widget_large_layout);
        View[] shown = new View[1];
        runUntil(() -> (shown[0] = shadowOf(widgets).getViewFor(id)) != null
                && FIRST.contentEquals(((TextView) shown[0].findViewById(R.id.first_title)).getText())
                // The provider updates the view from a background thread: wait for the last slot too.
                && ((TextView) shown[0].findViewById(R.id.third_title)).getText().length() > 0);
        assertEquals(FIRST, ((TextView) shown[0].findViewById(R.id.first_title)).getText().toString());
        assertEquals("Photos: the lantern festival after dark", ((TextView) shown[0].findViewById(R.id.second_title)).getText().toString());
        assertTrue(((TextView) shown[0].findViewById(R.id.third_title)).getText().length() > 0);
        assertEquals(View.GONE, shown[0].findViewById(R.id.default_main_title).getVisibility());

        shown[0].findViewById(R.id.first_article).performClick();
        assertEquals("STORY0001", started(BranchDeepLink.class).getStringExtra("articleID"));
    }

    private Notification push(String title) throws Exception {
        return push(title, "breaking");
    }

    private Notification push(String title, String tag) throws Exception {
        Intent message = new Intent().putExtra("title", title).putExtra("body", "Read the full story")
                .putExtra("article_id", "STORY0001").putExtra("article_title", FIRST)
                .putExtra("article_url", "https://www.publisher.example/news/politics/harbor-flood-wall")
                .putExtra("tag", tag).putExtra("google.message_id", "m-1");
        Robolectric.buildService(FcmMessageHandler.class, message).create().startCommand(0, 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification[] posted = new Notification[1];
        runUntil(() -> {
            // Only this message's notification: a message another test handed over may still arrive.
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if (title.contentEquals(shadowOf(n).getContentTitle())) posted[0] = n;
            }
            return posted[0] != null;
        });
        assertNotNull("no notification posted", posted[0]);
        return posted[0];
    }

    private Notification.Action action(Notification notification, int title) {
        for (Notification.Action action : notification.actions) {
            if (app.getString(title).contentEquals(action.title)) return action;
        }
        throw new AssertionError("no action " + app.getString(title));
    }

    @Test
    public void pushShowsANotificationWhoseReadActionOpensTheArticle() throws Exception {
        Notification notification = push("Flood wall approved");
        assertEquals("Flood wall approved", shadowOf(notification).getContentTitle().toString());

        action(notification, R.string.read).actionIntent.send();
        Intent open = started(BranchDeepLink.class);
        assertTrue(open.getBooleanExtra("isFromNotification", false));
        Robolectric.buildActivity(BranchDeepLink.class, open).setup();
        Intent article = started(ArticleDetailActivity.class);
        assertEquals("philly.ap.com.notification", article.getAction());
        assertEquals("STORY0001", article.getStringExtra("articleID"));
    }

    @Test
    public void aPushWithAnEarlierTagReplacesItsNotificationAfterAnotherTag() throws Exception {
        push("Flood wall approved", "breaking");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        push("Harbor Gulls sign catcher", "sports");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        push("Flood wall vote recounted", "breaking");
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            assertNotEquals("Flood wall approved", String.valueOf(shadowOf(n).getContentTitle()));
        }
    }

    @Test
    public void notificationBookmarkActionSavesTheArticle() throws Exception {
        action(push("Flood wall approved"), R.string.bookmark).actionIntent.send();
        runUntil(() -> SharedPreferencesManager.getInstance().isNeedReloadBookmarkPage());
        assertTrue(com.ap.philly.Global.Utils.generateBookmarkSet().contains("STORY0001"));
    }

    @Test
    public void pushIsNotShownWhenNotificationsAreSwitchedOff() throws Exception {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notification_enable_status", false).commit();
        Robolectric.buildService(FcmMessageHandler.class, new Intent().putExtra("title", "Quiet")).create().startCommand(0, 1);
        runUntil(() -> false);
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            assertNotEquals("Quiet", String.valueOf(shadowOf(n).getContentTitle()));
        }
    }

    @Test
    public void eEditionLinkStartsTheAppOnTheEEditionTab() throws Exception {
        Robolectric.buildActivity(BranchDeepLink.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://eedition"))).setup();
        Intent splash = started(SplashScreenActivity.class);
        assertTrue(splash.getBooleanExtra("from_eedition_link", false));
        MainActivity main = launchToMain(splash);
        runUntil(() -> ((BottomNavigationView) main.findViewById(R.id.bottomBar)).getSelectedItemId() == R.id.e_edition);
        assertEquals(R.id.e_edition, ((BottomNavigationView) main.findViewById(R.id.bottomBar)).getSelectedItemId());
    }

    /** The user leaves the app, the given minutes pass, and the user comes back to the main screen. */
    private void leaveAndReturn(ActivityController<MainActivity> main, int minutes) throws Exception {
        main.pause().stop();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        for (int i = 0; i < minutes; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
            shadowOf(Looper.getMainLooper()).idle();
        }
        main.restart().resume();
    }

    @Test
    public void contentLeftInTheBackgroundPastTheResetTimeIsReloadedOnReturn() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        leaveAndReturn(main, 31);
        assertTrue(PhillyApplication.getInstance().isResetContent());
    }

    @Test
    public void shortAbsenceKeepsTheContent() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        leaveAndReturn(main, 5);
        assertFalse(PhillyApplication.getInstance().isResetContent());
    }
}
