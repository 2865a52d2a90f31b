/*
 * Moves an AdvertisementElement through an Android Parcel. writeToParcel and the CREATOR each
 * start a fresh IdentityCollection and then call the static write and read. Those two must keep
 * the same field order: identity number, isFirstAds, adsPosition, then the id and type inherited
 * from StoryContentElement. An object already met in the same pass is sent as its identity number
 * alone, so shared references come back as one instance.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AdvertisementElement$$Parcelable
  implements Parcelable, ParcelWrapper<AdvertisementElement>
{
  private AdvertisementElement advertisementElement;
  public static final Parcelable.Creator<AdvertisementElement$$Parcelable> CREATOR = new Parcelable.Creator<AdvertisementElement$$Parcelable>() {


public AdvertisementElement$$Parcelable createFromParcel(Parcel source) {
    return new AdvertisementElement$$Parcelable(AdvertisementElement$$Parcelable.read(source, new IdentityCollection()));
}


public AdvertisementElement$$Parcelable[] newArray(int size) {
    return new AdvertisementElement$$Parcelable[size];
}
}
;

public AdvertisementElement$$Parcelable(AdvertisementElement element) {
    advertisementElement = element;
}


public int describeContents() {
    return 0;
}


public void writeToParcel(Parcel parcel, int flags) {
    write(advertisementElement, parcel, flags, new IdentityCollection());
}
public static void write(AdvertisementElement element, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet written in this pass. For a known object, only its
    // number is written, and read returns the earlier instance.
    int identity = identityMap .getKey(element);
    if (identity != -1) {
        parcel .writeInt(identity);
    } else {
        parcel .writeInt(identityMap .put(element));
        // The boolean travels as an int, 1 for true and 0 for false. The private fields are
        // reached by name, so renaming them in AdvertisementElement fails only at run time.
        parcel .writeInt(InjectionUtil.getField(boolean .class, AdvertisementElement.class, element, "isFirstAds")?1 : 0);
        parcel .writeInt(InjectionUtil.getField(int.class, AdvertisementElement.class, element, "adsPosition"));
        parcel .writeString(((StoryContentElement) element).id);
        parcel .writeString(((StoryContentElement) element).type);
    }
}
public AdvertisementElement getParcel() {
    return advertisementElement;
}
public static AdvertisementElement read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity)) {
        if (identityMap .isReserved(identity)) {
            // A reserved number belongs to an object whose fields are still being read, so there
            // is no finished instance to return.
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            return ((AdvertisementElement) identityMap .get(identity));
        }
    } else {
        int reservedKey = identityMap .reserve();
        AdvertisementElement element = new AdvertisementElement();
        identityMap .put(reservedKey, element);
        InjectionUtil.setField(AdvertisementElement.class, element, "isFirstAds", Boolean.valueOf(parcel .readInt()==1));
        InjectionUtil.setField(AdvertisementElement.class, element, "adsPosition", Integer.valueOf(parcel .readInt()));
        ((StoryContentElement) element).id = parcel .readString();
        ((StoryContentElement) element).type = parcel .readString();
        identityMap .put(identity, element);
        return element;
    }
}
}
