// Stand-in for the Piano Composer SDK 1.x (io.piano.android:composer, not served). Written from its callers
// (ArticleDetailPresenter).
package io.piano.android.composer.model;

public class MeterActive extends Meter {
    public MeterActive(int maxViews, int totalViews, EventExecutionContext eventExecutionContext) {
        super(maxViews, totalViews, eventExecutionContext);
    }
}
