/*
 * One asynchronous Retrofit 1 call: it POSTs a BranchUrlRequest to /v1/url and hands the
 * BranchUrlResponse, or the failure, to the callback.
 */
package product.clicklabs.jugnoo.retrofit;

import product.clicklabs.jugnoo.retrofit.model.BranchUrlRequest;
import product.clicklabs.jugnoo.retrofit.model.BranchUrlResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * The link service that turns share data into a short deep link.
 */
public interface BranchApi {

    @POST("/v1/url")
    void generateUrl(@Body BranchUrlRequest request, Callback<BranchUrlResponse> callback);
}
