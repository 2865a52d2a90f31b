/*
 * Marker interface that declares no methods.
 */
package com.ap.philly.Views.HomeTab;

public interface FeedItemView {
}
