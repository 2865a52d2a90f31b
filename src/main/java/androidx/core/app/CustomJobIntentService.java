package androidx.core.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's own JobIntentService-like base (kept in the androidx.core.app package): enqueued work
 * intents start the service, each is handed to {@link #onHandleWork(Intent)} one after the other
 * on a background thread, and the service stops itself once no work is left.
 */
public abstract class CustomJobIntentService extends Service {
    private ExecutorService executor;
    private int pendingWork;
    private int lastStartId;

    public static void enqueueWork(@NonNull Context context, @NonNull Class<?> cls, int jobId, @NonNull Intent work) {
        if (work == null) throw new IllegalArgumentException("work must not be null");
        context.startService(new Intent(work).setComponent(new ComponentName(context, cls)));
    }

    protected abstract void onHandleWork(@NonNull Intent intent);

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            pendingWork++;
            lastStartId = startId;
        }
        executor.execute(() -> {
            try {
                if (intent != null) onHandleWork(intent);
            } finally {
                synchronized (CustomJobIntentService.this) {
                    if (--pendingWork == 0) stopSelf(lastStartId);
                }
            }
        });
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }
}
