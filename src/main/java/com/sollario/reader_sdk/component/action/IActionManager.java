package com.sollario.reader_sdk.component.action;

import android.content.Context;
import android.view.View;

import com.sollario.reader_sdk.component.action.Action.ActionName;

import java.util.Set;

/**
 * Hands actions to the registered listeners.
 */
public interface IActionManager {
    void addObserver(IActionListener observer);

    void disableObserver(IActionListener observer);

    void enableObserver(IActionListener observer, boolean isEnabled);

    void enableObserver(IActionListener observer);

    Set<IActionListener> getObservers();

    View.OnClickListener getOnActionClickedListener(Action action);

    void handleNotSupported(Context context, Action action);

    void handleNotSupported(Action action);

    boolean isEnabled(IActionListener observer);

    void notify(Action action);

    void removeAllObservers();

    void removeObserver(IActionListener observer);

    ActionName translateSystemActionToUserAction(Action action);
}
