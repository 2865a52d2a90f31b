package com.ap.philly.Views.Topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.R;
import com.ap.philly.Views.SplashScreenTest;
import com.ap.philly.stubserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** Job 15: a logged-in reader picks a topic on Manage topics and saves it on the server. */
@RunWith(RobolectricTestRunner.class)
public class ManagingTopicsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContentServer.start(0);
        SplashScreenTest.pointAppAt(app, ContentServer.baseUrl());
        String claims = Base64.encodeToString("{\"email\":\"reader@example.com\"}".getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String header = Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String token = header + "." + claims + ".sig";
        SharedPreferencesManager.getInstance().setAccessToken(token);
        SharedPreferencesManager.getInstance().setIdToken(token);
    }

    @After
    public void tearDown() {
        ContentServer.stop();
    }

    private static View clickableWith(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pickedTopicIsSavedAndTheScreenCloses() throws Exception {
        ActivityController<ManagingTopicsActivity> screen = Robolectric.buildActivity(ManagingTopicsActivity.class).setup();
        View root = screen.get().getWindow().getDecorView();
        SplashScreenTest.runUntil(app, () -> {
            SplashScreenTest.layOut(screen.get());
            return clickableWith(root, "Transit") != null;
        });
        View transit = clickableWith(root, "Transit");
        assertNotNull("topics not shown", transit);
        transit.performClick();

        screen.get().findViewById(R.id.actionBarBtnOK).performClick();
        SplashScreenTest.runUntil(app, () -> screen.get().isFinishing());
        assertTrue("screen did not close after saving", screen.get().isFinishing());
        assertTrue(SharedPreferencesManager.getInstance().isTopicFeedCustomized());
        assertEquals(Collections.singletonList("transit"), SharedPreferencesManager.getInstance().getTopicFeedCustomizedList());
    }
}
