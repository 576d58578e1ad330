/*
 * Gson reads subscription_status and the "data" array of Subscription entries; nothing here picks
 * an entry, so callers choose which to use. Amounts are whole ints, and missing keys read 0, or
 * null for the list.
 */
package product.clicklabs.jugnoo.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

import java.util.List;

/**
 * Answer of fetch_subscription_details: whether the user is already a full-time partner, and the
 * subscription's price and the amount to pay.
 */
public class GetSubscriptionData extends FeedCommonResponse {

	@SerializedName("subscription_status")
	@Expose
	private int subscriptionStatus;

	@SerializedName("data")
	@Expose
	private List<Subscription> dataList;

	public int getSubscriptionStatus() {
		return subscriptionStatus;
	}

	public List<Subscription> getDataList() {
		return dataList;
	}

	public static class Subscription {
		@SerializedName("subscription_amount")
		@Expose
		private int subscriptionAmount;

		@SerializedName("pay_amount")
		@Expose
		private int payAmount;

		public int getSubscriptionAmount() {
			return subscriptionAmount;
		}

		public int getPayAmount() {
			return payAmount;
		}
	}
}
