/*
 * Builds one Retrofit 1 proxy per backend, each with its own OkHttp client, and hands them out
 * through static getters. A static initializer calls initServices when the class is first used,
 * and each init method skips its work when its field is already set. reset clears most fields;
 * afterwards only getGoogleApiServices rebuilds on demand, so the other cleared getters return
 * null until initServices runs again. Every adapter logs at FULL through a logger that discards
 * the text, and the OkHttp logging interceptor is set to NONE.
 */
package product.clicklabs.jugnoo.retrofit;

import com.jakewharton.retrofit.Ok3Client;
import com.mivevex.pay.retrofit.PayApiService;
import com.mimevo.apis.FatafatApiService;
import com.mimevo.apis.FeedApiService;
import com.mimevo.apis.FreshApiService;
import com.mimevo.apis.MenusApiService;
import com.mimevo.pros.api.ProsApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.retrofit.apis.JungleMapsApi;
import product.clicklabs.jugnoo.retrofit.model.ChatApiService;

import retrofit.RestAdapter;

/**
 * All state is static and shared process-wide, and the class is used only through its static
 * methods.
 */
public class RestClient {

    /**
     * Default main-server proxy with 30-second timeouts and no retry on connection failure.
     */
    private static ApiService apiService;
    /**
     * Same server and interface as apiService, but with 180-second timeouts and retry on
     * connection failure.
     */
    private static ApiService longTimeoutApiService;
    private static GoogleAPIServices googleApiServices;
    private static FreshApiService freshApiService;
    private static ChatApiService chatApiService;
    private static MenusApiService menusApiService;
    private static FatafatApiService fatafatApiService;
    private static PayApiService payApiService;
    private static FeedApiService feedApiService;
    private static ProsApi prosApi;
    /**
     * Posts to the main server URL with only a 5-second timeout, and reset does not clear it.
     */
    private static MapsCachingApiService mapsCachingApiService;

    /**
     * Like jungleMapsApi and mapsCachingApiService, reset does not clear it, so once built it
     * stays for the life of the process.
     */
    private static BranchApi branchApi;

    private static JungleMapsApi jungleMapsApi;

    static {
        // Runs once when the class loads, so every getter sees built services until reset is
        // called.
        initServices();
    }

    /**
     * Public, unlike the other init methods, and guarded by the null check, so extra calls do
     * nothing. It uses a 30-second client with retry on connection failure.
     */
    public static void initJungleMapsApi() {
        if (jungleMapsApi == null) {
            final RestAdapter.Builder builder = new RestAdapter.Builder()
                    .setEndpoint(Config.getJungleMapsServerUrl())
                    .setClient(new Ok3Client(createHttpClient(true, 30l)))
                    .setLogLevel(RestAdapter.LogLevel.FULL);
            disableRestLogging(builder);
            RestAdapter restAdapter = builder.build();
            jungleMapsApi = restAdapter.create(JungleMapsApi.class);
        }
    }

    /**
     * A 5-second limit per phase: a read that stalls for 6 seconds ends in an error instead of
     * waiting.
     */
    private static void initMapsCachingApi() {
        if (mapsCachingApiService == null) {
            final RestAdapter.Builder builder = new RestAdapter.Builder()
                    .setEndpoint(Config.getServerUrl())
                    .setClient(new Ok3Client(createHttpClient(true, 5l)))
                    .setLogLevel(RestAdapter.LogLevel.FULL);
            disableRestLogging(builder);
            RestAdapter restAdapter = builder.build();
            mapsCachingApiService = restAdapter.create(MapsCachingApiService.class);
        }
    }

    private static void initMenusApi() {
        if (menusApiService == null) {
            final RestAdapter.Builder builder = new RestAdapter.Builder()
                    .setEndpoint(Config.getMenusServerUrl())
                    .setClient(new Ok3Client(createDefaultHttpClient(false)))
                    .setLogLevel(RestAdapter.LogLevel.FULL);
            disableRestLogging(builder);
            RestAdapter restAdapter = builder.build();
            menusApiService = restAdapter.create(MenusApiService.class);
        }
    }


    private static void initPayApi() {
        if (payApiService == null) {
            final RestAdapter.Builder builder = new RestAdapter.Builder()
                    .setEndpoint(Config.getPayServerUrl())
                    .setClient(new Ok3Client(createDefaultHttpClient(false)))
                    .setLogLevel(RestAdapter.LogLevel.FULL);
            disableRestLogging(builder);
            RestAdapter restAdapter = builder.build();
            payApiService = restAdapter.create(PayApiService.class);
        }
    }

    private static void initProsApi() {
        if (prosApi == null) {
            final RestAdapter.Builder builder = new RestAdapter.Builder()
                    .setEndpoint(Config.getProsServerUrl())
                    .setClient(new Ok3Client(createDefaultHttpClient(false)))
                    .setLogLevel(RestAdapter.LogLevel.FULL);
            disableRestLogging(builder);
            RestAdapter restAdapter = builder.build();
            prosApi = restAdapter.create(ProsApi.class);
        }
    }

    private static void initApiService() {
        if (apiService == null) {
            final RestAdapter.Builder builder = new RestAdapter.Builder()
                    .setEndpoint(Config.getServerUrl())
                    .setClient(new Ok3Client(createDefaultHttpClient(false)))
                    .setLogLevel(RestAdapter.LogLevel.FULL);
            disableRestLogging(builder);
            RestAdapter restAdapter = builder.build();
            apiService = restAdapter.create(ApiService.class);
        }
    }

    /**
     * Each of the connect, read and write phases may take up to 180 seconds here, against 30 for
     * apiService.
     */
    private static void initLongTimeoutApiService() {
        if (longTimeoutApiService == null) {
            final RestAdapter.Builder builder = new RestAdapter.Builder()
                    .setEndpoint(Config.getServerUrl())
                    .setClient(new Ok3Client(createHttpClient(true, 180l)))
                    .setLogLevel(RestAdapter.LogLevel.FULL);
            disableRestLogging(builder);
            RestAdapter restAdapter = builder.build();
            longTimeoutApiService = restAdapter.create(ApiService.class);
        }
    }

    /**
     * Clears the cached proxies so the next initServices builds them again from the current Config
     * URLs. mapsCachingApiService, jungleMapsApi and branchApi are kept. Callers must run
     * initServices afterwards, because the plain getters do not rebuild.
     */
    public static void reset() {
        apiService = null;
        longTimeoutApiService = null;
        freshApiService = null;
        chatApiService = null;
        menusApiService = null;
        fatafatApiService = null;
        payApiService = null;
        feedApiService = null;
        prosApi = null;
        resetGoogleApi();
    }

    /**
     * The only getter that rebuilds on demand: after reset or resetGoogleApi it creates a new
     * Google proxy before returning it.
     */
    public static GoogleAPIServices getGoogleApiServices() {
        initGoogleApi();
        return googleApiServices;
    }

    /**
     * Each call builds a separate client with its own connection pool, so the services never share
     * connections. The boolean goes only to retryOnConnectionFailure, and redirect handling stays
     * at the OkHttp default.
     */
    private static OkHttpClient createHttpClient(boolean followRedirects, long timeoutSeconds) {

        List<Protocol> protocols = new ArrayList<>();

        // These are offered in this order of preference. HTTP/1.1 must stay in the list, because
        // OkHttp rejects a protocol list without it.
        protocols.add(Protocol.HTTP_2);
        protocols.add(Protocol.SPDY_3);
        protocols.add(Protocol.HTTP_1_1);

        // Keeps at most 3 idle connections and drops each one after 5 * 60 * 1000 = 300000 ms,
        // that is 5 minutes, of idleness.
        ConnectionPool connectionPool = new ConnectionPool(3, 5 * 60 * 1000L, TimeUnit.MILLISECONDS);

        OkHttpClient.Builder client = new OkHttpClient.Builder();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // With level NONE the interceptor passes every request through without printing anything.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        client.addInterceptor(logging);
        client.connectionPool(connectionPool);

        // Each phase gets the limit on its own: with 30, connecting may take up to 30 s, and then
        // each read or write may take up to 30 s.
        client.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        client.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        client.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);

        client.retryOnConnectionFailure(followRedirects);

        client.protocols(protocols);

        return client.build();
    }


    /**
     * Not cached: every call builds a new adapter and client, and uses StringConverter in place of
     * Retrofit 1's default Gson converter.
     */
    public static StringAPIService createStringApiService() {
        final RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(Config.getServerUrl())
                .setClient(new Ok3Client(createDefaultHttpClient(false)))
                .setConverter(new StringConverter())
                .setLogLevel(RestAdapter.LogLevel.FULL);
        disableRestLogging(builder);
        return builder.build().create(StringAPIService.class);
    }

    /**
     * Each step is skipped if its field is already set, so a second call only rebuilds what reset
     * cleared. RestClient2 is initialised last, after all of this class's services.
     */
    public static void initServices() {
        initApiService();
        initLongTimeoutApiService();
        initGoogleApi();
        initFreshApi();
        initChatApi();
        initMenusApi();
        initFatafatApi();
        initPayApi();
        initFeedApi();
        initProsApi();
        initMapsCachingApi();
        initJungleMapsApi();
        initBranchApi();
        RestClient2.initServices();
    }

    /**
     * Uses its own empty logger instead of disableRestLogging. The int 10 widens to a 10-second
     * long timeout, with retry on connection failure.
     */
    private static void initBranchApi() {
        if (branchApi == null) {
            RestAdapter.Log branchLogger = new RestAdapter.Log() {
                @Override
                public void log(String s) {
                }
            };
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(Config.getBranchServerUrl())
                    .setClient(new Ok3Client(createHttpClient(true, 10)))
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setLog(branchLogger)
                    .build();

            branchApi = restAdapter.create(BranchApi.class);
        }
    }

    private static void initChatApi() {
        if (chatApiService == null) {
            final RestAdapter.Builder builder = new RestAdapter.Builder()
                    .setEndpoint(Config.getServerUrl())
                    .setClient(new Ok3Client(createDefaultHttpClient(false)))
                    .setLogLevel(RestAdapter.LogLevel.FULL);
            disableRestLogging(builder);
            RestAdapter restAdapter = builder.build();
            chatApiService = restAdapter.create(ChatApiService.class);
        }
    }

    /**
     * Unlike most backends here, this client retries on connection failure.
     */
    private static void initFatafatApi() {
        if (fatafatApiService == null) {
            final RestAdapter.Builder builder = new RestAdapter.Builder()
                    .setEndpoint(Config.getFatafatServerUrl())
                    .setClient(new Ok3Client(createDefaultHttpClient(true)))
                    .setLogLevel(RestAdapter.LogLevel.FULL);
            disableRestLogging(builder);
            RestAdapter restAdapter = builder.build();
            fatafatApiService = restAdapter.create(FatafatApiService.class);
        }
    }

    private static void initFeedApi() {
        if (feedApiService == null) {
            final RestAdapter.Builder builder = new RestAdapter.Builder()
                    .setEndpoint(Config.getFeedServerUrl())
                    .setClient(new Ok3Client(createDefaultHttpClient(false)))
                    .setLogLevel(RestAdapter.LogLevel.FULL);
            disableRestLogging(builder);
            RestAdapter restAdapter = builder.build();
            feedApiService = restAdapter.create(FeedApiService.class);
        }
    }

    private static void initFreshApi() {
        if (freshApiService == null) {
            final RestAdapter.Builder builder = new RestAdapter.Builder()
                    .setEndpoint(Config.getFreshServerUrl())
                    .setClient(new Ok3Client(createDefaultHttpClient(false)))
                    .setLogLevel(RestAdapter.LogLevel.FULL);
            disableRestLogging(builder);
            RestAdapter restAdapter = builder.build();
            freshApiService = restAdapter.create(FreshApiService.class);
        }
    }

    /**
     * Built with retry on connection failure. resetGoogleApi clears only this field, so this proxy
     * can be rebuilt on its own.
     */
    private static void initGoogleApi() {
        if (googleApiServices == null) {
            RestAdapter.Log RESTLogger = new RestAdapter.Log() {
                @Override
                public void log(String s) {
                }
            };

            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(Config.getGoogleApiServerUrl())
                    .setClient(new Ok3Client(createDefaultHttpClient(true)))
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setLog(RESTLogger)
                    .build();
            googleApiServices = restAdapter.create(GoogleAPIServices.class);
        }
    }

    /**
     * Fixes the timeout at 30 seconds; the flag still reaches only retryOnConnectionFailure.
     */
    private static OkHttpClient createDefaultHttpClient(boolean followRedirect) {
        // Create and configure OkHttpClient instance
        return createHttpClient(followRedirect, 30L);
    }

    /**
     * Every builder that calls this also sets LogLevel.FULL, so Retrofit still produces full
     * request and response log lines, but this logger drops them.
     */
    private static void disableRestLogging(RestAdapter.Builder builder) {
        // The no-op logger is attached to the builder.
        builder.setLog(new RestAdapter.Log() {
            @Override
            public void log(String s) {
            }
        });
    }

    public static void resetGoogleApi() {
        googleApiServices = null;
    }

    /**
     * These getters return the stored proxy unchanged; after reset a cleared one returns null
     * until initServices runs again.
     */
    public static ChatApiService getChatApiService() {
        return chatApiService;
    }

    public static FeedApiService getFeedApiService() {
        return feedApiService;
    }

    public static ApiService getApiService() {
        return apiService;
    }

    public static ApiService getLongTimeoutApiService() {
        return longTimeoutApiService;
    }

    public static FatafatApiService getFatafatApiService() {
        return fatafatApiService;
    }

    public static FreshApiService getFreshApiService() {
        return freshApiService;
    }

    public static MenusApiService getMenusApiService() {
        return menusApiService;
    }

    public static PayApiService getPayApiService() {
        return payApiService;
    }

    public static ProsApi getProsApi() {
        return prosApi;
    }


    public static BranchApi getBranchApi() {
        return branchApi;
    }

    /**
     * reset does not clear this, so it stays available after a reset.
     */
    public static JungleMapsApi getJungleMapsApi() {
        return jungleMapsApi;
    }

    public static MapsCachingApiService getMapsCachingApiService() {
        return mapsCachingApiService;
    }
}
