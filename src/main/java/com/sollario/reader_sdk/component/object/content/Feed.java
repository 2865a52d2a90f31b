package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;

import java.nio.charset.StandardCharsets;

/**
 * A downloaded text document (JSON config, edition or article list ...).
 */
public class Feed extends SimpleContent<String> {

    public static final Parcelable.Creator<Feed> CREATOR = new Parcelable.Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel in) {
            return new Feed(in);
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };

    public Feed() {
    }

    /** The text of the download, read as UTF-8. */
    public Feed(CachedObject object) {
        super(object);
        if (object.data != null) mContent = new String(object.data, StandardCharsets.UTF_8);
    }

    protected Feed(Parcel in) {
        super(in);
        mContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mContent);
    }

    /** A feed stands alone. */
    @Override
    public String getParentId() {
        return null;
    }
}
