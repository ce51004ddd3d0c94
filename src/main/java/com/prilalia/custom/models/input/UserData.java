package com.prilalia.custom.models.input;

/**
 * The user of the session: name, mobile number and VUA.
 */
public class UserData {

    private String name;
    private String mobileNumber;
    private String vua;

    public String getName() {
        return name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getVua() {
        return vua;
    }

    @Override
    public String toString() {
        return "UserData{" +
                "name='" + name + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", vua='" + vua + '\'' +
                '}';
    }
}
