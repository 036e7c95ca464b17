/*
 * Stores one photo entry both for the Realm database and for passing between Android components as
 * a Parcelable. Every public getter and setter goes through the realmGet$ and realmSet$ methods,
 * which here read and write the plain fields. Only the image Uri and the date travel through a
 * Parcel. Items sort newest first by their date in whole seconds.
 */
package com.altatra.beautyplus.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.PhotoItemRealmProxyInterface;
import io.realm.RealmObject;

public class PhotoItem  extends RealmObject implements Parcelable, Comparable<PhotoItem>, PhotoItemRealmProxyInterface
{
	private String imageUri;
	private long date;
	private boolean uploaded;
	private boolean checked;
	private String dateStr;

	/**
	 * Realm needs a public constructor without arguments to create instances.
	 */
	public PhotoItem(){}

	public PhotoItem(String imageUri, long date) {
		super();
		this.imageUri = imageUri;
		this.date = date;
		// checked and dateStr keep their defaults, false and null.
		this.uploaded = false;
	}

	public boolean isUploaded() {
		return realmGet$uploaded();
	}
	public void setUploaded(boolean uploaded) {
		realmSet$uploaded(uploaded);
	}
	public boolean isChecked() {
		return realmGet$checked();
	}

	public void setChecked(boolean checked) {
		realmSet$checked(checked);
	}

	public String getImageUri() {
		return realmGet$imageUri();
	}
	public void setImageUri(String imageUri) {
		realmSet$imageUri(imageUri);
	}
	public long getDate() {
		return realmGet$date();
	}
	public void setDate(long date) {
		realmSet$date(date);
	}

	public String getDateStr() {
		return realmGet$dateStr();
	}

	public void setDateStr(String dateStr) {
		realmSet$dateStr(dateStr);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes only imageUri and then date. uploaded, checked and dateStr are not carried, so an
		// unparceled copy has them as false, false and null.
		dest.writeString(realmGet$imageUri());
		dest.writeLong(realmGet$date());
	}
	public PhotoItem(Parcel parcel){
		// Reads must follow the write order in writeToParcel: the string first, then the long.
		realmSet$imageUri(parcel.readString());
		realmSet$date(parcel.readLong());
	}

	public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>()
	{
		@Override
		public PhotoItem[] newArray(int size) {
			return new PhotoItem[size];
		}

		@Override
		public PhotoItem createFromParcel(Parcel source) {
			return new PhotoItem(source);
		}
	};

	// Newer photos first, compared in seconds
	@Override
	public int compareTo(PhotoItem another) {
		// Dates are in milliseconds. Dates within the same whole second compare as equal, for
		// example 5000 and 5800. A null argument sorts before this item.
		return another == null ? 1 : Long.compare(another.getDate() / 1000, realmGet$date() / 1000);
	}

	/**
	 * Proxy accessor methods; here each one simply returns or assigns its backing field.
	 */
	@Override
	public boolean realmGet$checked() {
		return checked;
	}

	@Override
	public long realmGet$date() {
		return date;
	}

	@Override
	public String realmGet$dateStr() {
		return dateStr;
	}

	@Override
	public String realmGet$imageUri() {
		return imageUri;
	}

	@Override
	public boolean realmGet$uploaded() {
		return uploaded;
	}

	@Override
	public void realmSet$checked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public void realmSet$date(long date) {
		this.date = date;
	}

	@Override
	public void realmSet$dateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	@Override
	public void realmSet$imageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	@Override
	public void realmSet$uploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}

}
