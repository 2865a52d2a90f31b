package com.ap.philly.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.DataRequestJobServiceHomeFeed;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The host's part shared by JOBS-B's tests: start as the launcher does, run the looper and started work, find texts. */
final class JobsBHost {
    private JobsBHost() {}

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

    /** Lays the screen out at phone size, so recycler views bind their rows. */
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

    /** Every shown TextView whose whole text is that text. */
    static List<TextView> findAll(View view, String text) {
        List<TextView> all = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return all;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) all.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(findAll(((ViewGroup) view).getChildAt(i), text));
        }
        return all;
    }

    static boolean shows(Activity activity, String part) {
        return find(screen(activity), part) != null;
    }

    static void await(Application app, Activity activity, String part) throws Exception {
        runUntil(app, () -> shows(activity, part));
        assertNotNull("not on screen: " + part + " in " + texts(screen(activity)), find(screen(activity), part));
    }

    /** Waits for the text inside the view of that id (a list, a layout of the screen). */
    static View awaitIn(Application app, Activity activity, int id, String part) throws Exception {
        runUntil(app, () -> screen(activity).findViewById(id) != null && find(activity.findViewById(id), part) != null);
        View in = activity.findViewById(id);
        assertNotNull("not shown: view " + id, in);
        assertNotNull("not in view: " + part + " in " + texts(in), find(in, part));
        return in;
    }

    /** The texts shown, for failure messages. */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Each test is a new install: singletons that cached the previous test's preferences or tap
     * time (static state outlives Robolectric's per-test application) start over.
     */
    static void freshStart() throws Exception {
        java.lang.reflect.Field prefs = SharedPreferencesManager.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        java.lang.reflect.Field tap = Utils.class.getDeclaredField("lastTapTime");
        tap.setAccessible(true);
        tap.setLong(null, 0L);
    }

    /** The reader signed in on this device earlier, as the Lock leaves it (an unsigned ID token with the email). */
    static void signIn(String email) {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        String token = Base64.encodeToString("{\"alg\":\"none\"}".getBytes(), flags) + "."
                + Base64.encodeToString(("{\"sub\":\"auth0|7\",\"email\":\"" + email + "\"}").getBytes(), flags) + ".sig";
        SharedPreferencesManager.getInstance().setAccessToken(token);
        SharedPreferencesManager.getInstance().setIdToken(token);
    }

    /** A finger's tap on the view (reaching its nearest clickable ancestor), after the app's double-tap guard. */
    static void tapView(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
    }

    /** Taps the first shown text containing the part. */
    static void tap(Activity activity, String part) {
        View view = find(screen(activity), part);
        assertNotNull("not on screen: " + part, view);
        tapView(view);
    }

    /** The next screen of that class the activity started (others are skipped), waiting for it. */
    static Intent started(Application app, Activity from, Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        StringBuilder others = new StringBuilder();
        runUntil(app, () -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) found[0] = next;
                else others.append(next.getComponent().getShortClassName()).append(' ');
            }
            return found[0] != null;
        });
        assertNotNull(screen.getSimpleName() + " was not started, but: " + others, found[0]);
        return found[0];
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen the app started, as the system does. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The lifecycle of a screen opened here, so a test can pause and resume it as the system does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> controller(T screen) {
        for (ActivityController<?> c : opened) if (c.get() == screen) return (ActivityController<T>) c;
        throw new AssertionError("not opened here: " + screen);
    }

    /**
     * Leaves every screen opened (the user closes the app): their presenters leave the app's
     * static bus, which outlives Robolectric's per-test application.
     */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException | AssertionError alreadyGone) {
                // a screen that finished itself is already torn down
            }
        }
        opened.clear();
    }

    /** Starts the launcher screen and follows it to the main screen, as the program starts. */
    static MainActivity launch(Application app) throws Exception {
        SplashScreenActivity splash = open(SplashScreenActivity.class, null);
        Intent main = started(app, splash, MainActivity.class);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return open(MainActivity.class, main);
    }
}
