/*
 * Declares the chat server's calls for Retrofit, which builds the implementation at runtime. Most
 * calls are form-encoded POSTs whose fields come from a map, usually CommonParams.getMap. The map
 * search is a GET that puts its map in the query string. uploadFile sends a multipart body made of
 * two text parts and a file part. Each method returns an unstarted Call, which callers run with
 * enqueue and a ResponseResolver.
 */
package com.sydedex.retrofit;

import com.sydedex.model.ConversationResponse;
import com.sydedex.model.FuguPutUserDetailsResponse;
import com.sydedex.model.OTPBaseResponse;
import com.sydedex.model.attachmentData.AttachmentResponse;
import com.sydedex.model.labelResponse.GetLabelMessageResponse;
import com.sydedex.placesSearch.AutoComplete;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Endpoints of the chat server (RestClient.getApiInterface / getNoTokenApiInterface).
 */
public interface ApiInterface {

    /**
     * Each map entry becomes one form field. Retrofit rejects a null value in a FieldMap, and
     * CommonParams.Builder drops null values before they get here.
     */
    @FormUrlEncoded
    @POST("api/users/putUserDetails")
    Call<FuguPutUserDetailsResponse> putUserDetails(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/conversation/getAttachments")
    Call<AttachmentResponse> getAttachmentList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/conversation/advanceSpec")
    Call<CommonResponse> advanceSpecApi(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/notp/getSession")
    Call<OTPBaseResponse> getSessionId(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/notp/getUserDetail")
    Call<com.sydedex.optless.NotpUserDetailResponse> getUserDetail(@FieldMap Map<String, Object> map);

    /**
     * Map entries go into the URL query string, so this map is String to String, unlike the form
     * calls.
     */
    @GET("api/maps/search")
    Call<AutoComplete> getAddressFromFlightMapSearchApi(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/conversation/createConversation")
    Call<GetLabelMessageResponse> createConversation(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/conversation/getMessages")
    Call<GetLabelMessageResponse> getMessages(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/conversation/sendMessage")
    Call<CommonResponse> sendMessage(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/conversation/editMessage")
    Call<CommonResponse> editMessage(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/conversation/deleteMessage")
    Call<CommonResponse> deleteMessage(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/conversation/getConversations")
    Call<ConversationResponse> getConversations(@FieldMap Map<String, Object> map);

    /**
     * The two named parts carry plain text as RequestBody. The file part has no name in the
     * annotation, so the MultipartBody.Part passed in must carry its own form-data name.
     */
    @Multipart
    @POST("api/conversation/uploadFile")
    Call<UploadFileResponse> uploadFile(@Part("app_secret_key") RequestBody appSecretKey,
                                        @Part("file_type") RequestBody fileType,
                                        @Part MultipartBody.Part file);
}
