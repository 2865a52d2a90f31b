/*
 * Callback pair for page loading: one method receives the loaded content, the other the exception
 * that stopped it.
 */
package com.sollario.reader_sdk.component.listener;

import com.sollario.reader_sdk.component.object.content.IContent;

public interface PageCallback {
    public void onPageLoaded(IContent content);
    public void onPageLoadFailed(Exception e);
}
