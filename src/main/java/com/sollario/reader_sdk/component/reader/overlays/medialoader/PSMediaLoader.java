/*
 * Turns a tapped media object into one Action sent through the ReaderManager's action manager.
 * loadMediaObject routes by media type: audio opens its endpoint URL as MP3, articles open a popup
 * and then close the view, and video-close only closes the view. Every other case, including audio
 * with no file or URL, goes to loadLinkMediaObject, which picks URI, email or page navigation from
 * the target text. Objects that match nothing end in handleUnknown, and errors caught along the
 * way are reported as ContentException instead of being thrown.
 */
package com.sollario.reader_sdk.component.reader.overlays.medialoader;

import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.MediaObject;

public class PSMediaLoader implements IMediaLoader {

	/**
	 * Passed as the source of the CLOSE_VIEW and OPEN_POPUP actions and of every ContentException
	 * raised here.
	 */
	private static final String TAG = "PS_" + "PSMediaLoader";

    public PSMediaLoader() {
    }

    @Override
    public void loadMediaObject(MediaObject mediaObject) {
        // A null object is ignored silently: no action is sent and no error is reported.
        if (mediaObject != null) {
            try {
                String mediaType  = mediaObject.getMediaType();
                // A null or empty type skips the switch and goes straight to link handling below.
                if (!TextUtils.isEmpty(mediaType)) {
                    switch (mediaType) {
                        case "AUDIO":

                            // With no file name there is no audio to fetch, so the break sends the
                            // object to link handling.
                            if (!TextUtils.isEmpty(mediaObject.getFile())) {
                                //Play audio
                                String url = ReaderManager.getInstance().getEndpointManager().getMediaFileEndpoint(mediaObject).toString();
                                if (!TextUtils.isEmpty(url)) {
                                    // For example, ".../media/42" becomes ".../media/42.mp3",
                                    // while a URL already ending in ".mp3" is left as is; the mime
                                    // type given below matches this extension.
                                    if (!url.endsWith(".mp3")) {
                                        url += ".mp3";
                                    }
                                    Action action = new Action();
                                    action.setName(Action.ActionName.OPEN_URI);
                                    action.addParam(Action.ActionParam.URI, url);
                                    action.addParam(Action.ActionParam.MIME_TYPE, "audio/mpeg");
                                    ReaderManager.getInstance().getActionManager().notify(action);
                                    // Returning here keeps played audio from also triggering link
                                    // handling.
                                    return;
                                }
                            }
                            break;
                        case "ARTICLE":
                            // loadArticleMediaObject catches its own errors, so the close action
                            // below still runs even when opening the popup fails.
                            loadArticleMediaObject(mediaObject);
                            // falls through to close the view
                        case "VIDEOCLOSE":
                            Action action = new Action(Action.ActionName.CLOSE_VIEW, TAG);
                            // The object's string form is the value passed as CUSTOM_VIEW.
                            action.addParam(Action.ActionParam.CUSTOM_VIEW, mediaObject.toString());
                            ReaderManager.getInstance().getActionManager().notify(action);
                            return;
                    }
                }
                // Reached for an empty type, unknown types and for audio that could not be played.
                loadLinkMediaObject(mediaObject);
            } catch (Exception e) {
                // Any failure, including one from the endpoint lookup, is only reported, and no
                // fallback action is sent.
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
            }
        }
    }

    public void loadLinkMediaObject(MediaObject mediaObject) {
        try {
            String target = mediaObject.getTarget();
            if (!TextUtils.isEmpty(target)) {
                Action action = new Action();
                if (target.contains(":")) {
                    action.setName(Action.ActionName.OPEN_URI);
                    action.addParam(Action.ActionParam.URI, target);
                } else if (target.contains("@")) {
                    action.setName(Action.ActionName.OPEN_EMAIL);
                    action.addParam(Action.ActionParam.EMAIL, target);
                } else if (TextUtils.isDigitsOnly(target)) {
                    action.setName(Action.ActionName.GOTOPAGE);
                    // Digit strings beyond int range, for example "99999999999", throw
                    // NumberFormatException, which is caught below, so no action is sent at all,
                    // not even handleUnknown.
                    action.addParam(Action.ActionParam.PAGE_NUM, Integer.parseInt(target));
                }
                // The name stays null only when no branch above ran, which separates matched
                // targets from unmatched ones.
                if (action.getName() != null && action.getParams().size() > 0) {
                    ReaderManager.getInstance().getActionManager().notify(action);
                    return;
                }
            }
            handleUnknown(mediaObject);
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught in this method; other exceptions reach the
            // caller, and loadMediaObject's catch handles those.
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public void loadArticleMediaObject(MediaObject mediaObject) {
        try {
            // The action is built before the id is known and is sent only when an id is found.
            Action action = new Action(Action.ActionName.OPEN_POPUP, TAG);
            String articleId = getArticleIdFromMediaObject(mediaObject);
            if (!TextUtils.isEmpty(articleId)) {
                action.addParam(Action.ActionParam.POPUP_ID, articleId);
                ReaderManager.getInstance().getActionManager().notify(action);
            } else {
                // Without an id, the whole object is passed on as unknown.
                handleUnknown(mediaObject);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * For example, file "NO_AUDIO" with tracking "mo_17" gives "17". replace removes every
     * occurrence, not only a leading one, so "li_a_li_b" gives "a_b". When tracking is empty, the
     * file value is returned unchanged, whether it is null, empty or "NO_AUDIO".
     */
    public String getArticleIdFromMediaObject(MediaObject mediaObject) {
        String articleId = mediaObject.getFile();
        if (TextUtils.isEmpty(articleId) || articleId.equals("NO_AUDIO")) {
            // fall back to the tracking id without its prefix
            String tracking = mediaObject.getTracking();
            if (!TextUtils.isEmpty(tracking)) {
                articleId = tracking.replace("mo_", "");
                articleId = articleId.replace("li_", "");
            }
        }
        return articleId;
    }

    @Override
    public void handleUnknown(MediaObject mediaObject) {
        try {
            Action action = new Action();
            // The fallback action carries the media object itself, not a value taken from it.
            action.setName(Action.ActionName.OPEN_MEDIA_OBJ);
            action.addParam(Action.ActionParam.MEDIA_OBJECT, mediaObject);
            ReaderManager.getInstance().getActionManager().notify(action);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }
}
