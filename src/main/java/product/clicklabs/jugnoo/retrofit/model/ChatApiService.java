/*
 * Declares two chat endpoints as asynchronous Retrofit calls. Each sends the given map as
 * form-encoded fields and passes a parsed FetchChatResponse to the callback, so posting and
 * fetching share one reply shape.
 */
package product.clicklabs.jugnoo.retrofit.model;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ChatApiService {

    @FormUrlEncoded
    @POST("/chat/v1/post_chat")
    void postChat(@FieldMap Map<String, String> params,
                  Callback<FetchChatResponse> callback);

    @FormUrlEncoded
    @POST("/chat/v1/fetch_chat")
    void fetchChat(@FieldMap Map<String, String> params,
                   Callback<FetchChatResponse> callback);
}
