// Stand-in for the Piano Composer SDK 1.x (io.piano.android:composer, not served). Written from its callers
// (ArticleDetailPresenter, FAEventManager.recordMeterStatus).
package io.piano.android.composer.model;

public class Meter {
    public final int maxViews;
    public final int totalViews;
    public final int views;
    public final int viewsLeft;
    public final EventExecutionContext eventExecutionContext;

    public Meter(int maxViews, int totalViews, EventExecutionContext eventExecutionContext) {
        this.maxViews = maxViews;
        this.totalViews = totalViews;
        this.views = Math.min(totalViews, maxViews);
        this.viewsLeft = maxViews - views;
        this.eventExecutionContext = eventExecutionContext;
    }
}
