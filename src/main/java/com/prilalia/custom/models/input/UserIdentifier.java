/*
 * A Parcelable record of six string fields describing one user identifier, with a getter and
 * setter for each. CREATOR rebuilds it through the protected constructor, which reads the strings
 * in the exact order writeToParcel writes them: id, type, value, category, verificationStatus,
 * fipId.
 */
package com.prilalia.custom.models.input;

import android.os.Parcel;
import android.os.Parcelable;

public class UserIdentifier implements Parcelable {

    private String id;
    private String user_identifier_type;
    private String user_identifier_value;
    private String user_identifier_category;
    private String verificationStatus;
    private String fipId;

    /**
     * Reads six strings by position, since a Parcel stores no field names; inserting, removing or
     * reordering a read here without the same change in writeToParcel shifts every later value
     * into the wrong field, for example the type landing in id.
     */
    protected UserIdentifier(Parcel in) {
        id = in.readString();
        user_identifier_type = in.readString();
        user_identifier_value = in.readString();
        user_identifier_category = in.readString();
        verificationStatus = in.readString();
        fipId = in.readString();
    }

    /**
     * Android uses this static CREATOR to unparcel instances, and newArray to allocate an array of
     * nulls of the requested size.
     */
    public static final Creator<UserIdentifier> CREATOR = new Creator<UserIdentifier>() {
        @Override
        public UserIdentifier createFromParcel(Parcel in) {
            return new UserIdentifier(in);
        }

        @Override
        public UserIdentifier[] newArray(int size) {
            return new UserIdentifier[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_identifier_type() {
        return user_identifier_type;
    }

    public void setUser_identifier_type(String user_identifier_type) {
        this.user_identifier_type = user_identifier_type;
    }

    public String getUser_identifier_value() {
        return user_identifier_value;
    }

    public void setUser_identifier_value(String user_identifier_value) {
        this.user_identifier_value = user_identifier_value;
    }

    public String getUser_identifier_category() {
        return user_identifier_category;
    }

    public void setUser_identifier_category(String user_identifier_category) {
        this.user_identifier_category = user_identifier_category;
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public String getFipId() {
        return fipId;
    }

    public void setFipId(String fipId) {
        this.fipId = fipId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here, and readString on the other side returns them as null.
        dest.writeString(id);
        dest.writeString(user_identifier_type);
        dest.writeString(user_identifier_value);
        dest.writeString(user_identifier_category);
        dest.writeString(verificationStatus);
        dest.writeString(fipId);
    }
}
