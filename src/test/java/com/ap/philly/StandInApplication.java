package com.ap.philly;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.Global.SNTPClient;
import com.ap.philly.stubserver.ContentServer;
import com.ap.philly.stubserver.TimeServer;
import com.sollario.reader_sdk.component.downloads2.PSEndpointManager;
import com.sollario.stubserver.EEditionServer;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for tests and the launcher (robolectric.properties names it): before the app's
 * own onCreate runs, it starts the stand-in servers from stubs/ on this machine and points the
 * app's settings and its image resizing host at them, as a device whose debug settings were set
 * beforehand, and, as a new process would, starts Material's banner queue, the app's local
 * broadcasts and its image resizer empty (a banner left up by an earlier test would hold back every
 * new one; an earlier test's login screen would still hear the Lock's sign-in and run its own
 * sign-in steps alongside; the resizer would still name an earlier test's server). Nothing else.
 */
public class StandInApplication extends PhillyApplication {

    @Override
    public void onCreate() {
        // A device's VM: Retrofit (and OkHttp) pick their platform by this name, and on Android Retrofit
        // delivers callbacks on the main thread, as the app's callbacks that touch views expect.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            ContentServer.start(0);
            SNTPClient.ntpPort = TimeServer.start(0);
            EEditionServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers did not start", e);
        }
        SNTPClient.ntpHost = "127.0.0.1";
        PhillyApplication.thumborHost = ContentServer.baseUrl();
        String edition = EEditionServer.baseUrl();
        PSEndpointManager.BASE_URL = PSEndpointManager.BASE_URL_EDITION = PSEndpointManager.BASE_URL_ZONES = edition;
        PSEndpointManager.BASE_URL_PAGES_HTTP = PSEndpointManager.BASE_URL_PAGES_HTTPS = edition;
        PSEndpointManager.BASE_URL_PAGES_MOBILE_HTTP = PSEndpointManager.BASE_URL_PAGES_MOBILE_HTTPS = edition;
        PSEndpointManager.BASE_URL_EDITION_UK = edition;
        PSEndpointManager.BASE_URL_INIT = edition + "/v1";
        getSharedPreferences(PrefsDebugModeManager.PREF_NAME, MODE_PRIVATE).edit()
                .putString(PrefsDebugModeManager.KEY_BASE_URL, ContentServer.baseUrl())
                .putString(PrefsDebugModeManager.KEY_GRAPHQL_URL, ContentServer.baseUrl())
                .commit();
        try {
            ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ReflectionHelpers.setStaticField(PhillyApplication.class, "thumbor", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        super.onCreate();
    }
}
