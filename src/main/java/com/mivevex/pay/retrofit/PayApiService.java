package com.mivevex.pay.retrofit;

/**
 * The pay (UPI) server. No present code calls it.
 */
public interface PayApiService {
}
