/*
 * Holds a filter's type, operator and value as three strings, built either from a JSON object or
 * from a Parcel. writeToParcel writes them in the order type, operator, value, and the Parcel
 * constructor reads them in that same order.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One filter on the data a consent covers, e.g. type TRANSACTIONAMOUNT, operator >=, a value.
 */
public class DataFilter implements Parcelable {

    private String type;
    private String operator;
    private String value;

    /**
     * Missing keys leave their fields empty.
     */
    public DataFilter(JSONObject item) {
        // With the null fallback, a missing key gives null rather than an empty string. A numeric
        // JSON value still arrives as text, since optString turns 5000 into "5000", so no field
        // here holds a number.
        type = item.optString("type", null);
        operator = item.optString("operator", null);
        value = item.optString("value", null);
    }

    /**
     * Reads type, operator, value in the order writeToParcel writes them; swapping any two on one
     * side swaps the fields after a round trip.
     */
    protected DataFilter(Parcel in) {
        type = in.readString();
        operator = in.readString();
        value = in.readString();
    }

    public static final Creator<DataFilter> CREATOR = new Creator<DataFilter>() {
        @Override
        public DataFilter createFromParcel(Parcel in) {
            return new DataFilter(in);
        }

        @Override
        public DataFilter[] newArray(int size) {
            return new DataFilter[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "DataFilter{" +
                "type='" + type + '\'' +
                ", operator='" + operator + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(operator);
        dest.writeString(value);
    }
}
