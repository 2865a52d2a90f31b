package com.ap.philly.Global;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ap.philly.Networking.ApolloClientController;
import com.ap.philly.Networking.NetworkController;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.feedItems.FeedItem;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.squareup.pollexor.Thumbor;
import com.welredor.android.Welredor;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Process-wide state: the event bus, screen sizes, the home feed handed over by the splash
 * screen, and the timers and SDK objects that outlive a single screen.
 */
public class PhillyApplication extends Application {

    private static PhillyApplication instance;

    public static Bus eventBus = new Bus(ThreadEnforcer.ANY);
    public static int SCREEN_WIDTH, SCREEN_HEIGHT;
    public static float SCREEN_WIDTH_DP, SCREEN_HEIGHT_DP;
    public static List<FeedItem> itemList;
    public static File cacheLocation;
    public static final int JOB_ID = 1000;

    /** Image resizing host and signing key; a run points the host at its own server. */
    public static String thumborHost = "https://thumbor.example/";
    private static final String THUMBOR_KEY = "YOUR_THUMBOR_KEY";
    private static Thumbor thumbor;

    private boolean isResetContent;
    private CountDownRecheckSubscriber countDownRecheckSubscriber;
    private CountDownNotifyRestartApp countDownNotifyRestartApp;
    private Activity restartPromptActivity;
    private CountDownHandler countDownHandler;
    private final Map<String, Fragment.SavedState> fragmentSavedStates = new HashMap<>();
    private Welredor welredor;

    public static PhillyApplication getInstance() {
        return instance;
    }

    public static Bus getEventBus() {
        return eventBus;
    }

    public static Thumbor getThumbor() {
        if (thumbor == null) {
            thumbor = Thumbor.create(thumborHost, THUMBOR_KEY);
        }
        return thumbor;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        FAEventManager.getInstance().init(this);

        countDownHandler = new CountDownHandler(this);
        AppLifeCycleHandler lifeCycleHandler = new AppLifeCycleHandler(new AppLifeCycleHandler.LifeCycleDelegate() {
            @Override
            public void onAppBackgrounded() {
                // MainActivity reopens the last article when the app comes back within the hour.
                SharedPreferencesManager.getInstance().setTimeAppMoveToBackground(System.currentTimeMillis());
                countDownHandler.start();
            }

            @Override
            public void onAppForegrounded() {
                countDownHandler.cancel();
                // Content left in the background past the reset time is reloaded on return.
                if (countDownHandler.isNeedResetContent()) {
                    countDownHandler.setNeedResetContent(false);
                    NetworkController.getInstance().resetContent();
                    setIsResetContent(true);
                }
            }
        });
        registerActivityLifecycleCallbacks(lifeCycleHandler);
        registerComponentCallbacks(lifeCycleHandler);

        cacheLocation = new File(getCacheDir(), "responses");
        NetworkController.getInstance().initialize();
        DataModelController.initialize();

        setFeatureFlagDefaults();
        FeatureFlagService.getInstance().getFireBaseRemoteConfig().fetchAndActivate();
        registerFcmToken();

        countDownRecheckSubscriber = new CountDownRecheckSubscriber(this);
    }

    /** Values the feature flags read until remote config has answered. */
    private void setFeatureFlagDefaults() {
        Map<String, Object> defaults = new HashMap<>();
        defaults.put(FeatureFlagService.REMOTE_CONFIG.FF_E_EDITION, true);
        defaults.put(FeatureFlagService.REMOTE_CONFIG.FF_PREBID, false);
        defaults.put(FeatureFlagService.REMOTE_CONFIG.FF_LORVEMEX, false);
        defaults.put(FeatureFlagService.REMOTE_CONFIG.FF_WELREDOR, false);
        defaults.put(FeatureFlagService.REMOTE_CONFIG.FF_DAYPASS, false);
        defaults.put(FeatureFlagService.REMOTE_CONFIG.FF_DELETE_MY_ACCOUNT, false);
        FeatureFlagService.getInstance().getFireBaseRemoteConfig().setDefaultsAsync(defaults);
    }

    /** Registers this install's push token with the backend once, and for a logged-in reader. */
    private void registerFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful() || TextUtils.isEmpty(task.getResult())) return;
            SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
            prefs.setFCMToken(task.getResult());
            if (!prefs.isInitFCM()) {
                NetworkController.getInstance().initializeToken(task.getResult(), new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) prefs.setInitFCM(true);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
            }
            if (Utils.isLogin() && !prefs.isSubscribeFCM()) {
                Utils.setSubscribeFCM();
            }
        });
    }

    public boolean isResetContent() {
        return isResetContent;
    }

    public void setIsResetContent(boolean isResetContent) {
        this.isResetContent = isResetContent;
    }

    public CountDownRecheckSubscriber getCountDownRecheckSubscriber() {
        return countDownRecheckSubscriber;
    }

    /** The restart prompt is shown on the screen that asked for it last. */
    public CountDownNotifyRestartApp getCountDownNotifyRestartApp(Activity activity) {
        if (restartPromptActivity != activity) {
            if (countDownNotifyRestartApp != null) {
                countDownNotifyRestartApp.cancel();
            }
            countDownNotifyRestartApp = new CountDownNotifyRestartApp(activity);
            restartPromptActivity = activity;
        }
        return countDownNotifyRestartApp;
    }

    /** Runs when the re-check timer ends: the subscriber status is asked again. */
    public void handleSubscription() {
        if (Utils.isLogin()) {
            ApolloClientController.getInstance().requestSubscriberInfo("in-app-purchase/graphql");
        }
    }

    public Fragment.SavedState getFragmentSavedState(String tag) {
        return fragmentSavedStates.get(tag);
    }

    public void setFragmentSavedState(String tag, Fragment.SavedState state) {
        fragmentSavedStates.put(tag, state);
    }

    /** The welredor SDK, created on first use: callers ask for it only while its feature flag is on. */
    public synchronized Welredor getWelredor() {
        if (welredor == null) {
            welredor = new Welredor(this);
        }
        return welredor;
    }
}
