package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How long the data may be kept: a value in a unit such as MONTH.
 */
public class DataLife implements Parcelable {

    private String unit;
    private int value;

    protected DataLife(Parcel in) {
        unit = in.readString();
        value = in.readInt();
    }

    public static final Creator<DataLife> CREATOR = new Creator<DataLife>() {
        @Override
        public DataLife createFromParcel(Parcel in) {
            return new DataLife(in);
        }

        @Override
        public DataLife[] newArray(int size) {
            return new DataLife[size];
        }
    };

    public String getUnit() {
        return unit;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "DataLife{" +
                "unit='" + unit + '\'' +
                ", value=" + value +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unit);
        dest.writeInt(value);
    }
}
