/*
 * Holds a unit string and an int value, built from a JSON object or from a Parcel, and writes both
 * back to a Parcel in the order unit then value, so a round trip keeps both. Frequency and
 * DataLife reuse it through the Parcel constructor.
 */
package com.prilalia.custom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A unit and value of a consent, such as its frequency or data life.
 */
public class ConsentParam implements Parcelable {

    private String unit;
    private int value;

    /**
     * Missing keys leave their fields empty.
     */
    public ConsentParam(JSONObject item) {
        // Giving optString a null fallback leaves unit null, not an empty string, while optInt
        // sets value to 0 when the key is absent or not a number.
        unit = item.optString("unit", null);
        value = item.optInt("value");
    }

    /**
     * Reads unit then value, the order writeToParcel writes them, so changing one side alone would
     * misread the Parcel.
     */
    protected ConsentParam(Parcel in) {
        unit = in.readString();
        value = in.readInt();
    }

    public static final Creator<ConsentParam> CREATOR = new Creator<ConsentParam>() {
        @Override
        public ConsentParam createFromParcel(Parcel in) {
            return new ConsentParam(in);
        }

        @Override
        public ConsentParam[] newArray(int size) {
            return new ConsentParam[size];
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
        return getClass().getSimpleName() + "{" +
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
