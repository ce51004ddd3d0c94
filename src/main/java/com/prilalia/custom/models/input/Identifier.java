/*
 * Holds an identifier's category, type and value as strings that can be set one by one or read
 * back from a Parcel. writeToParcel writes them in the order category, type, value, and the Parcel
 * constructor reads that order. InputIdentifier extends it without adding anything.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One identifier of the user that an FIP asks for to discover accounts, e.g. category STRONG,
 * type MOBILE and the number as value.
 */
public class Identifier implements Parcelable {

    private String category;
    private String type;
    private String value;

    /**
     * The no-argument constructor lets callers fill the fields with the setters, as the tests do
     * inside apply; until then every field is null.
     */
    public Identifier() {
    }

    /**
     * Reads category, type, value in the order writeToParcel writes them; reordering one side
     * alone would mix up the fields.
     */
    protected Identifier(Parcel in) {
        category = in.readString();
        type = in.readString();
        value = in.readString();
    }

    public static final Creator<Identifier> CREATOR = new Creator<Identifier>() {
        @Override
        public Identifier createFromParcel(Parcel in) {
            return new Identifier(in);
        }

        @Override
        public Identifier[] newArray(int size) {
            return new Identifier[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(type);
        dest.writeString(value);
    }

    @Override
    public String toString() {
        return "Identifier{" +
                "category='" + category + '\'' +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
