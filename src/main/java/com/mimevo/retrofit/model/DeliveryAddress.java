/*
 * Gson-mapped saved address made of the address text and its latitude and longitude, kept as
 * strings. equals treats two entries as the same place when the text matches ignoring case and
 * both coordinates parse to equal doubles.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryAddress{

	@SerializedName("last_address")
	@Expose
	private String lastAddress;
	@SerializedName("delivery_latitude")
	@Expose
	private String deliveryLatitude;
	@SerializedName("delivery_longitude")
	@Expose
	private String deliveryLongitude;

	public String getLastAddress() {
		return lastAddress;
	}

	public void setDeliveryLatitude(String deliveryLatitude) {
		this.deliveryLatitude = deliveryLatitude;
	}

	public void setDeliveryLongitude(String deliveryLongitude) {
		this.deliveryLongitude = deliveryLongitude;
	}

	public void setLastAddress(String lastAddress) {
		this.lastAddress = lastAddress;
	}

		@Override
		public boolean equals(Object obj) {
		// Any exception lands in the catch and yields false: obj is not a DeliveryAddress, a field
		// is null, or a coordinate does not parse. Because the values are parsed, "12.50" and
		// "12.5" count as the same latitude.
		try {
				DeliveryAddress deliveryAddress = (DeliveryAddress)obj;
				if (deliveryAddress.getLastAddress().equalsIgnoreCase(lastAddress)
								&& Double.compare(Double.parseDouble(deliveryAddress.deliveryLatitude),Double.parseDouble(deliveryLatitude))==0
						&& Double.compare(Double.parseDouble(deliveryAddress.deliveryLongitude),Double.parseDouble(deliveryLongitude))==0)
					  return true;
				else
						return false;
		}catch (Exception e){
				return false;
		}
		}
}
