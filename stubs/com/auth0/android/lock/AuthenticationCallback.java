// Stand-in for com.auth0.android.lock.AuthenticationCallback of Auth0 Lock for Android (com.auth0.android:lock,
// not served). Written from its caller LoginActivity.
package com.auth0.android.lock;

import com.auth0.android.result.Credentials;

public abstract class AuthenticationCallback implements LockCallback {
    public abstract void onAuthentication(Credentials credentials);

    public abstract void onCanceled();
}
