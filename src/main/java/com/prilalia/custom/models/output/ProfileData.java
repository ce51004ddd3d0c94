package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilalia.custom.models.input.ErrorBody;
import com.prilalia.custom.models.input.UserData;
import com.prilalia.custom.models.input.UserIdentifier;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Profile result extending ErrorBody. Parcel handling is inherited from that parent.
 */
public class ProfileData extends ErrorBody implements Parcelable {

    @Nullable
    private UserData userData;

    @Nullable
    private List<UserIdentifier> userIdentifiers;

    /**
     * Only the parent reads from the Parcel here, so userData and userIdentifiers start out null
     * after unparceling.
     */
    protected ProfileData(Parcel in) {
        super(in);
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
