/*
 * Wraps a status flag and a list of Fip entries so the whole list can pass through a Parcel in one
 * piece. The flag goes first as a byte and the list follows as a typed list. The Parcel
 * constructor reads them back in the same order, using Fip.CREATOR for each entry.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FipList implements Parcelable {

    private boolean status;
    private List<Fip> fipList;

    protected FipList(Parcel in) {
        status = in.readByte() != 0;
        fipList = in.createTypedArrayList(Fip.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeTypedList(fipList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FipList> CREATOR = new Parcelable.Creator<FipList>() {
        @Override
        public FipList createFromParcel(Parcel in) {
            return new FipList(in);
        }

        @Override
        public FipList[] newArray(int size) {
            return new FipList[size];
        }
    };

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object.
     */
    public List<Fip> getFips() {
        return fipList;
    }

    public void setFips(List<Fip> fips) {
        this.fipList = fips;
    }

    @Override
    public String toString() {
        return "FipLists{" +
                "status='" + status + '\'' +
                ", fips=" + fipList +
                '}';
    }
}
