/*
 * Writes an EventStatus into an Android Parcel and rebuilds it for the Parceler library. Its
 * static write and read exchange the seven fields as strings and ints in one fixed order, with the
 * boolean sent as 1 or 0. Both share an IdentityCollection with callers such as
 * ScoreBoard$$Parcelable, so an instance met twice is kept as one object.
 */
package com.ap.philly.model.scoreboard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventStatus$$Parcelable
        implements Parcelable, ParcelWrapper<com.ap.philly.model.scoreboard.EventStatus>
{

  private com.ap.philly.model.scoreboard.EventStatus eventStatus$$0;

  public EventStatus$$Parcelable(com.ap.philly.model.scoreboard.EventStatus eventStatus$$0) {
    this.eventStatus$$0 = eventStatus$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    EventStatus$$Parcelable.write(eventStatus$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.ap.philly.model.scoreboard.EventStatus eventStatus$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 means this instance has not been written in the current pass; otherwise only its earlier
    // key goes out.
    int identity$$0 = identityMap$$0.getKey(eventStatus$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(eventStatus$$1));
      // The Parcel carries no field names, so this order must match the reads in read one for one.
      parcel$$1.writeString(eventStatus$$1.reason);
      parcel$$1.writeInt(eventStatus$$1.period);
      parcel$$1.writeString(eventStatus$$1.inningDivision);
      parcel$$1.writeInt(eventStatus$$1.eventStatusId);
      parcel$$1.writeInt(eventStatus$$1.inning);
      parcel$$1.writeString(eventStatus$$1.name);
      // isActive is stored as an int: true writes 1 and false writes 0, and read treats only 1 as
      // true.
      parcel$$1.writeInt(eventStatus$$1.isActive ? 1 : 0);
    }
  }

  @Override
  public com.ap.philly.model.scoreboard.EventStatus getParcel() {
    return eventStatus$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<EventStatus$$Parcelable> CREATOR = new Parcelable.Creator<EventStatus$$Parcelable>() {
    @Override
    public EventStatus$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new EventStatus$$Parcelable(EventStatus$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public EventStatus$$Parcelable[] newArray(int size) {
      return new EventStatus$$Parcelable[size];
    }
  };

  public static com.ap.philly.model.scoreboard.EventStatus read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved identity means this object's read has started but not finished, so the loop is
      // reported with an exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ap.philly.model.scoreboard.EventStatus) identityMap$$1.get(identity$$1);
    }
    int key$$1 = identityMap$$1.reserve();
    com.ap.philly.model.scoreboard.EventStatus eventStatus$$4;
    eventStatus$$4 = new com.ap.philly.model.scoreboard.EventStatus();
    // Registered under the reserved key before the fields are read, and under the parcel's
    // identity only at the end.
    identityMap$$1.put(key$$1, eventStatus$$4);
    eventStatus$$4.reason = parcel$$3.readString();
    eventStatus$$4.period = parcel$$3.readInt();
    eventStatus$$4.inningDivision = parcel$$3.readString();
    eventStatus$$4.eventStatusId = parcel$$3.readInt();
    eventStatus$$4.inning = parcel$$3.readInt();
    eventStatus$$4.name = parcel$$3.readString();
    eventStatus$$4.isActive = parcel$$3.readInt() == 1;
    identityMap$$1.put(identity$$1, eventStatus$$4);
    return eventStatus$$4;
  }

}
