package com.prilalia.custom.models.input;

import android.os.Parcel;

import com.prilalia.custom.models.ConsentParam;

/**
 * How long the data may be kept: a value in a unit such as MONTH.
 */
public class DataLife extends ConsentParam {

    /**
     * Reads ConsentParam's layout, unit then value. Its CREATOR makes the result a DataLife.
     */
    protected DataLife(Parcel in) {
        super(in);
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
}
