package com.ap.philly.Global;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * A dialog's window takes the touches and keys meant for it, so its activity never hears of them.
 * This wraps the window's callback so that every touch, key or trackball event also reaches
 * {@link Activity#onUserInteraction()} of the given activity, then goes on as before.
 */
public class UserInteractionInterceptor {

    public void wrapWindowCallback(Window window, Activity activity) {
        if (window == null || activity == null) return;
        Window.Callback original = window.getCallback();
        if (original == null) return;
        Window.Callback wrapped = (Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("dispatchTouchEvent") || name.equals("dispatchKeyEvent")
                            || name.equals("dispatchTrackballEvent")) {
                        activity.onUserInteraction();
                    }
                    try {
                        return method.invoke(original, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        window.setCallback(wrapped);
    }
}
