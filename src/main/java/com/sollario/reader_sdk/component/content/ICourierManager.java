package com.sollario.reader_sdk.component.content;

import android.content.Intent;
import android.os.Bundle;

/**
 * Passes objects between screens through bundles and intents.
 */
public interface ICourierManager {
    void passObjectViaBundle(Bundle bundle, Object object, String argId);

    void passObjectViaBundle(Bundle bundle, Object object, String argId, String argKey);

    void passObjectViaIntent(Intent intent, Object object, String argId);

    void passObjectViaIntent(Intent intent, Object object, String argId, String argKey);

    Object obtainObjectFromBundle(Bundle bundle);

    Object obtainObjectFromBundle(Bundle bundle, String argKey);

    Object obtainObjectFromIntent(Intent intent);

    Object obtainObjectFromIntent(Intent intent, String argKey);
}
