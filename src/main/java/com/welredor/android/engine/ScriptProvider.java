package com.welredor.android.engine;

import io.reactivex.Observable;

/**
 * The engine script: the stored one first (if any), then each newer one fetched. A Java interface
 * because Kotlin callers use both provider.script and provider.getScript().
 */
public interface ScriptProvider {
    Observable<String> getScript();
}
