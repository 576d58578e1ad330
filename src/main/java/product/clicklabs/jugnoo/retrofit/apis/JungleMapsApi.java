/*
 * Declares blocking Retrofit 1 map lookups that return the raw response. The fixed query values
 * written in the paths are merged with the params the caller passes.
 */
package product.clicklabs.jugnoo.retrofit.apis;

import java.util.Map;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface JungleMapsApi {


    @GET("/search")
    Response search(@QueryMap Map<String, String> params);

    @GET("/geocode")
    Response geocode(@QueryMap Map<String, String> params);

    @GET("/directions?driving_mode=car")
    Response directions(@QueryMap Map<String, String> params);

    @GET("/search_reverse?zoom=18")
    Response searchReverse(@QueryMap Map<String, String> params);

}
