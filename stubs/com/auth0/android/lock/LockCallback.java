// Stand-in for com.auth0.android.lock.LockCallback of Auth0 Lock for Android (com.auth0.android:lock, not
// served). Written from its caller LoginActivity.
package com.auth0.android.lock;

import com.auth0.android.lock.utils.LockException;

public interface LockCallback {
    void onError(LockException error);
}
