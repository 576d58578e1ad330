/*
 * Retrofit calls onResponse or onFailure once per call. Both remove the loading box first, then go
 * to the subclass's success or to fail, which may toast before calling failure. The constructor
 * shows the box, so a resolver with showLoading belongs to one call, created right before enqueue.
 * The no-argument constructor leaves context null and both flags false, so it neither shows a box
 * nor toasts.
 */
package com.sydedex.retrofit;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydedex.utils.loadingBox.LoadingBox;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the chat SDK: a 2xx answer with a body goes to success, anything else to
 * failure with the server's message. With showLoading a loading box covers the screen until the
 * answer comes; with showError a failure is also shown as a toast.
 */
public abstract class ResponseResolver<T> implements Callback<T> {

    private Context context;
    private boolean showLoading;
    private boolean showError;

    public ResponseResolver() {
    }

    public ResponseResolver(Context context, boolean showLoading, boolean showError) {
        this.context = context;
        this.showLoading = showLoading;
        this.showError = showError;
        // The box needs an Activity, so a non-Activity context shows none; hideLoading still calls
        // hide when showLoading is set.
        if (showLoading && context instanceof Activity) {
            LoadingBox.show((Activity) context);
        }
    }

    public abstract void success(T t);

    public abstract void failure(APIError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        hideLoading();
        // A 2xx answer with an empty body, such as a 204, goes to failure, not success.
        if (response.isSuccessful() && response.body() != null) {
            success(response.body());
        } else {
            // The message starts as the HTTP reason phrase. It is replaced by the error body's
            // message field when the body is a JSON object that has one.
            String message = response.message();
            try {
                if (response.errorBody() != null) {
                    JsonObject body = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
                    if (body.has("message")) {
                        message = body.get("message").getAsString();
                    }
                }
            } catch (Exception ignored) {
                // keeps the HTTP status message
            }
            fail(new APIError(response.code(), message));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        hideLoading();
        // The throwable's message can be null, and failure then receives a null message.
        fail(new APIError(0, t.getMessage()));
    }

    private void fail(APIError error) {
        if (showError && context != null) {
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
        failure(error);
    }

    private void hideLoading() {
        if (showLoading) {
            LoadingBox.hide();
        }
    }
}
