package com.prilalia.custom.models.input;

import android.os.Parcel;

import com.prilalia.custom.models.ConsentParam;

/**
 * How often the data may be fetched: a value per unit such as MONTH.
 */
public class Frequency extends ConsentParam {

    /**
     * Reads ConsentParam's layout, unit then value. Its CREATOR makes the result a Frequency.
     */
    protected Frequency(Parcel in) {
        super(in);
    }

    public static final Creator<Frequency> CREATOR = new Creator<Frequency>() {
        @Override
        public Frequency createFromParcel(Parcel in) {
            return new Frequency(in);
        }

        @Override
        public Frequency[] newArray(int size) {
            return new Frequency[size];
        }
    };
}
