/*
 * Retrofit 1 declarations of the Google Maps web calls for directions, geocoding, place details
 * and autocomplete. Each method returns the raw Response synchronously, so the caller blocks until
 * the reply arrives and must parse the body itself. Every method also sends access_token and
 * login_type. Signed calls pass client, channel and signature, and keyed calls pass key instead.
 */
package product.clicklabs.jugnoo.retrofit;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * REST client for Google APIs
 */
public interface GoogleAPIServices {



	/**
	 * Values marked encodeValue = false go into the URL unchanged, so origin, destination,
	 * waypoints and signature must already be URL-safe; an origin of "30.7,76.7" keeps its comma
	 * as is. The signature is passed in by the caller and is not computed here.
	 */
	@GET("/maps/api/directions/json")
	public Response getDirectionsSigned(@Query("access_token") String accessToken,
								  @Query("login_type") int loginType,
								  @Query(value = "origin", encodeValue = false) String origin,
								  @Query(value = "destination", encodeValue = false) String destination,
								  @Query(value = "waypoints", encodeValue = false) String waypoints,
								  @Query("units") String units,
								  @Query("client") String client,
								  @Query("channel") String channel,
								  @Query("alternatives") Boolean alternatives,
								  @Query(value = "signature", encodeValue = false) String signature);

	/**
	 * The fixed fields=geometry in the path limits the reply to geometry. The session token groups
	 * this lookup with autocomplete calls that sent the same token.
	 */
	@GET("/maps/api/place/details/json?fields=geometry")
	public Response getPlaceDetails(@Query("access_token") String accessToken,
								   @Query("login_type") int loginType,
								   @Query("place_id") String placeId,
								   @Query("sessiontoken") String sessionToken,
								   @Query("key") String key);

	/**
	 * Same endpoint as getDirectionsSigned, but with a travel mode and a sensor flag and without
	 * waypoints.
	 */
	@GET("/maps/api/directions/json")
	public Response getDirectionsByMode(@Query("access_token") String accessToken,
								  @Query("login_type") int loginType,
								  @Query(value = "origin", encodeValue = false) String origin,
								  @Query(value = "destination", encodeValue = false) String destination,
								  @Query("sensor") Boolean sensor,
								  @Query("mode") String mode,
								  @Query("alternatives") Boolean alternatives,
								  @Query("units") String units,
								  @Query("client") String client,
								  @Query("channel") String channel,
								  @Query(value = "signature", encodeValue = false) String signature);

	/**
	 * Argument names differ from the query keys: origin fills latlng and units fills language.
	 */
	@GET("/maps/api/geocode/json")
	public Response getGeocodeSigned(@Query("access_token") String accessToken,
							   @Query("login_type") int loginType,
							   @Query(value = "latlng", encodeValue = false) String origin,
							   @Query("language") String units,
							   @Query("sensor") Boolean sensor,
							   @Query("client") String client,
							   @Query("channel") String channel,
							   @Query(value = "signature", encodeValue = false) String signature);

	/**
	 * Key-based counterpart of getDirectionsSigned with the same waypoints and units. Retrofit
	 * leaves out any query whose argument is null, so a null waypoints sends no waypoints key.
	 */
	@GET("/maps/api/directions/json")
	public Response getDirectionsWaypointsKey(@Query("access_token") String accessToken,
								  @Query("login_type") int loginType,
								  @Query(value = "origin", encodeValue = false) String origin,
								  @Query(value = "destination", encodeValue = false) String destination,
								  @Query(value = "waypoints", encodeValue = false) String waypoints,
								  @Query("units") String units,
								  @Query("alternatives") Boolean alternatives,
								  @Query("key") String key);

	/**
	 * Key-based counterpart of getDirectionsByMode.
	 */
	@GET("/maps/api/directions/json")
	public Response getDirectionsKey(@Query("access_token") String accessToken,
								  @Query("login_type") int loginType,
								  @Query(value = "origin", encodeValue = false) String origin,
								  @Query(value = "destination", encodeValue = false) String destination,
								  @Query("sensor") Boolean sensor,
								  @Query("mode") String mode,
								  @Query("alternatives") Boolean alternatives,
								  @Query("units") String units,
								  @Query("key") String key);

	/**
	 * Argument names differ from the keys: units is sent as sessiontoken and sensor as components.
	 * Location is not encoded, so a lat,lng pair must already be URL-safe; radius is sent as text.
	 */
	@GET("/maps/api/place/autocomplete/json")
	public Response getPlaceAutocomplete(@Query("access_token") String accessToken,
										 @Query("login_type") int loginType,
								   @Query("input") String place,
								   @Query("sessiontoken") String units,
								   @Query("components") String sensor,
								   @Query(value = "location", encodeValue = false) String location,
								   @Query("radius") String radius,
								   @Query("key") String key);

	/**
	 * Key-based counterpart of getGeocodeSigned, with the same origin-to-latlng and
	 * units-to-language mapping.
	 */
	@GET("/maps/api/geocode/json")
	public Response getGeocodeKeyed(@Query("access_token") String accessToken,
									@Query("login_type") int loginType,
									@Query(value = "latlng", encodeValue = false) String origin,
									@Query("language") String units,
									@Query("sensor") Boolean sensor,
									@Query("key") String key);


}
