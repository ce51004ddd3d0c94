/*
 * Parcelable wrapper around a single ConsentParams, exposed through a getter and setter and
 * written as a nested Parcelable.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

public class InputConsent implements Parcelable {

    private ConsentParams consent;

    protected InputConsent(Parcel in) {
        // Rebuilds the nested value with ConsentParams' class loader; a null written by
        // writeParcelable comes back as null.
        consent = in.readParcelable(ConsentParams.class.getClassLoader());
    }

    public static final Creator<InputConsent> CREATOR = new Creator<InputConsent>() {
        @Override
        public InputConsent createFromParcel(Parcel in) {
            return new InputConsent(in);
        }

        @Override
        public InputConsent[] newArray(int size) {
            return new InputConsent[size];
        }
    };

    public ConsentParams getConsent() {
        return consent;
    }

    public void setConsent(ConsentParams consent) {
        this.consent = consent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags pass through to the nested object's own writing.
        dest.writeParcelable(consent, flags);
    }
}
