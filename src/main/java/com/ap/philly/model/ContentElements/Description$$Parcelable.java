/*
 * Sends a Description through an Android Parcel as its identity number followed by the basic
 * string. Each pass starts a fresh IdentityCollection, so a Description reached twice in one pass
 * is written once and read back as one instance.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Description$$Parcelable
  implements Parcelable, ParcelWrapper<Description>
{
  private Description description;
  public static final Parcelable.Creator<Description$$Parcelable> CREATOR = new Parcelable.Creator<Description$$Parcelable>() {


public Description$$Parcelable createFromParcel(Parcel source) {
    return new Description$$Parcelable(Description$$Parcelable.read(source, new IdentityCollection()));
}


public Description$$Parcelable[] newArray(int size) {
    return new Description$$Parcelable[size];
}
}
;

public Description$$Parcelable(Description wrapped) {
    description = wrapped;
}


public int describeContents() {
    return 0;
}


public void writeToParcel(Parcel parcel, int flags) {
    write(description, parcel, flags, new IdentityCollection());
}
public static void write(Description description, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap .getKey(description);
    if (identity != -1) {
        parcel .writeInt(identity);
    } else {
        parcel .writeInt(identityMap .put(description));
        // basic is package-visible, so it is read directly without InjectionUtil. A null goes
        // across as null, not as the getter's empty string.
        parcel .writeString(description.basic);
    }
}
public Description getParcel() {
    return description;
}
public static Description read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity)) {
        if (identityMap .isReserved(identity)) {
            // A reserved number points back to a Description that is still being read, so
            // deserialization cannot continue.
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            return ((Description) identityMap .get(identity));
        }
    } else {
        int reservedKey = identityMap .reserve();
        Description description = new Description();
        identityMap .put(reservedKey, description);
        // The entry under the stream's number is added only after basic is read, so later
        // references in the same parcel resolve to this object.
        description.basic = parcel .readString();
        identityMap .put(identity, description);
        return description;
    }
}
}
