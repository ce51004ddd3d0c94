/*
 * Adds an optional UserData and an optional list of UserIdentifier entries to the error fields
 * inherited from ErrorBody. Parceling is split between the two classes: ErrorBody handles its own
 * share, and this class writes or reads its two extra values after it. ErrorBody's parcel layout
 * and this class's must therefore change in step.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilalia.custom.models.input.ErrorBody;
import com.prilalia.custom.models.input.UserData;
import com.prilalia.custom.models.input.UserIdentifier;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Profile result extending ErrorBody, whose fields travel in a Parcel before its own.
 */
public class ProfileData extends ErrorBody implements Parcelable {

    @Nullable
    private UserData userData;

    @Nullable
    private List<UserIdentifier> userIdentifiers;

    /**
     * The parent reads its fields first, then userData and userIdentifiers, in the order that
     * writeToParcel writes them.
     */
    protected ProfileData(Parcel in) {
        super(in);
        userData = in.readParcelable(UserData.class.getClassLoader());
        // A null list written by writeTypedList reads back as null, which the @Nullable field
        // allows.
        userIdentifiers = in.createTypedArrayList(UserIdentifier.CREATOR);
    }

    public static final Creator<ProfileData> CREATOR = new Creator<ProfileData>() {
        @Override
        public ProfileData createFromParcel(Parcel in) {
            return new ProfileData(in);
        }

        @Override
        public ProfileData[] newArray(int size) {
            return new ProfileData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must come before the two writes below, because the constructor's super(in)
        // consumes the parent's values first.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(userData, flags);
        dest.writeTypedList(userIdentifiers);
    }

    @Nullable
    public UserData getUserData() {
        return userData;
    }

    public void setUserData(@Nullable UserData userData) {
        this.userData = userData;
    }

    @Nullable
    public List<UserIdentifier> getUserIdentifiers() {
        return userIdentifiers;
    }

    public void setUserIdentifiers(@Nullable List<UserIdentifier> userIdentifiers) {
        this.userIdentifiers = userIdentifiers;
    }
}
