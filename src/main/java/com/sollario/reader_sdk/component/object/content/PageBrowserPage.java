/*
 * Carries one page entry (id, page number, name, url, encryption flag and display name) in public
 * fields, and can pass between Android components as a Parcelable.
 */
package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;

public class PageBrowserPage implements Parcelable {

    public String id,name,url,displayName;
    public boolean isEncrypted;
    public int number;

    /**
     * Leaves every field null, zero or false, for callers that assign the public fields directly.
     */
    public PageBrowserPage(){}

    public PageBrowserPage(String id, int number, String name, String url, boolean isEncrypted, String displayName) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.url = url;
        this.isEncrypted = isEncrypted;
        this.displayName = displayName;
    }

    /**
     * Reads id, number, name, url, the encryption byte and display name in the same order
     * writeToParcel writes them; any change on one side must be mirrored on the other. Any nonzero
     * byte is read back as encrypted.
     */
    protected PageBrowserPage(Parcel in) {
        id = in.readString();
        number = in.readInt();
        name = in.readString();
        url = in.readString();
        isEncrypted = in.readByte() != 0;
        displayName = in.readString();
    }

    public static final Creator<PageBrowserPage> CREATOR = new Creator<PageBrowserPage>() {
        @Override
        public PageBrowserPage createFromParcel(Parcel in) {
            return new PageBrowserPage(in);
        }

        @Override
        public PageBrowserPage[] newArray(int size) {
            return new PageBrowserPage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(number);
        dest.writeString(name);
        dest.writeString(url);
        // The boolean is stored as a single byte, 1 for encrypted and 0 otherwise.
        dest.writeByte((byte) (isEncrypted ? 1 : 0));
        dest.writeString(displayName);
    }
}
