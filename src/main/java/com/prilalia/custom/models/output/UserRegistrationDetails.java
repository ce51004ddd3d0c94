/*
 * Carries the outcome of a user registration (a status, a session token, vua, an OTP, optional
 * customer info and an optional error) so it can be passed between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an object
 * through the Parcel constructor, which reads them back in that same order.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilalia.custom.models.input.CustomerInfo;
import com.prilalia.custom.models.input.Error;

import org.jetbrains.annotations.Nullable;

public class UserRegistrationDetails implements Parcelable {

    private String status;
    private String sessionToken;
    private String vua;
    private String otp;

    @Nullable
    private CustomerInfo customerInfo;

    @Nullable
    protected Error error;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getVua() {
        return vua;
    }

    public void setVua(String vua) {
        this.vua = vua;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    @Nullable
    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(@Nullable CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    @Nullable
    public Error getError() {
        return error;
    }

    public void setError(@Nullable Error error) {
        this.error = error;
    }

    @Override
    public String toString() {
        // Only the four string fields are printed; customerInfo and error are left out.
        return "UserRegistrationDetails{" +
                "status='" + status + '\'' +
                ", sessionToken='" + sessionToken + '\'' +
                ", vua='" + vua + '\'' +
                ", otp='" + otp + '\'' +
                '}';
    }

    /**
     * Reads must follow exactly the order used in writeToParcel, because a Parcel holds no field
     * names; swapping two lines on either side would put values into the wrong fields. A null that
     * writeParcelable stored comes back as null here.
     */
    protected UserRegistrationDetails(Parcel in) {
        status = in.readString();
        sessionToken = in.readString();
        vua = in.readString();
        otp = in.readString();
        customerInfo = in.readParcelable(CustomerInfo.class.getClassLoader());
        error = in.readParcelable(Error.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to unparcel the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<UserRegistrationDetails> CREATOR = new Creator<UserRegistrationDetails>() {
        @Override
        public UserRegistrationDetails createFromParcel(Parcel in) {
            return new UserRegistrationDetails(in);
        }

        @Override
        public UserRegistrationDetails[] newArray(int size) {
            return new UserRegistrationDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(sessionToken);
        dest.writeString(vua);
        dest.writeString(otp);
        // Stores the concrete class name with the data, so readParcelable can rebuild the right
        // type or a null.
        dest.writeParcelable(customerInfo, flags);
        dest.writeParcelable(error, flags);
    }
}
