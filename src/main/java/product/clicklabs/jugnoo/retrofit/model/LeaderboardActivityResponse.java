/*
 * Gson fills the fields from the server answer. flag is boxed, so it is null when the answer lacks
 * it, and unboxing it then would throw. The counts and the money default to 0 when absent.
 * dataEffective is kept as the raw string the server sends and is not parsed here.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's referral activity on the invite screen: downloads and first rides of the people the
 * user referred, the money earned from them, and the date the figures hold for.
 */
public class LeaderboardActivityResponse {

	@SerializedName("flag")
	@Expose
	private Integer flag;

	@SerializedName("num_of_downloads")
	@Expose
	private int numberOfDownloads;

	@SerializedName("num_of_first_rides")
	@Expose
	private int numberOfFirstRides;

	@SerializedName("money_earned")
	@Expose
	private double moneyEarned;

	@SerializedName("data_effective")
	@Expose
	private String dataEffective;

	public Integer getFlag() {
		return flag;
	}

	public int getNumberOfDownloads() {
		return numberOfDownloads;
	}

	public int getNumberOfFirstRides() {
		return numberOfFirstRides;
	}

	public double getMoneyEarned() {
		return moneyEarned;
	}

	public String getDataEffective() {
		return dataEffective;
	}
}
