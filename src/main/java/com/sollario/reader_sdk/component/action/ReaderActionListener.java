package com.sollario.reader_sdk.component.action;

/**
 * The open reader as an action listener: before an action goes to the listeners, it adds what
 * it knows (the edition, the current page ...) to the action's parameters.
 */
public interface ReaderActionListener extends IActionListener {
    void addParams(Action action);
}
