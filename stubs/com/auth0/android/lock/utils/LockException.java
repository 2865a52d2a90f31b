// Stand-in for com.auth0.android.lock.utils.LockException of Auth0 Lock for Android (com.auth0.android:lock,
// not served). Written from its caller LoginActivity.
package com.auth0.android.lock.utils;

public class LockException extends Exception {
    public LockException(String message) {
        super(message);
    }
}
