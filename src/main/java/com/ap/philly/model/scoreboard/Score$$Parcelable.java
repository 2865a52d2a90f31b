/*
 * Writes a Score into an Android Parcel and rebuilds it for the Parceler library: first the
 * summary text, then the nested ScoreTime through ScoreTime$$Parcelable using the same
 * IdentityCollection. writeToParcel and the CREATOR each begin a fresh identity map, while the
 * static write and read let an enclosing wrapper pass in its own.
 */
package com.ap.philly.model.scoreboard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Score$$Parcelable
        implements Parcelable, ParcelWrapper<com.ap.philly.model.scoreboard.Score>
{

  private com.ap.philly.model.scoreboard.Score score$$0;

  public Score$$Parcelable(com.ap.philly.model.scoreboard.Score score$$0) {
    this.score$$0 = score$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    Score$$Parcelable.write(score$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.ap.philly.model.scoreboard.Score score$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A key other than -1 means this Score was already written in this pass, so only the key is
    // stored and read returns the same instance.
    int identity$$0 = identityMap$$0.getKey(score$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(score$$1));
      // summaryText is written before scoreTime, and read must take them in that same order.
      parcel$$1.writeString(score$$1.summaryText);
      com.ap.philly.model.scoreboard.ScoreTime$$Parcelable.write(score$$1.scoreTime, parcel$$1, flags$$0, identityMap$$0);
    }
  }

  @Override
  public com.ap.philly.model.scoreboard.Score getParcel() {
    return score$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<Score$$Parcelable> CREATOR = new Parcelable.Creator<Score$$Parcelable>() {
    @Override
    public Score$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Score$$Parcelable(Score$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Score$$Parcelable[] newArray(int size) {
      return new Score$$Parcelable[size];
    }
  };

  public static com.ap.philly.model.scoreboard.Score read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key means this Score's read is still in progress further up the stack; it
      // cannot be returned complete, so reading stops with an exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ap.philly.model.scoreboard.Score) identityMap$$1.get(identity$$1);
    }
    int key$$1 = identityMap$$1.reserve();
    com.ap.philly.model.scoreboard.Score score$$2;
    score$$2 = new com.ap.philly.model.scoreboard.Score();
    // Registered under a reserved key before the nested ScoreTime read, then under the parcel's
    // identity after both fields are set.
    identityMap$$1.put(key$$1, score$$2);
    score$$2.summaryText = parcel$$3.readString();
    score$$2.scoreTime = com.ap.philly.model.scoreboard.ScoreTime$$Parcelable.read(parcel$$3, identityMap$$1);
    identityMap$$1.put(identity$$1, score$$2);
    return score$$2;
  }

}
