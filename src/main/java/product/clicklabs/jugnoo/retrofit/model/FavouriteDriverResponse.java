/*
 * Parses a favourite-driver reply: a numeric flag, message and error strings, and a list of
 * FavoriteDriverInfo entries. Only the flag and the list have getters.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FavouriteDriverResponse {

	@Expose
	@SerializedName("flag")
	private int flag;

	@Expose
	@SerializedName("message")
	private String message;

	@Expose
	@SerializedName("error")
	private String error;

	@Expose
	@SerializedName("data")
	private ArrayList<FavoriteDriverInfo> data;

	public ArrayList<FavoriteDriverInfo> getData() {
		return data;
	}

	public int getFlag() {
		return flag;
	}

}
