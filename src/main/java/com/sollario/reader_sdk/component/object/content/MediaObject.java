/*
 * Holds one media region of a reader page: its type string, position and size, source file,
 * edition and advert details, and border and background styling, exposed through the IContent
 * interface. Instances come from the full constructor, from fromString parsing a JSON object, or
 * from a Parcel. They leave as JSON through toString or as a Parcel through writeToParcel;
 * fromString and toString share key names, and the Parcel constructor and writeToParcel share one
 * field order. The url field backs the display name, id, key and url getters, and most other
 * IContent queries answer fixed values. Parse and serialise failures are reported through
 * ReaderManager.reportError rather than thrown.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;

import java.io.Serializable;

import org.json.JSONObject;

public class MediaObject implements IContent, Parcelable, Serializable {

    /**
     * String values for the media type as held in mMediaType and read from the JSON type key; the
     * constants are compile-time strings, so they are used without any MediaObject instance.
     */
    public class MediaTypes {
        public static final String TYPE_ARTICLE = "ARTICLE";

        public static final String TYPE_LINK = "LINK";
        public static final String TYPE_OLINK = "OLINK";

        public static final String TYPE_VIDEO = "VIDEO";
        public static final String TYPE_OVIDEO = "OVIDEO";
        public static final String TYPE_VIDEO_CLOSE = "VIDEOCLOSE";

        public static final String TYPE_GALLERY = "OGALLERY";

        public static final String TYPE_IMAGE = "IMAGE";

        public static final String TYPE_VIMEO = "VIMEO";

        public static final String TYPE_AUDIO = "AUDIO";
    }

    /**
     * Source label attached to every ContentException this class reports.
     */
    private static final String TAG = "MediaObject";

    private boolean readyToRender;
    private String bitmapFile;
    /**
     * Page number of the owning page, stored under the JSON key pnum; getParentId returns it as
     * text.
     */
    private int mPageNumber;
    private String mMediaType;

    /**
     * Reads values in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later read onto the wrong field. The Action sits between y and width and is
     * read with Action's class loader, and each boolean comes back from one byte where any nonzero
     * value means true.
     */
    protected MediaObject(Parcel in) {
        mMediaType = in.readString();
        x = in.readDouble();
        y = in.readDouble();
        mAction = in.readParcelable(Action.class.getClassLoader());
        width = in.readDouble();
        height = in.readDouble();
        file = in.readString();
        fileExt = in.readString();
        source = in.readString();
        target = in.readString();
        editionGuid = in.readString();
        editionName = in.readString();
        pageId = in.readString();
        pubName = in.readString();
        advertiserName = in.readString();
        advertiserID = in.readString();
        advertType = in.readString();
        description = in.readString();
        isAdvert = in.readByte() != 0;
        tracking = in.readString();
        bgColour = in.readString();
        bgAlpha = in.readString();
        borderColour = in.readString();
        borderAlpha = in.readString();
        border = in.readByte() != 0;
        downloadedAsync = in.readByte() != 0;
        bitmapFile = in.readString();
    }

    /**
     * Parcelable factory that Android uses to rebuild objects and typed arrays from a Parcel.
     */
    public static final Creator<MediaObject> CREATOR = new Creator<MediaObject>() {
        @Override
        public MediaObject createFromParcel(Parcel in) {
            return new MediaObject(in);
        }

        @Override
        public MediaObject[] newArray(int size) {
            return new MediaObject[size];
        }
    };

    private double x;

    private double y;

    private double width;

    private double height;

    private String file;
    private String fileExt;
    private String source;
    private String target;
    private String editionGuid;

    private Action mAction;
    private String editionName;
    private String pageId;
    private String pubName;
    private String advertiserName;
    private String advertiserID;
    private String advertType;

    private String description;
    private boolean isAdvert;
    private String tracking;
    /**
     * Colours and alphas are kept as the strings given, unparsed; their JSON keys spell colour as
     * bgColor and borderColor.
     */
    private String bgAlpha, bgColour, borderAlpha, borderColour;
    private boolean border;
    private boolean downloadedAsync;

    /**
     * Used by fromString, which fills fields directly afterwards; until then every field holds its
     * Java default.
     */
    public MediaObject() {
    }

    /**
     * Sets every field except readyToRender, bitmapFile, mPageNumber, mAction and url, which keep
     * their defaults until their setters are called.
     */
    public MediaObject(
            String mediaType,
            double x,
            double y,
            double width,
            double height,
            String file,
            String fileExt,
            String source,
            String target,
            String editionGuid,
            String editionName,
            String pageId,
            String pubName,
            String advertiserName,
            String advertiserID,
            String advertType,
            String description,
            boolean isAdvert,
            String tracking,
            String bgColour,
            String bgAlpha,
            String borderColour,
            String borderAlpha,
            boolean border,
            boolean downloadedAsync) {

        this.mMediaType = mediaType;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.file = file;
        this.fileExt = fileExt;
        this.source = source;
        this.target = target;
        this.editionGuid = editionGuid;
        this.editionName = editionName;
        this.pageId = pageId;
        this.pubName = pubName;
        this.advertiserName = advertiserName;
        this.advertiserID = advertiserID;
        this.advertType = advertType;
        this.description = description;
        this.isAdvert = isAdvert;
        this.tracking = tracking;
        this.bgColour = bgColour;
        this.bgAlpha = bgAlpha;
        this.borderColour = borderColour;
        this.borderAlpha = borderAlpha;
        this.border = border;
        this.downloadedAsync = downloadedAsync;
    }

    /**
     * Uses opt lookups, so a missing key yields false, 0 or an empty string instead of failing.
     * Only text that does not parse as a JSON object makes the parse throw; that error is reported
     * and null is returned, so callers must handle a null result. Several keys differ from field
     * names, such as pnum, xpos, desc, eid and pid.
     */
    public static MediaObject fromString(String mediaJson) {

        MediaObject object = new MediaObject();
        try {
            JSONObject json = new JSONObject(mediaJson);

            object.readyToRender = (json.optBoolean("readyToRender"));
            object.bitmapFile = json.optString("bitmapFile");

            object.mPageNumber = (json.optInt("pnum"));
            object.mMediaType = json.optString("type");

            // Positions and sizes are read with optDouble, so fractional values are kept. For
            // example, toString writes width 12.5, which reads back here as 12.5.
            object.x = json.optDouble("xpos", 0);
            object.y = json.optDouble("ypos", 0);
            object.width = json.optDouble("width", 0);
            object.height = json.optDouble("height", 0);
            object.file = json.optString("file");
            object.fileExt = json.optString("fileExt");
            object.source = json.optString("source");
            object.target = json.optString("target");
            object.description = json.optString("desc");
            object.editionGuid = json.optString("eid");
            object.editionName = json.optString("eName");
            object.pageId = json.optString("pid");
            object.pubName = json.optString("pubName");
            object.advertiserName = json.optString("advertiserName");
            object.advertiserID = json.optString("advertiserID");
            object.advertType = json.optString("advertType");

            object.isAdvert = (json.optBoolean("isAdvert"));
            object.tracking = json.optString("tracking");

            // toString omits tracking and these four styling values when they are null, so after
            // such a round trip they read back as empty strings rather than null.
            object.bgAlpha = json.optString("bgAlpha");
            object.bgColour = json.optString("bgColor");
            object.borderAlpha = json.optString("borderAlpha");
            object.borderColour = json.optString("borderColor");
            object.border = (json.optBoolean("border"));

            object.downloadedAsync = (json.optBoolean("downloadedAsync"));

        } catch (Exception e) {
            ContentException reportException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            reportException.setInternalException(e);
            ReaderManager.reportError(reportException);
            return null;
        }

        return object;
    }

    public Action getAction() {
        return mAction;
    }

    public void setAction(Action mAction) {
        this.mAction = mAction;
    }


    public String getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(String bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public String getBgColour() {
        return bgColour;
    }

    public void setBgColour(String bgColour) {
        this.bgColour = bgColour;
    }

    public String getBitmapFile() {
        return bitmapFile;
    }

    public void setBitmapFile(String bitmapFile) {
        this.bitmapFile = bitmapFile;
    }

    public String getBorderAlpha() {
        return borderAlpha;
    }

    public void setBorderAlpha(String borderAlpha) {
        this.borderAlpha = borderAlpha;
    }

    public String getBorderColour() {
        return borderColour;
    }

    public void setBorderColour(String borderColour) {
        this.borderColour = borderColour;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public String getMediaType() {
        return mMediaType;
    }

    public void setMediaType(String mediaType) {
        this.mMediaType = mediaType;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.mPageNumber = pageNumber;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    /**
     * Set only through setUrl and carried by neither the constructors, the JSON form nor the
     * Parcel form, so it is null after each of them until setUrl is called.
     */
    private String url;

    @Override
    public String getDisplayName() {
        // Display name, id, key and url all return this same url field.
        return url;
    }

    @Override
    public String getFileName() {
        return file;
    }

    @Override
    public String getFullPath() {
        // Joins name and extension with a dot, for example file cover and fileExt jpg give
        // cover.jpg; a null part appears as the text null.
        return file + "." + fileExt;
    }

    @Override
    public String getId() {
        return url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getKey() {
        return url;
    }

    @Override
    public String getParentId() {
        // The page number as text, for example page 3 gives "3"; an unset page number gives "0".
        return String.valueOf(getPageNumber());
    }

    @Override
    public String getContentType() {
        // The media type string, the same value getMediaType returns.
        return mMediaType;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public boolean hasBorder() {
        return border;
    }

    public boolean isDownloadedAsync() {
        return downloadedAsync;
    }

    public void setDownloadedAsync(boolean downloadedAsync) {
        this.downloadedAsync = downloadedAsync;
    }

    public boolean isReadyToRender() {
        return readyToRender;
    }

    public void setReadyToRender(boolean readyToRender) {
        this.readyToRender = readyToRender;
    }

    public void setBorder(boolean border) {
        this.border = border;
    }

    /**
     * Writes the keys fromString reads. JSONObject.put rejects NaN or infinite doubles with a
     * JSONException; that failure is reported, and the keys put before it are still returned in
     * the string, so later keys may be absent.
     */
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("readyToRender", readyToRender);
            json.put("bitmapFile", bitmapFile);

            json.put("pnum", mPageNumber);
            json.put("type", mMediaType);

            // Doubles are written here, and fromString reads them back with optDouble, so
            // fractional values survive the round trip.
            json.put("xpos", x);
            json.put("ypos", y);
            json.put("width", width);
            json.put("height", height);

            json.put("file", file);
            json.put("fileExt", fileExt);

            json.put("source", source);
            json.put("target", target);

            json.put("desc", description);
            json.put("eid", editionGuid);
            json.put("eName", editionName);
            json.put("pid", pageId);
            json.put("pubName", pubName);

            json.put("advertiserName", advertiserName);
            json.put("advertiserID", advertiserID);
            json.put("advertType", advertType);

            json.put("isAdvert", isAdvert);

            if (tracking != null) {
                json.put("tracking", tracking);
            }

            if (bgColour != null) {
                json.put("bgColor", bgColour);
            }

            if (bgAlpha != null) {
                json.put("bgAlpha", bgAlpha);
            }

            if (borderColour != null) {
                json.put("borderColor", borderColour);
            }

            if (borderAlpha != null) {
                json.put("borderAlpha", borderAlpha);
            }

            json.put("border", border);
            json.put("downloadedAsync", downloadedAsync);

        } catch (Exception e) {
            ContentException reportException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            reportException.setInternalException(e);
            ReaderManager.reportError(reportException);
        }

        return json.toString();
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; the action is nested through
     * writeParcelable, and each boolean is one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMediaType);
        dest.writeDouble(x);
        dest.writeDouble(y);
        dest.writeParcelable(mAction, flags);
        dest.writeDouble(width);
        dest.writeDouble(height);
        dest.writeString(file);
        dest.writeString(fileExt);
        dest.writeString(source);
        dest.writeString(target);
        dest.writeString(editionGuid);
        dest.writeString(editionName);
        dest.writeString(pageId);
        dest.writeString(pubName);
        dest.writeString(advertiserName);
        dest.writeString(advertiserID);
        dest.writeString(advertType);
        dest.writeString(description);
        dest.writeByte((byte) (isAdvert ? 1 : 0));
        dest.writeString(tracking);
        dest.writeString(bgColour);
        dest.writeString(bgAlpha);
        dest.writeString(borderColour);
        dest.writeString(borderAlpha);
        dest.writeByte((byte) (border ? 1 : 0));
        dest.writeByte((byte) (downloadedAsync ? 1 : 0));
        dest.writeString(bitmapFile);
    }

    /**
     * A media object holds no children, so adding content is always refused with false.
     */
    @Override
    public boolean addContent(IContent content) {
        return false;
    }

    /**
     * No file descriptors are written into the Parcel, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The remaining IContent queries return constants, null for the content directory and page
     * type and false for each flag, regardless of the actual state of the media file.
     */
    @Override
    public String getContentDir() {
        return null;
    }

    @Override
    public String getPageType() {
        return null;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public boolean isBookmarked() {
        return false;
    }

    @Override
    public boolean isDownloaded() {
        return false;
    }

    @Override
    public boolean isEncrypted() {
        return false;
    }

    @Override
    public boolean isFromCache() {
        return false;
    }

    @Override
    public boolean isFromZip() {
        return false;
    }


}
