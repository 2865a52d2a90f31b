/*
 * Lets a NewsletterSaveState be written to and rebuilt from an Android Parcel through the Parceler
 * library. write records an identity number for the object and, the first time that object
 * appears, five private fields read by reflection. The order is email, tap flag, selection,
 * message and keyboard flag. read consumes the values in exactly that order, so the two methods
 * must be changed together. An IdentityCollection shared across one write or read lets an object
 * seen again be stored as its number alone.
 */
package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewsletterSaveState$$Parcelable
    implements Parcelable, ParcelWrapper<com.ap.philly.model.NewsletterSaveState>
{

  private com.ap.philly.model.NewsletterSaveState newsletterSaveState$$0;

  /**
   * Wraps the instance that writeToParcel will send and getParcel will return.
   */
  public NewsletterSaveState$$Parcelable(com.ap.philly.model.NewsletterSaveState newsletterSaveState$$2) {
    newsletterSaveState$$0 = newsletterSaveState$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(newsletterSaveState$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.ap.philly.model.NewsletterSaveState newsletterSaveState$$1, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey returns -1 for an object not yet written in this pass.
    int identity$$0 = identityMap$$0 .getKey(newsletterSaveState$$1);
    if (identity$$0 != -1) {
      // For a repeat, only the number is written; the reader maps it back to the object it already
      // built.
      parcel$$3.writeInt(identity$$0);
    } else {
      // put assigns a new identity number, which is written ahead of the fields.
      parcel$$3.writeInt(identityMap$$0.put(newsletterSaveState$$1));
      parcel$$3.writeString(InjectionUtil.getField(java.lang.String.class, com.ap.philly.model.NewsletterSaveState.class, newsletterSaveState$$1, "edtEmail"));
      // Booleans are stored as ints, 1 for true and 0 for false.
      parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.ap.philly.model.NewsletterSaveState.class, newsletterSaveState$$1, "isTapEditText") ? 1 : 0);
      parcel$$3.writeInt(InjectionUtil.getField(int.class, com.ap.philly.model.NewsletterSaveState.class, newsletterSaveState$$1, "selection"));
      com.ap.philly.Views.ContentElements.NewsletterSignup.Message message$$1 = InjectionUtil.getField(com.ap.philly.Views.ContentElements.NewsletterSignup.Message.class, com.ap.philly.model.NewsletterSaveState.class, newsletterSaveState$$1, "message");
      // The enum is stored by name, and null is written as a null string so it round-trips.
      parcel$$3.writeString(message$$1 == null?null:message$$1.name());
      parcel$$3.writeInt(InjectionUtil.getField(boolean.class, com.ap.philly.model.NewsletterSaveState.class, newsletterSaveState$$1, "isKeyboardShowing") ? 1 : 0);
    }
  }

  @Override
  public com.ap.philly.model.NewsletterSaveState getParcel() {
    return newsletterSaveState$$0;
  }

  public static final Parcelable.Creator<com.ap.philly.model.NewsletterSaveState$$Parcelable> CREATOR = new Parcelable.Creator<com.ap.philly.model.NewsletterSaveState$$Parcelable>() {


    @Override
    public com.ap.philly.model.NewsletterSaveState$$Parcelable[] newArray(int size) {
      return new com.ap.philly.model.NewsletterSaveState$$Parcelable[size];
    }

    @Override
    public com.ap.philly.model.NewsletterSaveState$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new com.ap.philly.model.NewsletterSaveState$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }
  };

  public static com.ap.philly.model.NewsletterSaveState read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$5.readInt();
    // A number already in the map refers to an object rebuilt earlier in this read.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        // A reserved number belongs to an object still being built, so a reference to it cannot be
        // resolved.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ap.philly.model.NewsletterSaveState) identityMap$$1.get(identity$$1);
    }
    // Reserves a slot and stores the empty instance before any fields are read.
    int key$$12 = identityMap$$1.reserve();
    com.ap.philly.model.NewsletterSaveState newsletterSaveState$$3 = new com.ap.philly.model.NewsletterSaveState();
    identityMap$$1.put(key$$12, newsletterSaveState$$3);
    InjectionUtil.setField(com.ap.philly.model.NewsletterSaveState.class, newsletterSaveState$$3, "edtEmail", parcel$$5.readString());
    boolean boolean$$0 = parcel$$5.readInt() == 1;
    InjectionUtil.setField(com.ap.philly.model.NewsletterSaveState.class, newsletterSaveState$$3, "isTapEditText", boolean$$0);
    InjectionUtil.setField(com.ap.philly.model.NewsletterSaveState.class, newsletterSaveState$$3, "selection", parcel$$5.readInt());
    String enum$$0 = parcel$$5.readString();
    // Enum.valueOf throws IllegalArgumentException if the stored name is not a constant of
    // Message.
    InjectionUtil.setField(com.ap.philly.model.NewsletterSaveState.class, newsletterSaveState$$3, "message", enum$$0 == null?null:Enum.valueOf(com.ap.philly.Views.ContentElements.NewsletterSignup.Message.class, enum$$0));
    boolean boolean$$1 = parcel$$5.readInt() == 1;
    InjectionUtil.setField(com.ap.philly.model.NewsletterSaveState.class, newsletterSaveState$$3, "isKeyboardShowing", boolean$$1);
    // Records the object under the number read from the stream, so later references to that number
    // return this object.
    identityMap$$1.put(identity$$1, newsletterSaveState$$3);
    return newsletterSaveState$$3;
  }

}
