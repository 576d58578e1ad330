/*
 * Retrofit 1 calls to the app's own server for maps data. Three are form-encoded lookups: reverse
 * geocoding by coordinates, autocomplete by text and location, and geocoding by place id. The
 * other three post a JSON body to one shared insert path. Each call returns the raw Response
 * synchronously.
 */
package product.clicklabs.jugnoo.retrofit;

import product.clicklabs.jugnoo.apis.InsertAutocomplete;
import product.clicklabs.jugnoo.apis.InsertGeocode;
import product.clicklabs.jugnoo.apis.InsertPlaceDetail;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface MapsCachingApiService {

    /**
     * The argument named loginType is sent as the product_id field, and the doubles are sent as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("/maps/get_reverse_geocoding_data")
    Response getReverseGeocodingData(@Field("lat") double lat,
                                     @Field("lng") double lng,
                                     @Field("product_id") int loginType,
                                     @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("/maps/get_autocomplete_data")
    Response getAutocompleteData(@Field("address") String address,
                                 @Field("lat") double lat,
                                 @Field("lng") double lng,
                                 @Field("product_id") int loginType,
                                 @Field("user_id") String userId);

    /**
     * The place id goes in the camel-case placeId field, unlike the snake-case keys of the other
     * two lookups.
     */
    @FormUrlEncoded
    @POST("/maps/get_geocoding_data")
    Response getGeocodingData(@Field("placeId") String placeId,
                              @Field("product_id") int loginType,
                              @Field("user_id") String userId);


    /**
     * All three inserts share /maps/insert and differ only in body type. The adapter's converter
     * serialises the body, and Retrofit 1 uses Gson by default.
     */
    @POST("/maps/insert")
    Response insertPlaceDetail(@Body InsertPlaceDetail insertPlaceDetail);

    @POST("/maps/insert")
    Response insertAutocomplete(@Body InsertAutocomplete insertAutocomplete);

    @POST("/maps/insert")
    Response insertGeocode(@Body InsertGeocode insertGeocode);

}
