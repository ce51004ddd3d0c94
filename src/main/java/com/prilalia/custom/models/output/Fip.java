/*
 * Describes one FIP entry: identity and display strings, two flags, a status string, an OTP
 * length, a list of FI strings and a list of Identifier objects, all carried across Android
 * components in a Parcel. The Parcel constructor and writeToParcel mirror each other field by
 * field, so the order of the eleven values must match exactly. The booleans travel as single
 * bytes, and the lists use the string-list and typed-list helpers. FipList relies on CREATOR to
 * rebuild each entry.
 */
package com.prilalia.custom.models.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilalia.custom.models.input.Identifier;

import java.util.List;

public class Fip implements Parcelable {

  private String fipID;
  private String fipName;
  private String code;
  private String logoUrl;
  private String smallUrl;
  private boolean discoverOTP;
  private boolean status;
  private String fipStatus;
  private int otpLength;
  private List<String> FIs;
  private List<Identifier> identifiers;

  protected Fip(Parcel in) {
    fipID = in.readString();
    fipName = in.readString();
    code = in.readString();
    logoUrl = in.readString();
    smallUrl = in.readString();
    // A boolean is stored as one byte, 1 for true and 0 for false, and any non-zero byte reads
    // back as true.
    discoverOTP = in.readByte() != 0;
    status = in.readByte() != 0;
    fipStatus = in.readString();
    otpLength = in.readInt();
    // createStringArrayList pairs with writeStringList. A null list written there comes back as
    // null rather than as an empty list.
    FIs = in.createStringArrayList();
    // Each Identifier is rebuilt through its own CREATOR, so Identifier's parcel format must match
    // what writeTypedList writes for it.
    identifiers = in.createTypedArrayList(Identifier.CREATOR);
  }

  public static final Creator<Fip> CREATOR = new Creator<Fip>() {
    @Override
    public Fip createFromParcel(Parcel in) {
      return new Fip(in);
    }

    @Override
    public Fip[] newArray(int size) {
      return new Fip[size];
    }
  };

  public String getFipID() {
    return fipID;
  }

  public void setFipID(String fipID) {
    this.fipID = fipID;
  }

  public String getFipName() {
    return fipName;
  }

  public void setFipName(String fipName) {
    this.fipName = fipName;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getLogoUrl() {
    return logoUrl;
  }

  public void setLogoUrl(String logoUrl) {
    this.logoUrl = logoUrl;
  }

  public String getSmallUrl() {
    return smallUrl;
  }

  public void setSmallUrl(String smallUrl) {
    this.smallUrl = smallUrl;
  }

  public boolean isDiscoverOTP() {
    return discoverOTP;
  }

  public void setDiscoverOTP(boolean discoverOTP) {
    this.discoverOTP = discoverOTP;
  }

  public boolean isStatus() {
    return status;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  public String getFipStatus() {
    return fipStatus;
  }

  public void setFipStatus(String fipStatus) {
    this.fipStatus = fipStatus;
  }

  public int getOtpLength() {
    return otpLength;
  }

  public void setOtpLength(int otpLength) {
    this.otpLength = otpLength;
  }

  public List<String> getFIs() {
    return FIs;
  }

  public void setFIs(List<String> FIs) {
    this.FIs = FIs;
  }

  public List<Identifier> getIdentifiers() {
    return identifiers;
  }

  public void setIdentifiers(List<Identifier> identifiers) {
    this.identifiers = identifiers;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "Fip{" +
      "fipID='" + fipID + '\'' +
      ", fipName='" + fipName + '\'' +
      ", code='" + code + '\'' +
      ", logoUrl='" + logoUrl + '\'' +
      ", smallUrl='" + smallUrl + '\'' +
      ", discoverOTP=" + discoverOTP +
      ", fipStatus='" + fipStatus + '\'' +
      ", otpLength=" + otpLength +
      ", FIs=" + FIs +
      ", identifiers=" + identifiers +
      '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(fipID);
    dest.writeString(fipName);
    dest.writeString(code);
    dest.writeString(logoUrl);
    dest.writeString(smallUrl);
    dest.writeByte((byte) (discoverOTP ? 1 : 0));
    dest.writeByte((byte) (status ? 1 : 0));
    dest.writeString(fipStatus);
    // otpLength is written as a plain int between the status string and the lists. Moving it would
    // shift every later read in the constructor.
    dest.writeInt(otpLength);
    dest.writeStringList(FIs);
    dest.writeTypedList(identifiers);
  }
}
