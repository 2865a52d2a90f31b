/*
 * Extends Feed with a popup's author, body, headline, parent page number, share link and image
 * URL, and carries them across an Android Parcel through CREATOR, the Parcel constructor and
 * writeToParcel. The parent page number also serves as the parent id, and the body serves as the
 * content. Equality first checks for a matching non-empty id and body and otherwise falls back to
 * Feed's equality.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;

import java.util.Objects;

public class PopupContentObject extends Feed {

    private static final String TAG = "PopupContentObject";
    /**
     * Android's Parcel machinery looks up CREATOR to rebuild instances. createFromParcel passes
     * the parcel to the protected constructor, so Feed reads its own part before the popup fields.
     */
    public static final Parcelable.Creator<PopupContentObject> CREATOR = new Parcelable.Creator<PopupContentObject>() {

        @Override
        public PopupContentObject createFromParcel(Parcel source) {
            return new PopupContentObject(source);
        }

        @Override
        public PopupContentObject[] newArray(int size) {
            return new PopupContentObject[size];
        }

    };

    private String mAuthor;
    private String mBody;
    /**
     * Number of the hosting page; getParentId returns it as a decimal string, e.g. 12 becomes
     * "12".
     */
    private int mParentPage;
    private String mHeadline;
    private String mShareLink;
    private String mImageUrl;

    /**
     * Leaves every field null or zero until the setters fill it.
     */
    public PopupContentObject() {}

    /**
     * Reads in exactly the order writeToParcel writes: author, body, headline, parent page, share
     * link, image URL. Headline comes before the parent page here, unlike the field declarations.
     * Reordering one side without the other would shift every later value.
     */
    protected PopupContentObject(Parcel in) {
        super(in);
        mAuthor = in.readString();
        mBody = in.readString();
        mHeadline = in.readString();
        mParentPage = in.readInt();
        mShareLink = in.readString();
        mImageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors.
        return 0;
    }

    @Override
    public String getParentId() {
        return String.valueOf(getParentPage());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Feed's data is written first so that the layout matches the constructor, which calls
        // super(in) before its own reads.
        super.writeToParcel(dest, flags);
        dest.writeString(mAuthor);
        dest.writeString(mBody);
        dest.writeString(mHeadline);
        dest.writeInt(mParentPage);
        dest.writeString(mShareLink);
        dest.writeString(mImageUrl);
    }

    @Override
    public boolean equals(Object obj) {
        try {
            if(obj instanceof PopupContentObject) {
                PopupContentObject f = (PopupContentObject) obj;
                String body = f.getBody();
                String id = f.getId();
                // Matches when the other object has a non-empty body and id and both the ids and
                // the bodies are equal.
                if(!TextUtils.isEmpty(body) && !TextUtils.isEmpty(id) && id.equals(mId) && body.equals(mBody)) {
                    return true;
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        // Non-popup objects, and cases with an empty body or id or a mismatch, are decided by
        // Feed's equality.
        return super.equals(obj);
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String mBody) {
        this.mBody = mBody;
    }

    public String getHeadline() {
        return mHeadline;
    }

    public void setHeadline(String mHeadline) {
        this.mHeadline = mHeadline;
    }

    public int getParentPage() {
        return mParentPage;
    }

    public void setParentPage(int mParentPage) {
        this.mParentPage = mParentPage;
    }

    public String getShareLink() {
        return mShareLink;
    }

    public void setShareLink(String mShareLink) {
        this.mShareLink = mShareLink;
    }
 
    @Override
    public String getContent() {
    	// A popup's content is its body text, so getContent and getBody always return the same
    	// value.
    	return getBody();
    }

    @Override
    public int hashCode() {
        try {
            // Hashes the id alone when it is set, as equals only matches equal ids, on the body
            // check and on the superclass fallback alike; otherwise falls back to the superclass
            // hash.
            if(mId != null) {
                return Objects.hash(mId);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return super.hashCode();
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }
}
