package com.sollario.reader_sdk.component.reader.overlays.medialoader;

import com.sollario.reader_sdk.component.object.content.MediaObject;

/**
 * Opens the media (video, link, gallery ...) behind a page overlay.
 */
public interface IMediaLoader {
    void loadMediaObject(MediaObject mediaObject);

    void handleUnknown(MediaObject mediaObject);
}
