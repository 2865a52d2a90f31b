// Stand-in for the Piano Composer SDK 1.x (io.piano.android:composer, not served). Written from its callers
// (ArticleDetailPresenter): the common shape of the listeners that Composer.addListener takes.
package io.piano.android.composer;

public interface EventTypeListener<T> {
    void onExecuted(T event);
}
