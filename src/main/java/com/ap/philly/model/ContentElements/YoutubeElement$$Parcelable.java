/*
 * Writes a YoutubeElement to an Android Parcel and rebuilds it with Parceler's IdentityCollection,
 * so an element seen earlier in the same pass is sent as its int key alone. A new element's record
 * is the key, then content, thumbnailUrl and the inherited id and type as strings. read must take
 * them in that order, since the Parcel holds no field names. writeToParcel and CREATOR each start
 * a fresh collection.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class YoutubeElement$$Parcelable implements Parcelable, ParcelWrapper<com.ap.philly.model.ContentElements.YoutubeElement> {

    private com.ap.philly.model.ContentElements.YoutubeElement youtubeElement;

    public YoutubeElement$$Parcelable(com.ap.philly.model.ContentElements.YoutubeElement element) {
        youtubeElement = element;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(youtubeElement, parcel, flags, new IdentityCollection());
    }

    public static void write(com.ap.philly.model.ContentElements.YoutubeElement element, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks an element not yet written in this pass; otherwise its earlier key is enough
        // for the reader.
        int identity = identityMap.getKey(element);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(element));
            parcel.writeString(element.content);
            parcel.writeString(element.thumbnailUrl);
            // id and type are not declared in YoutubeElement, so they come from its superclass.
            parcel.writeString(element.id);
            parcel.writeString(element.type);
        }
    }

    @Override
    public com.ap.philly.model.ContentElements.YoutubeElement getParcel() {
        return youtubeElement;
    }

    public static final Creator<com.ap.philly.model.ContentElements.YoutubeElement$$Parcelable> CREATOR = new Creator<com.ap.philly.model.ContentElements.YoutubeElement$$Parcelable>() {
        @Override
        public com.ap.philly.model.ContentElements.YoutubeElement$$Parcelable createFromParcel(Parcel parcel) {
            return new com.ap.philly.model.ContentElements.YoutubeElement$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.ap.philly.model.ContentElements.YoutubeElement$$Parcelable[] newArray(int size) {
            return new com.ap.philly.model.ContentElements.YoutubeElement$$Parcelable[size];
        }
    };

    public static com.ap.philly.model.ContentElements.YoutubeElement read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means that instance is still being built, so deserialization stops
            // with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.ap.philly.model.ContentElements.YoutubeElement) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        com.ap.philly.model.ContentElements.YoutubeElement element;
        element = new com.ap.philly.model.ContentElements.YoutubeElement();
        // The empty element fills its reserved slot before any string is read, and is stored under
        // the parcel's key once all four are set.
        identityMap.put(reservation, element);
        element.content = parcel.readString();
        element.thumbnailUrl = parcel.readString();
        element.id = parcel.readString();
        element.type = parcel.readString();
        identityMap.put(identity, element);
        return element;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
