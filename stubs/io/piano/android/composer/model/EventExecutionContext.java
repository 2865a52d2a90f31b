// Stand-in for the Piano Composer SDK 1.x (io.piano.android:composer, not served). Written from its callers
// (ArticleDetailPresenter, FAEventManager).
package io.piano.android.composer.model;

public class EventExecutionContext {
    public final String experienceId;
    public final String currentMeterName;

    public EventExecutionContext(String experienceId, String currentMeterName) {
        this.experienceId = experienceId;
        this.currentMeterName = currentMeterName;
    }
}
