/*
 * Pairs an action label with an int icon value and can be sent through a Parcel. Unlike the other
 * models here, it also has a public constructor for building one directly.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

public class PopupDataModel implements Parcelable {

    int actionIcon;
    String actionText;

    /**
     * Takes the text first and the icon second, the reverse of the parcel order, where actionIcon
     * is written before actionText.
     */
    public PopupDataModel(String actionText, int actionIcon) {
        this.actionIcon = actionIcon;
        this.actionText = actionText;
    }

    /**
     * Reads the int before the string to mirror writeToParcel.
     */
    protected PopupDataModel(Parcel in) {
        actionIcon = in.readInt();
        actionText = in.readString();
    }

    public static final Creator<PopupDataModel> CREATOR = new Creator<PopupDataModel>() {
        @Override
        public PopupDataModel createFromParcel(Parcel in) {
            return new PopupDataModel(in);
        }

        @Override
        public PopupDataModel[] newArray(int size) {
            return new PopupDataModel[size];
        }
    };

    public int getActionIcon() {
        return actionIcon;
    }

    public void setActionIcon(int actionIcon) {
        this.actionIcon = actionIcon;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionIcon);
        dest.writeString(actionText);
    }

}
