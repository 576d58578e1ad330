package com.sydedex.retrofit;

import com.sydedex.model.GroupPriorityResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoints of the ticket server (RestClient.getService). The body is JSON because it carries
 * lists (option names, attachments, tags).
 */
public interface ApiService {

    /**
     * Lists the ticket options asked for in "fetch_list_items", or, with "is_create_ticket" 1,
     * creates a ticket.
     */
    @POST("api/tickets/getTicket")
    Call<GroupPriorityResponse> getTicket(@Body HashMap<String, Object> map);
}
