// Stand-in for com.auth0.android.lock.Lock of Auth0 Lock for Android (com.auth0.android:lock 2.x API, not
// served). Written from its caller LoginActivity. There is no Auth0 service behind it: newIntent opens
// LockActivity, a plain screen that signs no one in, and leaving it reports onCanceled. The result reaches the
// callback as a local broadcast (ACTION_AUTHENTICATION with the EXTRA_* tokens, or ACTION_CANCELED), so a
// test's own call can hand the Lock credentials by sending that broadcast.
package com.auth0.android.lock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.auth0.android.Auth0;
import com.auth0.android.lock.utils.LockException;
import com.auth0.android.result.Credentials;

public class Lock {
    public static final String ACTION_AUTHENTICATION = "com.auth0.android.lock.action.Authentication";
    public static final String ACTION_CANCELED = "com.auth0.android.lock.action.Canceled";
    public static final String EXTRA_ID_TOKEN = "com.auth0.android.lock.extra.IdToken";
    public static final String EXTRA_ACCESS_TOKEN = "com.auth0.android.lock.extra.AccessToken";
    public static final String EXTRA_TOKEN_TYPE = "com.auth0.android.lock.extra.TokenType";
    public static final String EXTRA_REFRESH_TOKEN = "com.auth0.android.lock.extra.RefreshToken";
    static final String EXTRA_CLOSABLE = "com.auth0.android.lock.extra.Closable";
    static final String EXTRA_INITIAL_SCREEN = "com.auth0.android.lock.extra.InitialScreen";

    private final LockCallback callback;
    private final boolean closable;
    private final int initialScreen;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            deliver(intent);
        }
    };

    private Lock(LockCallback callback, boolean closable, int initialScreen) {
        this.callback = callback;
        this.closable = closable;
        this.initialScreen = initialScreen;
    }

    public static Builder newBuilder(Auth0 account, LockCallback callback) {
        return new Builder(callback);
    }

    public Intent newIntent(Activity activity) {
        return new Intent(activity, LockActivity.class)
                .putExtra(EXTRA_CLOSABLE, closable)
                .putExtra(EXTRA_INITIAL_SCREEN, initialScreen);
    }

    public void onDestroy(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    private void deliver(Intent intent) {
        if (!(callback instanceof AuthenticationCallback)) {
            callback.onError(new LockException("The callback cannot take an authentication result"));
            return;
        }
        AuthenticationCallback authCallback = (AuthenticationCallback) callback;
        if (ACTION_CANCELED.equals(intent.getAction())) {
            authCallback.onCanceled();
        } else if (intent.getStringExtra(EXTRA_ID_TOKEN) == null) {
            callback.onError(new LockException("Authentication result without an id token"));
        } else {
            authCallback.onAuthentication(new Credentials(intent.getStringExtra(EXTRA_ID_TOKEN),
                    intent.getStringExtra(EXTRA_ACCESS_TOKEN), intent.getStringExtra(EXTRA_TOKEN_TYPE),
                    intent.getStringExtra(EXTRA_REFRESH_TOKEN)));
        }
    }

    /** Scheme, scope and the legal links only matter to the hosted login page, which this stand-in has not. */
    public static class Builder {
        private final LockCallback callback;
        private boolean closable;
        private int initialScreen;

        Builder(LockCallback callback) {
            this.callback = callback;
        }

        public Builder closable(boolean closable) {
            this.closable = closable;
            return this;
        }

        public Builder withScheme(String scheme) {
            return this;
        }

        public Builder withScope(String scope) {
            return this;
        }

        public Builder initialScreen(int screen) {
            this.initialScreen = screen;
            return this;
        }

        public Builder setPrivacyURL(String url) {
            return this;
        }

        public Builder setTermsURL(String url) {
            return this;
        }

        public Lock build(Activity activity) {
            Lock lock = new Lock(callback, closable, initialScreen);
            IntentFilter filter = new IntentFilter(ACTION_AUTHENTICATION);
            filter.addAction(ACTION_CANCELED);
            LocalBroadcastManager.getInstance(activity).registerReceiver(lock.receiver, filter);
            return lock;
        }
    }
}
