/*
 * Keeps the range ends as the strings they arrived as, with no date parsing, and carries them
 * through a Parcel in the order from then to.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The dates whose data a consent covers.
 */
public class FIDataRange implements Parcelable {

    private String from;
    private String to;

    /**
     * Reads from before to, as writeToParcel writes them; swapping either side would reverse the
     * range after a round trip.
     */
    protected FIDataRange(Parcel in) {
        from = in.readString();
        to = in.readString();
    }

    public static final Creator<FIDataRange> CREATOR = new Creator<FIDataRange>() {
        @Override
        public FIDataRange createFromParcel(Parcel in) {
            return new FIDataRange(in);
        }

        @Override
        public FIDataRange[] newArray(int size) {
            return new FIDataRange[size];
        }
    };

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    @Override
    public String toString() {
        return "FIDataRange{" +
                "from='" + from + '\'' +
                ", to='" + to + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(from);
        dest.writeString(to);
    }
}
