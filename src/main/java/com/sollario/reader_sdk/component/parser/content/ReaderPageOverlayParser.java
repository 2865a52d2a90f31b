/*
 * Converts overlay JSON into a list of MediaObjects describing positioned media on a page, such as
 * its type, box, colours, border and target. The content may be a single object or an array; both
 * are read as an array and each object entry becomes one MediaObject. The method returns null when
 * there is nothing to parse or when any entry fails. Failures are reported through ReaderManager
 * as a ContentException.
 */
package com.sollario.reader_sdk.component.parser.content;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.parser.BasicParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReaderPageOverlayParser extends BasicParser<List<MediaObject>> {
    private static final String TAG = ReaderPageOverlayParser.class.getSimpleName();

    @Override
    public List<MediaObject> parse(Object content) {
        super.parse(content);
        try {
            //Overlay content can be single object or array of objects!
            if (mRootArray == null && mRootJson != null){
                mRootArray = new JSONArray();
                mRootArray.put(mRootJson);
            }
            if (mRootArray != null){
                int length = mRootArray.length();
                // An empty array returns null rather than an empty list.
                if (length > 0) {
                    mResult = new ArrayList<>();
                    for (int arrayPosition = 0; arrayPosition < length; arrayPosition++) {
                        JSONObject overlayMediaJSON = mRootArray.optJSONObject(arrayPosition);
                        // Entries that are not JSON objects are skipped silently.
                        if (overlayMediaJSON != null) {
                            MediaObject mediaObject = new MediaObject();
                            mediaObject.setMediaType(overlayMediaJSON.optString("type"));
                            // Coordinates arrive as strings: a missing value becomes "0" and so
                            // 0.0. A non-numeric one throws, ends the whole loop, and after
                            // reporting the method returns null, dropping every entry already
                            // built.
                            mediaObject.setX(Double.parseDouble(overlayMediaJSON.optString("xpos", "0")));
                            mediaObject.setY(Double.parseDouble(overlayMediaJSON.optString("ypos", "0")));
                            mediaObject.setWidth(Double.parseDouble(overlayMediaJSON.optString("width", "0")));
                            mediaObject.setHeight(Double.parseDouble(overlayMediaJSON.optString("height", "0")));
                            mediaObject.setBgAlpha(overlayMediaJSON.optString("bgAlpha"));
                            mediaObject.setBgColour(overlayMediaJSON.optString("bgColour"));
                            mediaObject.setBorderAlpha(overlayMediaJSON.optString("borderAlpha"));
                            mediaObject.setBorderColour(overlayMediaJSON.optString("borderColour"));
                            // The border is on only for the string "true" in any case; a missing
                            // or other value gives false.
                            mediaObject.setBorder("true".equalsIgnoreCase(overlayMediaJSON.optString("border")));
                            mediaObject.setTracking(overlayMediaJSON.optString("tracking"));
                            mediaObject.setTarget(overlayMediaJSON.optString("target"));
                            mediaObject.setFile(overlayMediaJSON.optString("file"));
                            mediaObject.setSource(overlayMediaJSON.optString("source"));
                            mediaObject.setFile(overlayMediaJSON.optString("file"));
                            mediaObject.setFileExt(overlayMediaJSON.optString("fileExt"));
                            // Video objects may carry their source in "param1"
                            if (("VIDEO".equalsIgnoreCase(mediaObject.getMediaType()) ||
                                    "VIMEO".equalsIgnoreCase(mediaObject.getMediaType())) &&
                                    overlayMediaJSON.has("param1")) {
                                mediaObject.setTarget(overlayMediaJSON.optString("param1"));
                            }
                            mResult.add(mediaObject);
                        }
                    }
                    ((ArrayList<?>)mResult).trimToSize();
                    return mResult;
                }else{
                    return null;
                }
            }else{
                return null;
            }
        } catch (Exception exception) {
            final ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(exception);
            ReaderManager.reportError(contentException);
        }
        return null;
    }
}
