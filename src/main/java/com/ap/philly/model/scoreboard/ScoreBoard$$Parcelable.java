/*
 * Writes a ScoreBoard into an Android Parcel and rebuilds it for the Parceler library. The static
 * write sends the label, the flags, five lists, the event status, the index, the stats event id
 * and the inherited feed item id in one fixed order, and read takes them back in that same order.
 * A change to either method therefore needs the same change in the other. Nested objects go
 * through their own wrappers' write and read with one shared IdentityCollection, so an object that
 * appears in more than one list travels once and returns as a single instance.
 */
package com.ap.philly.model.scoreboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.ap.philly.model.feedItems.FeedItem$$PackageHelper;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScoreBoard$$Parcelable
        implements Parcelable, ParcelWrapper<com.ap.philly.model.scoreboard.ScoreBoard>
{

  private com.ap.philly.model.scoreboard.ScoreBoard scoreBoard$$0;

  public ScoreBoard$$Parcelable(com.ap.philly.model.scoreboard.ScoreBoard scoreBoard$$0) {
    this.scoreBoard$$0 = scoreBoard$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write begins with an empty identity map, so identities from an earlier parcel
    // never carry over.
    ScoreBoard$$Parcelable.write(scoreBoard$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.ap.philly.model.scoreboard.ScoreBoard scoreBoard$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 means this board is new to the identity map; a board already written sends only its key.
    int identity$$0 = identityMap$$0.getKey(scoreBoard$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(scoreBoard$$1));
      parcel$$1.writeString(scoreBoard$$1.scoreBoardLabel);
      parcel$$1.writeInt(scoreBoard$$1.isDoubleheader ? 1 : 0);
      // Each list is written as its size followed by its elements, or as -1 when null. An empty
      // list writes 0, so null and empty survive as different values.
      if (scoreBoard$$1.suspendedResumeDate == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(scoreBoard$$1.suspendedResumeDate.size());
        // If the same StartDate object is in both suspendedResumeDate and startDates, it is
        // written in full only the first time. Its second appearance writes just its key, and read
        // returns that one instance for both lists.
        for (com.ap.philly.model.scoreboard.StartDate startDate$$2 : scoreBoard$$1.suspendedResumeDate) {
          com.ap.philly.model.scoreboard.StartDate$$Parcelable.write(startDate$$2, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      if (scoreBoard$$1.teams == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(scoreBoard$$1.teams.size());
        for (com.ap.philly.model.scoreboard.Teams teams$$2 : scoreBoard$$1.teams) {
          com.ap.philly.model.scoreboard.Teams$$Parcelable.write(teams$$2, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      parcel$$1.writeInt(scoreBoard$$1.isAddGAmeCenter ? 1 : 0);
      if (scoreBoard$$1.inqUpdates == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(scoreBoard$$1.inqUpdates.size());
        for (com.ap.philly.model.scoreboard.InqUpdates inqUpdates$$2 : scoreBoard$$1.inqUpdates) {
          com.ap.philly.model.scoreboard.InqUpdates$$Parcelable.write(inqUpdates$$2, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      if (scoreBoard$$1.startDates == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(scoreBoard$$1.startDates.size());
        for (com.ap.philly.model.scoreboard.StartDate startDate$$3 : scoreBoard$$1.startDates) {
          com.ap.philly.model.scoreboard.StartDate$$Parcelable.write(startDate$$3, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      // The event status uses the same identity map, so it takes part in the same duplicate
      // tracking as the list elements.
      com.ap.philly.model.scoreboard.EventStatus$$Parcelable.write(scoreBoard$$1.eventStatus, parcel$$1, flags$$0, identityMap$$0);
      // index is private in ScoreBoard, so it is read by reflection through InjectionUtil rather
      // than accessed directly.
      parcel$$1.writeInt(InjectionUtil.getField(int.class, com.ap.philly.model.scoreboard.ScoreBoard.class, scoreBoard$$1, "index"));
      if (scoreBoard$$1.scoringSummaries == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(scoreBoard$$1.scoringSummaries.size());
        for (com.ap.philly.model.scoreboard.ScoringSummaries scoringSummaries$$2 : scoreBoard$$1.scoringSummaries) {
          com.ap.philly.model.scoreboard.ScoringSummaries$$Parcelable.write(scoringSummaries$$2, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      parcel$$1.writeInt(scoreBoard$$1.statsEventId);
      // The feed item id lives in FeedItem and is reached through its package helper; as the last
      // value written, it must be the last one read.
      parcel$$1.writeInt(FeedItem$$PackageHelper.accessFeedItem$FG$mFeedItemId(scoreBoard$$1));
    }
  }

  @Override
  public com.ap.philly.model.scoreboard.ScoreBoard getParcel() {
    return scoreBoard$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<ScoreBoard$$Parcelable> CREATOR = new Parcelable.Creator<ScoreBoard$$Parcelable>() {
    @Override
    public ScoreBoard$$Parcelable createFromParcel(Parcel parcel$$2) {
      // A fresh identity map per parcel, matching the one writeToParcel starts with.
      return new ScoreBoard$$Parcelable(ScoreBoard$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public ScoreBoard$$Parcelable[] newArray(int size) {
      return new ScoreBoard$$Parcelable[size];
    }
  };

  public static com.ap.philly.model.scoreboard.ScoreBoard read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A known identity returns the board already rebuilt. A reserved one means its own read is
    // still in progress, so an exception ends the read instead of returning an unfinished object.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ap.philly.model.scoreboard.ScoreBoard) identityMap$$1.get(identity$$1);
    }
    // The board is stored under a reserved key before any nested read, and under the identity from
    // the parcel only after its last field is set.
    int key$$1 = identityMap$$1.reserve();
    com.ap.philly.model.scoreboard.ScoreBoard scoreBoard$$4;
    scoreBoard$$4 = new com.ap.philly.model.scoreboard.ScoreBoard();
    identityMap$$1.put(key$$1, scoreBoard$$4);
    scoreBoard$$4.scoreBoardLabel = parcel$$3.readString();
    // Only 1 restores true, matching the 1 or 0 that write emits.
    scoreBoard$$4.isDoubleheader = parcel$$3.readInt() == 1;
    int size$$3 = parcel$$3.readInt();
    ArrayList<com.ap.philly.model.scoreboard.StartDate> list$$0;
    // A negative size restores null, the marker written for a missing list; 0 gives an empty list,
    // and 3 gives a list of three elements read in turn.
    if (size$$3 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<com.ap.philly.model.scoreboard.StartDate>(size$$3);
      for (int i$$3 = 0; i$$3 < size$$3; i$$3++) {
        com.ap.philly.model.scoreboard.StartDate startDate$$1;
        startDate$$1 = com.ap.philly.model.scoreboard.StartDate$$Parcelable.read(parcel$$3, identityMap$$1);
        list$$0.add(startDate$$1);
      }
    }
    scoreBoard$$4.suspendedResumeDate = list$$0;
    int size$$4 = parcel$$3.readInt();
    ArrayList<com.ap.philly.model.scoreboard.Teams> list$$1;
    if (size$$4 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new ArrayList<com.ap.philly.model.scoreboard.Teams>(size$$4);
      for (int i$$4 = 0; i$$4 < size$$4; i$$4++) {
        com.ap.philly.model.scoreboard.Teams teams$$1;
        teams$$1 = com.ap.philly.model.scoreboard.Teams$$Parcelable.read(parcel$$3, identityMap$$1);
        list$$1.add(teams$$1);
      }
    }
    scoreBoard$$4.teams = list$$1;
    scoreBoard$$4.isAddGAmeCenter = parcel$$3.readInt() == 1;
    int size$$5 = parcel$$3.readInt();
    ArrayList<com.ap.philly.model.scoreboard.InqUpdates> list$$2;
    if (size$$5 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new ArrayList<com.ap.philly.model.scoreboard.InqUpdates>(size$$5);
      for (int i$$5 = 0; i$$5 < size$$5; i$$5++) {
        com.ap.philly.model.scoreboard.InqUpdates inqUpdates$$1;
        inqUpdates$$1 = com.ap.philly.model.scoreboard.InqUpdates$$Parcelable.read(parcel$$3, identityMap$$1);
        list$$2.add(inqUpdates$$1);
      }
    }
    scoreBoard$$4.inqUpdates = list$$2;
    int size$$6 = parcel$$3.readInt();
    ArrayList<com.ap.philly.model.scoreboard.StartDate> list$$3;
    if (size$$6 < 0) {
      list$$3 = null;
    } else {
      list$$3 = new ArrayList<com.ap.philly.model.scoreboard.StartDate>(size$$6);
      for (int i$$6 = 0; i$$6 < size$$6; i$$6++) {
        com.ap.philly.model.scoreboard.StartDate startDate$$2;
        startDate$$2 = com.ap.philly.model.scoreboard.StartDate$$Parcelable.read(parcel$$3, identityMap$$1);
        list$$3.add(startDate$$2);
      }
    }
    scoreBoard$$4.startDates = list$$3;
    scoreBoard$$4.eventStatus = com.ap.philly.model.scoreboard.EventStatus$$Parcelable.read(parcel$$3, identityMap$$1);
    // The private index is set by reflection at the same point in the sequence where write emitted
    // it.
    InjectionUtil.setField(com.ap.philly.model.scoreboard.ScoreBoard.class, scoreBoard$$4, "index", parcel$$3.readInt());
    int size$$7 = parcel$$3.readInt();
    ArrayList<com.ap.philly.model.scoreboard.ScoringSummaries> list$$4;
    if (size$$7 < 0) {
      list$$4 = null;
    } else {
      list$$4 = new ArrayList<com.ap.philly.model.scoreboard.ScoringSummaries>(size$$7);
      for (int i$$7 = 0; i$$7 < size$$7; i$$7++) {
        com.ap.philly.model.scoreboard.ScoringSummaries scoringSummaries$$1;
        scoringSummaries$$1 = com.ap.philly.model.scoreboard.ScoringSummaries$$Parcelable.read(parcel$$3, identityMap$$1);
        list$$4.add(scoringSummaries$$1);
      }
    }
    scoreBoard$$4.scoringSummaries = list$$4;
    scoreBoard$$4.statsEventId = parcel$$3.readInt();
    FeedItem$$PackageHelper.accessFeedItem$FS$mFeedItemId(scoreBoard$$4, parcel$$3.readInt());
    identityMap$$1.put(identity$$1, scoreBoard$$4);
    return scoreBoard$$4;
  }

}
