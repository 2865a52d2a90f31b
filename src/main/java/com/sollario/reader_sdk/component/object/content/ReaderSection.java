package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * A section of an edition: its name and the page it starts on (target, as text and as a number).
 */
public class ReaderSection implements Parcelable, Serializable {

    public String name;
    public String target;
    public int startPage;

    public ReaderSection() {
    }

    public ReaderSection(ReaderSection other) {
        name = other.name;
        target = other.target;
        startPage = other.startPage;
    }

    protected ReaderSection(Parcel in) {
        name = in.readString();
        target = in.readString();
        startPage = in.readInt();
    }

    public static final Creator<ReaderSection> CREATOR = new Creator<ReaderSection>() {
        @Override
        public ReaderSection createFromParcel(Parcel in) {
            return new ReaderSection(in);
        }

        @Override
        public ReaderSection[] newArray(int size) {
            return new ReaderSection[size];
        }
    };

    /** By value, as ReaderEdition's equals and hashCode compare an edition's sections. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReaderSection that = (ReaderSection) o;
        return startPage == that.startPage && Objects.equals(name, that.name) && Objects.equals(target, that.target);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, target, startPage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(target);
        dest.writeInt(startPage);
    }
}
