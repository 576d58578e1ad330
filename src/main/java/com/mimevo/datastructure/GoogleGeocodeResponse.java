/*
 * Models a Google Geocoding API reply for Gson: status, error message, and a list of results. Each
 * result carries a formatted address and typed address components. The getters on Results scan the
 * components and keep, for each wanted type, the longName of the last component carrying that
 * type. They then return the first non-empty value in a fixed priority order. When a result has no
 * components, they fall back to splitting formattedAddress on commas and picking a part counted
 * from the end.
 */
package com.mimevo.datastructure;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.white.R;

public class GoogleGeocodeResponse {

	@SerializedName("results")
	public List<Results> results;


	@SerializedName("error_message")
	private String errorMessage;

	@SerializedName("status")
	private String status;

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public class AddressComponent{
		@Expose
		@SerializedName("long_name")
		public String longName;

		@Expose
		@SerializedName("types")
		public List<String> types;


		/**
		 * Has no serialized name and defaults to false after parsing.
		 */
		public boolean selected;

	}

	public class Results{
		@SerializedName("formatted_address")
		public String formattedAddress;
		@SerializedName("address_components")
		public List<AddressComponent> addressComponents;

		@SerializedName("place_id")
		private String placeId;
		private String displayName;

		@Expose
		@SerializedName("types")
		private List<String> types;

		/**
		 * Priority order: a sublocality_level_1 component, then locality, then
		 * administrative_area_level_2, then administrative_area_level_1, then the default string
		 * resource. Example: components ["Midtown": sublocality_level_1] and ["Springfield":
		 * locality] return "Midtown". The comma fallback takes index length-3 of the four-part
		 * array, which is address[1].
		 */
		public String getLocalityName(){
			if(addressComponents.size()>0){
				String locality = "";
				String sublocality = "";
				String city = "";
				String state = "";
				for(int i =0;i<addressComponents.size();i++){
					List<String> types = new ArrayList<String>();
					for(int j =0;j<addressComponents.get(i).types.size();j++){
						types.add(addressComponents.get(i).types.get(j));
					}

					if(types.contains("sublocality_level_1")){
						locality = addressComponents.get(i).longName;
					}
					if(types.contains("locality")){
						sublocality = addressComponents.get(i).longName;
					}
					if(types.contains("administrative_area_level_2")){
						city = addressComponents.get(i).longName;
					}
					if(types.contains("administrative_area_level_1")){
						state = addressComponents.get(i).longName;
					}
				}
				if(!TextUtils.isEmpty(locality)){
					return locality;
				}
				if(!TextUtils.isEmpty(sublocality)){
					return sublocality;
				}
				if(!TextUtils.isEmpty(city)){
					return city;
				}
				if(!TextUtils.isEmpty(state)){
					return state;
				}
				return MyApplication.getInstance().getString(R.string.country_name_def_val);
			}else {
				String splittedAddress[] = splitAddress();
				return splittedAddress[splittedAddress.length - 3].trim();
			}

		}

		/**
		 * Always returns four entries filled from the end of the comma-split address, repeating
		 * earlier parts when there are fewer than four. Example: "A, B, C, D, E" gives [B, C, D,
		 * E], while "X, Y" gives [X, X, X, Y]. Entries keep their surrounding spaces, so callers
		 * trim them.
		 */
		public String[] splitAddress() {

			String[] addressComponents = TextUtils.split(formattedAddress, ",");
			String[] address = new String[4];
			int len = addressComponents.length;
			address[3] = addressComponents[len - 1];
			if (len - 2 >= 0) {
				address[2] = addressComponents[len - 2];
			} else {
				address[2] = addressComponents[len - 1];
			}
			if (len - 3 >= 0) {
				address[1] = addressComponents[len - 3];
			} else if (len - 2 >= 0) {
				address[1] = addressComponents[len - 2];
			} else {
				address[1] = addressComponents[len - 1];
			}
			if (len - 4 >= 0) {
				address[0] = addressComponents[len - 4];
			} else if (len - 3 >= 0) {
				address[0] = addressComponents[len - 3];
			} else if (len - 2 >= 0) {
				address[0] = addressComponents[len - 2];
			} else {
				address[0] = addressComponents[len - 1];
			}

			return address;

		}

		/**
		 * Priority order: locality, then administrative_area_level_2, then the plain "sublocality"
		 * type. Unlike the other getters, it returns an empty string rather than the default
		 * resource when none is found.
		 */
		public String getCity(){
			if(addressComponents.size()>0){
				String city = "";
				String state = "";
				String sublocality = "";
				for(int i =0;i<addressComponents.size();i++){
					List<String> types = new ArrayList<String>();
					for(int j =0;j<addressComponents.get(i).types.size();j++){
						types.add(addressComponents.get(i).types.get(j));
					}
					if(types.contains("locality")){
						city = addressComponents.get(i).longName;
					}
					if(types.contains("sublocality")){
						sublocality = addressComponents.get(i).longName;
					}
					if(types.contains("administrative_area_level_2")){
						state = addressComponents.get(i).longName;
					}
				}
				if(!TextUtils.isEmpty(city)){
					return city;
				}else {
					if(!TextUtils.isEmpty(state)){
						return state;
					}else {
						if(!TextUtils.isEmpty(sublocality)){
							return sublocality;
						}else {
							return "";
						}

					}
				}

			}else {
				String splittedAddress[] = splitAddress();
				return splittedAddress[splittedAddress.length - 3].trim();
			}
		}

		/**
		 * Falls back to the last component tagged "political". Many component kinds carry that
		 * tag, so this is the last political entry in list order. The comma fallback uses the
		 * final part, address[3].
		 */
		public String getCountry(){
			if(addressComponents.size() > 0){
				String country = "";
				String administrativeAreaLevel_1 = "";
				for(int i =0;i<addressComponents.size();i++){
					List<String> types = new ArrayList<String>();
					for(int j =0;j<addressComponents.get(i).types.size();j++){
						types.add(addressComponents.get(i).types.get(j));
					}
					if(types.contains("country")){
						country = addressComponents.get(i).longName;
					}
					if(types.contains("political")){
						administrativeAreaLevel_1 = addressComponents.get(i).longName;
					}
				}
				if(!TextUtils.isEmpty(country)){
					return country;
				}else{
					if(!TextUtils.isEmpty(administrativeAreaLevel_1)){
						return administrativeAreaLevel_1;
					}else {
						return MyApplication.getInstance().getString(R.string.country_name_def_val);
					}
				}
			}else{
				String splittedAddress[] = splitAddress();
				return splittedAddress[splittedAddress.length-1].trim();
			}
		}
		/**
		 * Same component types as getLocalityName but in a different order: sublocality first,
		 * then locality, then administrative_area_level_2, then administrative_area_level_1, then
		 * the default resource.
		 */
		public String getAreaName(){
			if(addressComponents.size() > 0){
				String city = "";
				String sublocality = "";
				String locality = "";
				String state = "";
				for(int i =0;i<addressComponents.size();i++){
					List<String> types = new ArrayList<String>();
					for(int j =0;j<addressComponents.get(i).types.size();j++){
						types.add(addressComponents.get(i).types.get(j));
					}
					if(types.contains("locality")){
						locality = addressComponents.get(i).longName;
					}
					if(types.contains("sublocality")){
						sublocality = addressComponents.get(i).longName;
					}
					if(types.contains("administrative_area_level_2")){
						city = addressComponents.get(i).longName;
					}
					if(types.contains("administrative_area_level_1")){
						state = addressComponents.get(i).longName;
					}
				}
				if(!TextUtils.isEmpty(sublocality)){
					return sublocality;
				}
				if(!TextUtils.isEmpty(locality)){
					return locality;
				}
				if(!TextUtils.isEmpty(city)){
					return city;
				}
				if(!TextUtils.isEmpty(state)){
					return state;
				}
				return MyApplication.getInstance().getString(R.string.country_name_def_val);
			}else{
				String splittedAddress[] = splitAddress();
				return splittedAddress[splittedAddress.length-3].trim();
			}
		}

		/**
		 * Returns the last "route" component or an empty string. Without components it returns the
		 * second comma-separated part of the formatted address, trimmed.
		 */
		public String getRoute(){
			if(addressComponents.size() > 0){
				String route = "";
				for(int i =0;i<addressComponents.size();i++){
					List<String> types = new ArrayList<String>();
					for(int j =0;j<addressComponents.get(i).types.size();j++){
						types.add(addressComponents.get(i).types.get(j));
					}
					if(types.contains("route")){
						route = addressComponents.get(i).longName;
					}

				}
				if(!TextUtils.isEmpty(route)){
					return "" + route;
				}else{
					return "";
				}
			}else{
				return "" + TextUtils.split(formattedAddress, ",")[1].trim();
			}
		}

		/**
		 * Returns the last "street_number" component or an empty string. Without components it
		 * returns the first comma-separated part of the formatted address, trimmed.
		 */
		public String getStreetNumber(){
			if(addressComponents.size() > 0){
				String route = "";
				for(int i =0;i<addressComponents.size();i++){
					List<String> types = new ArrayList<String>();
					for(int j =0;j<addressComponents.get(i).types.size();j++){
						types.add(addressComponents.get(i).types.get(j));
					}
					if(types.contains("street_number")){
						route = addressComponents.get(i).longName;
					}

				}
				if(!TextUtils.isEmpty(route)){
					return "" + route;
				}else{
					return "";
				}
			}else{
				return "" + TextUtils.split(formattedAddress, ",")[0].trim();
			}
		}

		public String getDisplayName() {
			return displayName;
		}
	}


}
