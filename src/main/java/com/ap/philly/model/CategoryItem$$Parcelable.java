/*
 * Writes a CategoryItem and its nested children into an Android Parcel and rebuilds it. Parceler's
 * IdentityCollection lets an instance that appears twice be written once and referenced by its key
 * afterwards. write and read must visit the fields in exactly the same order, because a Parcel
 * carries no field names. writeToParcel drives write, and CREATOR drives read when the system
 * unparcels.
 */
package com.ap.philly.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class CategoryItem$$Parcelable
    implements Parcelable, ParcelWrapper<CategoryItem>
{

  private CategoryItem categoryItem$$13;

  public CategoryItem$$Parcelable(CategoryItem categoryItem$$14) {
    categoryItem$$13 = categoryItem$$14;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(categoryItem$$13, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes either the key of an instance already written, or a new key followed by every field.
   * The reader tells the two cases apart by whether it has already seen the key.
   */
  public static void write(CategoryItem categoryItem$$8, Parcel parcel$$4, int flags$$0, IdentityCollection parcellables$$4) {
    int key$$13 = parcellables$$4 .getKey(categoryItem$$8);
    if (key$$13 != -1) {
      parcel$$4 .writeInt(key$$13);
    } else {
      parcel$$4 .writeInt(parcellables$$4 .put(categoryItem$$8));
      // Booleans travel as the int 1 or 0, and read treats only 1 as true.
      parcel$$4 .writeInt(((categoryItem$$8.isExpanded)?1 :0));
      parcel$$4 .writeInt(categoryItem$$8.viewCounts);
      parcel$$4 .writeInt(categoryItem$$8.orderNum);
      parcel$$4 .writeString(categoryItem$$8.title);
      parcel$$4 .writeString(categoryItem$$8.url);
      parcel$$4 .writeInt(categoryItem$$8.highlight);
      parcel$$4 .writeInt(categoryItem$$8.highlightOrder);
      parcel$$4 .writeString(categoryItem$$8.textOnly);
      // -1 marks a null children list. An empty list is different: it writes a size of 0 and no
      // items.
      if (categoryItem$$8.children == null) {
        parcel$$4 .writeInt(-1);
      } else {
        parcel$$4 .writeInt(categoryItem$$8.children.size());
        for (CategoryItem item$$2 : categoryItem$$8 .children) {
          // Each child recurses with the same IdentityCollection, so a child that appears more
          // than once is written once.
          CategoryItem$$Parcelable.write(item$$2, parcel$$4, flags$$0, parcellables$$4);
        }
      }
      parcel$$4 .writeString(categoryItem$$8 .imageUrl);
      parcel$$4 .writeInt(categoryItem$$8 .isSport?1 :0);
      parcel$$4 .writeString(categoryItem$$8 .key);
      parcel$$4 .writeInt(categoryItem$$8 .isClonedFromParentSection?1 :0);
    }
  }

  @Override
  public CategoryItem getParcel() {
    return categoryItem$$13;
  }

  /**
   * Reads a key and returns the already-built instance if the key is known. Otherwise it builds a
   * new CategoryItem field by field, in the same order write used.
   */
  public static CategoryItem read(Parcel parcel$$9, IdentityCollection parcellables$$11) {
    int id$$3 = parcel$$9 .readInt();
    if (parcellables$$11 .containsKey(id$$3)) {
      if (parcellables$$11 .isReserved(id$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CategoryItem) parcellables$$11 .get(id$$3);
    }
    // The new item is registered under a reserved key before its fields and children are read.
    // Once complete, it is filed under the key read from the parcel.
    int key$$17 = parcellables$$11 .reserve();
    CategoryItem categoryItem$$10 = new CategoryItem();
    parcellables$$11 .put(key$$17, categoryItem$$10);
    categoryItem$$10 .isExpanded = ((parcel$$9 .readInt()==1));
    categoryItem$$10 .viewCounts = parcel$$9 .readInt();
    categoryItem$$10 .orderNum = parcel$$9 .readInt();
    categoryItem$$10 .title = parcel$$9 .readString();
    categoryItem$$10 .url = parcel$$9 .readString();
    categoryItem$$10 .highlight = parcel$$9 .readInt();
    categoryItem$$10 .highlightOrder = parcel$$9 .readInt();
    categoryItem$$10 .textOnly = parcel$$9 .readString();
    // A negative size restores a null children list; otherwise exactly that many items are read
    // recursively.
    int size$$3 = parcel$$9 .readInt();
    List<CategoryItem> list$$1;
    if (size$$3<0) {
      list$$1 = null;
    } else {
      list$$1 = new ArrayList<CategoryItem>(size$$3);
      for (int i$$5 = 0; i$$5<size$$3; i$$5++) {
        CategoryItem item$$4 = CategoryItem$$Parcelable.read(parcel$$9, parcellables$$11);
        list$$1 .add(item$$4);
      }
    }
    categoryItem$$10 .children = list$$1;
    categoryItem$$10 .imageUrl = parcel$$9 .readString();
    categoryItem$$10 .isSport = ((parcel$$9 .readInt()==1));
    categoryItem$$10 .key = parcel$$9 .readString();
    categoryItem$$10 .isClonedFromParentSection = ((parcel$$9 .readInt()==1));
    parcellables$$11 .put(id$$3, categoryItem$$10);
    return categoryItem$$10;
  }

  @Override
  public int describeContents() {
    // Returns 0 because only ints and strings are written, with no file descriptors.
    return 0;
  }

  public static final Parcelable.Creator<CategoryItem$$Parcelable> CREATOR = new Parcelable.Creator<CategoryItem$$Parcelable>() {


    @Override
    public CategoryItem$$Parcelable[] newArray(int size$$3) {
      return new CategoryItem$$Parcelable[size$$3];
    }

    @Override
    public CategoryItem$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each top-level unparcel starts a fresh IdentityCollection, matching the fresh one
      // writeToParcel uses, so keys are resolved only within one parcel.
      return new CategoryItem$$Parcelable(CategoryItem$$Parcelable.read(parcel$$3, new IdentityCollection()));
    }

  }
  ;

}
