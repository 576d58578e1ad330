/*
 * Gson model of a reply listing which app offerings are switched on, with one int flag per
 * offering inside a data object, on top of the fields inherited from FeedCommonResponse. Callers
 * reach the flags through getData and the nested getters.
 */
package product.clicklabs.jugnoo.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

public class OfferingsVisibilityResponse extends FeedCommonResponse {

	@SerializedName("data")
	private OfferingsVisibilityData data;

	public OfferingsVisibilityData getData() {
		return data;
	}

	/**
	 * Static nested, so Gson can create it without an enclosing OfferingsVisibilityResponse
	 * instance.
	 */
	public static class OfferingsVisibilityData {

		/**
		 * The flags are primitive ints, so any flag missing from the JSON stays 0 rather than
		 * null.
		 */
		@Expose
		@SerializedName("pay_enabled")
		private int payEnabled;

		@Expose
		@SerializedName("fresh_enabled")
		private int freshEnabled;

		@Expose
		@SerializedName("meals_enabled")
		private int mealsEnabled;

		@Expose
		@SerializedName("grocery_enabled")
		private int groceryEnabled;

		@Expose
		@SerializedName("menus_enabled")
		private int menusEnabled;


		@Expose
		@SerializedName("pros_enabled")
		private int prosEnabled;


		@Expose
		@SerializedName("autos_enabled")
		private int autosEnabled;

		@Expose
		@SerializedName("feed_enabled")
		private int feedEnabled;

		@Expose
		@SerializedName("delivery_customer_enabled")
		private int deliveryCustomerEnabled;

		@Expose
		@SerializedName("delivery_enabled")
		private int deliveryEnabled;

		@Expose
		@SerializedName("integrated_mivevex_enabled")
		private int integratedMivevexEnabled;


		/**
		 * Every getter boxes its stored int, so the returned Integer is never null, and a missing
		 * flag reads as 0.
		 */
		public Integer getPayEnabled() {
			return payEnabled;
		}

		public Integer getFreshEnabled() {
			return freshEnabled;
		}

		public Integer getMealsEnabled() {
			return mealsEnabled;
		}

		public Integer getGroceryEnabled() {
			return groceryEnabled;
		}

		public Integer getMenusEnabled() {
			return menusEnabled;
		}


		public Integer getProsEnabled() {
			return prosEnabled;
		}


		public Integer getAutosEnabled() {
			return autosEnabled;
		}

		public Integer getFeedEnabled() {
			return feedEnabled;
		}

		public Integer getDeliveryCustomerEnabled() {
			return deliveryCustomerEnabled;
		}

		public Integer getDeliveryEnabled() {
			return deliveryEnabled;
		}

		public Integer getIntegratedMivevexEnabled() {
			return integratedMivevexEnabled;
		}
	}

}
