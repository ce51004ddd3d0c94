/*
 * Groups a user's ConsentData entries into six lists by state: active, pending, paused, inactive,
 * rejected and revoked. Each list is parceled as a typed list through ConsentData's CREATOR, and
 * the six lists go out and come back in that fixed order. Position in the Parcel is the only thing
 * that tells which list is which. The accessors return and store list references directly, without
 * copying.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserConsents implements Parcelable {

  private List<ConsentData> activeConsentsList;

  private List<ConsentData> pendingConsentsList;

  private List<ConsentData> pausedConsentsList;

  private List<ConsentData> inactiveConsentsList;

  private List<ConsentData> rejectedConsentsList;

  private List<ConsentData> revokedConsentsList;

  /**
   * The six reads differ only in the field they fill. Swapping two lines here without swapping the
   * matching writes in writeToParcel would, for example, show revoked consents as rejected.
   */
  protected UserConsents(Parcel in) {
    // A null list written by writeTypedList comes back as null, so callers should not assume each
    // list is present or non-empty.
    activeConsentsList = in.createTypedArrayList(ConsentData.CREATOR);
    pendingConsentsList = in.createTypedArrayList(ConsentData.CREATOR);
    pausedConsentsList = in.createTypedArrayList(ConsentData.CREATOR);
    inactiveConsentsList = in.createTypedArrayList(ConsentData.CREATOR);
    rejectedConsentsList = in.createTypedArrayList(ConsentData.CREATOR);
    revokedConsentsList = in.createTypedArrayList(ConsentData.CREATOR);
  }

  public static final Creator<UserConsents> CREATOR = new Creator<UserConsents>() {
    @Override
    public UserConsents createFromParcel(Parcel in) {
      return new UserConsents(in);
    }

    @Override
    public UserConsents[] newArray(int size) {
      return new UserConsents[size];
    }
  };

  public List<ConsentData> getActiveConsentsList() {
    return activeConsentsList;
  }

  public void setActiveConsentsList(List<ConsentData> activeConsentsList) {
    this.activeConsentsList = activeConsentsList;
  }

  public List<ConsentData> getPendingConsentsList() {
    return pendingConsentsList;
  }

  public void setPendingConsentsList(List<ConsentData> pendingConsentsList) {
    this.pendingConsentsList = pendingConsentsList;
  }

  public List<ConsentData> getPausedConsentsList() {
    return pausedConsentsList;
  }

  public void setPausedConsentsList(List<ConsentData> pausedConsentsList) {
    this.pausedConsentsList = pausedConsentsList;
  }

  public List<ConsentData> getInactiveConsentsList() {
    return inactiveConsentsList;
  }

  public void setInactiveConsentsList(List<ConsentData> inactiveConsentsList) {
    this.inactiveConsentsList = inactiveConsentsList;
  }

  public List<ConsentData> getRejectedConsentsList() {
    return rejectedConsentsList;
  }

  public void setRejectedConsentsList(List<ConsentData> rejectedConsentsList) {
    this.rejectedConsentsList = rejectedConsentsList;
  }

  public List<ConsentData> getRevokedConsentsList() {
    return revokedConsentsList;
  }

  public void setRevokedConsentsList(List<ConsentData> revokedConsentsList) {
    this.revokedConsentsList = revokedConsentsList;
  }

  /**
   * Each list is printed through its own toString, so the output grows with the number of
   * ConsentData entries.
   */
  @Override
  public String toString() {
    return "UserConsents{" +
      "activeConsentsList=" + activeConsentsList +
      ", pendingConsentsList=" + pendingConsentsList +
      ", pausedConsentsList=" + pausedConsentsList +
      ", inactiveConsentsList=" + inactiveConsentsList +
      ", rejectedConsentsList=" + rejectedConsentsList +
      ", revokedConsentsList=" + revokedConsentsList +
      '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order must match the constructor: active, pending, paused, inactive, rejected, revoked.
    dest.writeTypedList(activeConsentsList);
    dest.writeTypedList(pendingConsentsList);
    dest.writeTypedList(pausedConsentsList);
    dest.writeTypedList(inactiveConsentsList);
    dest.writeTypedList(rejectedConsentsList);
    dest.writeTypedList(revokedConsentsList);
  }
}
