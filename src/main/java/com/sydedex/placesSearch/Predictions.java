/*
 * Gson model for one place prediction. Single-letter JSON keys map to the place id, main text,
 * address, latitude and longitude. It implements Parcelable so the activity can pass its Location
 * back in a Bundle. The Parcel constructor must read fields in the same order writeToParcel writes
 * them: three strings, then two doubles.
 */
package com.sydedex.placesSearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Predictions implements Parcelable
{
	@SerializedName("a")
	private String placeId;
	/**
	 * Defaults to empty, but Gson or the Parcel can still set it to null. getMainText turns null
	 * back into empty text.
	 */
	@SerializedName("b")
	private String mainText = "";
	@SerializedName("c")
	private String address;
	@SerializedName("d")
	private double latitude;
	@SerializedName("i")
	private double longitude;



	public static final Parcelable.Creator<Predictions> CREATOR = new Parcelable.Creator<Predictions>()
	{
		@Override
		public Predictions createFromParcel(Parcel in)
		{
			return new Predictions(in);
		}

		@Override
		public Predictions[] newArray(int size)
		{
			return new Predictions[size];
		}
	};

	/**
	 * The order must mirror writeToParcel: placeId, mainText and address, then latitude and
	 * longitude.
	 */
	protected Predictions(Parcel in)
	{
		placeId = in.readString();
		mainText = in.readString();
		address = in.readString();
		latitude = in.readDouble();
		longitude = in.readDouble();

	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(placeId);
		dest.writeString(mainText);
		dest.writeString(address);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);

	}

	public String getAddress()
	{
		return address;
	}

	/**
	 * The coordinates are passed as strings. For example, 12.5 becomes "12.5", and a missing
	 * coordinate gives "0.0".
	 */
	public Location getLocation()
	{
		return new Location(String.valueOf(latitude), String.valueOf(longitude));
	}

	public String getMainText()
	{
		return mainText == null ? "" : mainText;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
