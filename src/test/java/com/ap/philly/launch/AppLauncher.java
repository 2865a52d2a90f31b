package com.ap.philly.launch;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the program in its host, Robolectric, doing the host's part and no more: it starts the
 * manifest's launcher activity, runs the main looper, starts each activity and service that the
 * app itself starts, and once the app has gone quiet, for each screen saves a PNG under target/screens and prints the screen's
 * visible text. The stand-in servers and settings come from StandInApplication. README: start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private static final int WIDTH = 1080, HEIGHT = 1920;
    private static final long RUN_MILLIS = Long.getLong("launch.millis", 20000);

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication host = shadowOf(app);
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> screens = new ArrayList<>();
        screens.add(Robolectric.buildActivity(activityClass(start), start).setup().get());
        long quietSince = System.currentTimeMillis(), end = quietSince + RUN_MILLIS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Activity screen : screens) layOut(screen.getWindow().getDecorView());
            Intent service = host.getNextStartedService();
            if (service != null) {
                startService(service);
                continue;
            }
            Intent next = host.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screens.add(Robolectric.buildActivity(activityClass(next), next).setup().get());
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (System.currentTimeMillis() - quietSince > RUN_MILLIS / 2) break;
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Each screen as it stands once the app has gone quiet, in the order the app opened them.
        for (int i = 0; i < screens.size(); i++) save(screens.get(i), i + 1);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) throws ClassNotFoundException {
        ComponentName c = intent.getComponent();
        if (c == null) return;
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(c.getClassName());
        Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    }

    private static void save(Activity activity, int n) throws Exception {
        View root = activity.getWindow().getDecorView();
        layOut(root);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", n, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> text = new ArrayList<>();
        collectText(root, text);
        System.out.println("=== screen " + n + ": " + activity.getClass().getName() + " -> " + png);
        for (String line : text) System.out.println("  " + line);
    }

    /** The window system's part: measures and lays out a screen, as a device does on every frame. */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
    }

    private static void collectText(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectText(g.getChildAt(i), out);
        }
    }
}
