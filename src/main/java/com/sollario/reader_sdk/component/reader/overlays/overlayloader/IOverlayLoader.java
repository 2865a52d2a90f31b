package com.sollario.reader_sdk.component.reader.overlays.overlayloader;

import com.sollario.reader_sdk.component.object.content.MediaObject;

import java.util.List;

/**
 * Draws the media overlays of a page.
 */
public interface IOverlayLoader {
    void onResume();

    void onPause();

    void cancel();

    void onDestroy();

    void add(int page, List<MediaObject> objects);

    void load(int page, List<MediaObject> objects);

    void renderPage(int pnum);

    void renderObject(MediaObject object);
}
