// Stand-in for the Piano Composer SDK 1.x (io.piano.android:composer, not served). Written from its callers
// (ArticleDetailPresenter). The local meter never asks for a login, so none is ever made.
package io.piano.android.composer.model;

public class ShowLogin {
    private ShowLogin() {
    }
}
