// Stand-in for the Piano Composer SDK 1.x (io.piano.android:composer, not served). Written from its caller
// ArticleDetailPresenter. No Piano service answers here, so it acts as Piano would for a reader with no
// subscription under a plain local meter: each execute() counts one article view for the application id (kept in
// the app's SharedPreferences); up to MAX_VIEWS views it reports MeterActive, after that MeterExpired followed by
// ShowTemplate (the paywall). Listeners are called on the main thread, as the SDK does after its network call.
package io.piano.android.composer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import io.piano.android.composer.model.EventExecutionContext;
import io.piano.android.composer.model.MeterActive;
import io.piano.android.composer.model.MeterExpired;
import io.piano.android.composer.model.ShowTemplate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Composer {
    static final int MAX_VIEWS = 5;
    private static final String METER_NAME = "local";

    private final Context context;
    private final String aid;
    private String zone;
    private final List<EventTypeListener<?>> listeners = new ArrayList<>();

    public Composer(Context context, String aid, boolean sandbox) {
        this.context = context.getApplicationContext();
        this.aid = aid;
    }

    /** Segmenting values only matter to experiences run on the Piano service. */
    public Composer customVariables(Map<String, String> customVariables) {
        return this;
    }

    public Composer zone(String zone) {
        this.zone = zone;
        return this;
    }

    public Composer tags(Collection<String> tags) {
        return this;
    }

    public Composer url(String url) {
        return this;
    }

    public Composer debug(boolean debug) {
        return this;
    }

    public Composer addListener(EventTypeListener<?> listener) {
        listeners.add(listener);
        return this;
    }

    public void execute() {
        SharedPreferences prefs = context.getSharedPreferences("piano_composer_meter", Context.MODE_PRIVATE);
        String key = aid + "/" + zone;
        int totalViews = prefs.getInt(key, 0) + 1;
        prefs.edit().putInt(key, totalViews).apply();
        EventExecutionContext executionContext = new EventExecutionContext(null, METER_NAME);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (totalViews <= MAX_VIEWS) {
                for (EventTypeListener<?> l : listeners) {
                    if (l instanceof MeterActiveListener) {
                        ((MeterActiveListener) l).onExecuted(new MeterActive(MAX_VIEWS, totalViews, executionContext));
                    }
                }
                return;
            }
            for (EventTypeListener<?> l : listeners) {
                if (l instanceof MeterExpiredListener) {
                    ((MeterExpiredListener) l).onExecuted(new MeterExpired(MAX_VIEWS, totalViews, executionContext));
                }
            }
            for (EventTypeListener<?> l : listeners) {
                if (l instanceof ShowTemplateListener) {
                    ((ShowTemplateListener) l).onExecuted(new ShowTemplate("inline", executionContext));
                }
            }
        });
    }
}
