// Stand-in for the Piano Composer SDK 1.x (io.piano.android:composer, not served). Written from its callers
// (ArticleDetailPresenter).
package io.piano.android.composer;

import io.piano.android.composer.model.ShowTemplate;

public interface ShowTemplateListener extends EventTypeListener<ShowTemplate> {
}
