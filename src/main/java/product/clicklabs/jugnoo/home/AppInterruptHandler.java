/*
 * Lists the events an open ride screen receives from outside itself, each as a void method so the
 * sender gets nothing back. Push, status, data and message payloads arrive as raw JSONObjects for
 * the implementer to parse. The other events carry values already extracted, such as a fare
 * factor, a distance in km with a link, or a review count.
 */
package product.clicklabs.jugnoo.home;

import com.mimevo.retrofit.model.PlaceOrderResponse;

import org.json.JSONObject;

import product.clicklabs.jugnoo.promotion.models.Promo;

/**
 * Events that reach an open ride screen from outside it (pushes, status answers, payment
 * timeouts, stop changes); the screen registers itself as the static instance.
 */
public interface AppInterruptHandler {

	void onPaymentTimeExceeded();

	void onPlaceWithPromoSelected(String searchedAddress, Promo promo);

	void onReferralPopup(int statusCode, String message, PlaceOrderResponse.ReferralPopupContent popupContent, String popupTag);

	void onFareFactorChanged(String fareFactor);

	void onPushReceived(JSONObject jsonObject);

	void onStatusReceived(JSONObject jsonObject);

	void onDistanceReceived(double distanceInKm, String link);

	void onDataReceived(JSONObject jsonObject);

	void onCancelled();

	void onDismissed();

	void onCompleted();

	void onRetry();

	void onMessageReceived(JSONObject jsonObject);

	void onErrorReceived(String error);

	void onSessionExpired();

	void onCustomerVersionReceived(String customerId, int version);

	void onReviewCountChanged(int toReview);

	void onStopsChanged();
}
