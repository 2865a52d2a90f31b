// Stand-in for the Piano Composer SDK 1.x (io.piano.android:composer, not served). Written from its callers
// (ArticleDetailPresenter): the paywall event, sent once the meter has run out.
package io.piano.android.composer.model;

public class ShowTemplate {
    public final String displayMode;
    public final EventExecutionContext eventExecutionContext;

    public ShowTemplate(String displayMode, EventExecutionContext eventExecutionContext) {
        this.displayMode = displayMode;
        this.eventExecutionContext = eventExecutionContext;
    }
}
