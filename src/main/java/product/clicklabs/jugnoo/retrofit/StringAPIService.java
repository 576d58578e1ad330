package product.clicklabs.jugnoo.retrofit;

/**
 * Core server calls whose answers are read as plain strings (see RestClient.createStringApiService).
 */
public interface StringAPIService {
}
