/*
 * Checks that the server URL setting names the running server, then rebuilds RestClient's services
 * and makes one core call through them. The call's recorded parameters and its raw response body
 * show that the request went there and the answer came back unchanged. reset and initServices run
 * after the server has started, so the services are built from the current setting.
 */
package product.clicklabs.jugnoo.retrofit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import product.clicklabs.jugnoo.config.Config;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Every base URL comes from the one setting, so RestClient's calls land on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    @Test
    public void coreCallsGoToTheServerTheSettingNames() throws Exception {
        StubServer server = StubServer.start();
        assertEquals(server.url(), Config.getServerUrl());
        RestClient.reset();
        RestClient.initServices();
        CoreEndpoints.User user = CoreEndpoints.user("+91", "9800000002");

        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", user.accessToken);
        // The call returns retrofit's raw Response, read below as bytes rather than as a mapped
        // object.
        Response response = RestClient.getApiService().fetchAppList(params);

        assertEquals(user.accessToken, server.last("/fetch_app_list").param("access_token"));
        // The body is read as raw bytes and parsed as JSON. A flag of 200 and a two-entry app list
        // are what the server answers for this user.
        JSONObject answer = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
        assertEquals(200, answer.getInt("flag"));
        assertEquals(2, answer.getJSONArray("app_list").length());
    }
}
