/*
 * Flattens a VideoElement into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection to track which instances this pass has already handled. writeToParcel and
 * CREATOR each start a fresh collection and then call the static write and read, which also pass
 * that collection on to the nested wrappers. Each record opens with an int key, and an instance
 * already handled is sent as that key alone. write and read must visit the fields in exactly the
 * same order, because the Parcel carries no field names.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VideoElement$$Parcelable implements Parcelable, ParcelWrapper<com.ap.philly.model.ContentElements.VideoElement> {

    private com.ap.philly.model.ContentElements.VideoElement videoElement;

    public VideoElement$$Parcelable(com.ap.philly.model.ContentElements.VideoElement element) {
        videoElement = element;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(videoElement, parcel, flags, new IdentityCollection());
    }

    public static void write(com.ap.philly.model.ContentElements.VideoElement element, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an element not yet written in this pass; any other value is written
        // by itself, and the reader resolves it to the object it already rebuilt.
        int identity = identityMap.getKey(element);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the element and returns its new key, which goes out ahead of every
            // field.
            parcel.writeInt(identityMap.put(element));
            Subtitles$$Parcelable.write(element.subtitles, parcel, flags, identityMap);
            VideoDistributor$$Parcelable.write(element.videoDistributor, parcel, flags, identityMap);
            parcel.writeString(element.videoType);
            ImageCredits$$Parcelable.write(element.imageCredits, parcel, flags, identityMap);
            // A null list is written as the count -1 so read can tell it from an empty list. A
            // list of two streams gives 2 followed by two Streams records.
            if (element.streams == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(element.streams.size());
                for (Streams elementSource : element.streams) {
                    Streams$$Parcelable.write(elementSource, parcel, flags, identityMap);
                }
            }
            Description$$Parcelable.write(element.description, parcel, flags, identityMap);
            parcel.writeString(element.videoId);
            PromoImage$$Parcelable.write(element.promoImage, parcel, flags, identityMap);
            VideoSource$$Parcelable.write(element.videoSource, parcel, flags, identityMap);
            Headlines$$Parcelable.write(element.headlines, parcel, flags, identityMap);
            VideoAdditionalProperties$$Parcelable.write(element.videoAdditionalProperties, parcel, flags, identityMap);
            parcel.writeString(element.imageUrl);
            parcel.writeString(element.key);
            parcel.writeString(element.videoDish);
            // id and type are not declared in VideoElement, so they come from its superclass.
            parcel.writeString(element.id);
            parcel.writeString(element.type);
        }
    }

    @Override
    public com.ap.philly.model.ContentElements.VideoElement getParcel() {
        return videoElement;
    }

    public static final Creator<com.ap.philly.model.ContentElements.VideoElement$$Parcelable> CREATOR = new Creator<com.ap.philly.model.ContentElements.VideoElement$$Parcelable>() {
        @Override
        public com.ap.philly.model.ContentElements.VideoElement$$Parcelable createFromParcel(Parcel parcel) {
            // Each call starts a new collection, so keys from another parcel cannot resolve here.
            return new com.ap.philly.model.ContentElements.VideoElement$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.ap.philly.model.ContentElements.VideoElement$$Parcelable[] newArray(int size) {
            return new com.ap.philly.model.ContentElements.VideoElement$$Parcelable[size];
        }
    };

    public static com.ap.philly.model.ContentElements.VideoElement read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key means the instance was already rebuilt, and that same object is returned. A
        // key that is only reserved belongs to an instance still being built, so read throws
        // rather than hand back an empty slot.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.ap.philly.model.ContentElements.VideoElement) identityMap.get(identity);
        }
        // The slot is reserved and filled with the empty element before any field is read. Once
        // every field is set, the element is also stored under the key read from the parcel.
        int reservation = identityMap.reserve();
        com.ap.philly.model.ContentElements.VideoElement element;
        element = new com.ap.philly.model.ContentElements.VideoElement();
        identityMap.put(reservation, element);
        element.subtitles = Subtitles$$Parcelable.read(parcel, identityMap);
        element.videoDistributor = VideoDistributor$$Parcelable.read(parcel, identityMap);
        element.videoType = parcel.readString();
        element.imageCredits = ImageCredits$$Parcelable.read(parcel, identityMap);
        int size = parcel.readInt();
        ArrayList<Streams> list;
        // A negative count, such as write's -1, restores null in place of the constructor's empty
        // list. Otherwise the list is presized and filled with exactly that many Streams records.
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<Streams>(size);
            for (int i = 0; i < size; i++) {
                list.add(Streams$$Parcelable.read(parcel, identityMap));
            }
        }
        element.streams = list;
        element.description = Description$$Parcelable.read(parcel, identityMap);
        element.videoId = parcel.readString();
        element.promoImage = PromoImage$$Parcelable.read(parcel, identityMap);
        element.videoSource = VideoSource$$Parcelable.read(parcel, identityMap);
        element.headlines = Headlines$$Parcelable.read(parcel, identityMap);
        element.videoAdditionalProperties = VideoAdditionalProperties$$Parcelable.read(parcel, identityMap);
        element.imageUrl = parcel.readString();
        element.key = parcel.readString();
        element.videoDish = parcel.readString();
        element.id = parcel.readString();
        element.type = parcel.readString();
        identityMap.put(identity, element);
        return element;
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
