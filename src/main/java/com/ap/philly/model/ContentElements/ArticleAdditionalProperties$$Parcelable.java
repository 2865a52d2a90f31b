/*
 * Moves an ArticleAdditionalProperties through an Android Parcel. writeToParcel and the CREATOR
 * each start a fresh IdentityCollection and call the static write and read. These handle the two
 * private strings, color first and storyStyle second, and both sides must keep that order. An
 * object met twice in one pass is written once and after that only as its identity number, and
 * read hands back the same instance for it.
 */
package com.ap.philly.model.ContentElements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ArticleAdditionalProperties$$Parcelable
  implements Parcelable, ParcelWrapper<ArticleAdditionalProperties>
{
  private ArticleAdditionalProperties articleAdditionalProperties;
  public static final Parcelable.Creator<ArticleAdditionalProperties$$Parcelable> CREATOR = new Parcelable.Creator<ArticleAdditionalProperties$$Parcelable>() {


public ArticleAdditionalProperties$$Parcelable createFromParcel(Parcel source) {
    return new ArticleAdditionalProperties$$Parcelable(ArticleAdditionalProperties$$Parcelable.read(source, new IdentityCollection()));
}


public ArticleAdditionalProperties$$Parcelable[] newArray(int size) {
    return new ArticleAdditionalProperties$$Parcelable[size];
}
}
;

public ArticleAdditionalProperties$$Parcelable(ArticleAdditionalProperties properties) {
    articleAdditionalProperties = properties;
}


public int describeContents() {
    return 0;
}


public void writeToParcel(Parcel parcel, int flags) {
    write(articleAdditionalProperties, parcel, flags, new IdentityCollection());
}
public static void write(ArticleAdditionalProperties properties, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means the object is not yet written in this pass; a known object costs a single int.
    int identity = identityMap .getKey(properties);
    if (identity != -1) {
        parcel .writeInt(identity);
    } else {
        parcel .writeInt(identityMap .put(properties));
        // The raw fields are written, not the getters' values, so a null storyStyle stays null
        // after the round trip instead of becoming "standard".
        parcel .writeString(InjectionUtil.getField(java.lang.String.class, ArticleAdditionalProperties.class, properties, "color"));
        parcel .writeString(InjectionUtil.getField(java.lang.String.class, ArticleAdditionalProperties.class, properties, "storyStyle"));
    }
}
public ArticleAdditionalProperties getParcel() {
    return articleAdditionalProperties;
}
public static ArticleAdditionalProperties read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity)) {
        if (identityMap .isReserved(identity)) {
            // A reserved number is a reference back to an object that is still being filled in,
            // which read cannot resolve, so it stops with an exception.
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            return ((ArticleAdditionalProperties) identityMap .get(identity));
        }
    } else {
        int reservedKey = identityMap .reserve();
        ArticleAdditionalProperties properties = new ArticleAdditionalProperties();
        identityMap .put(reservedKey, properties);
        // Fields are set by name through InjectionUtil because they are private, so renaming color
        // or storyStyle fails only at run time.
        InjectionUtil.setField(ArticleAdditionalProperties.class, properties, "color", parcel .readString());
        InjectionUtil.setField(ArticleAdditionalProperties.class, properties, "storyStyle", parcel .readString());
        identityMap .put(identity, properties);
        return properties;
    }
}
}
