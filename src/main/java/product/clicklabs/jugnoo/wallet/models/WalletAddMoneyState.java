/*
 * Carries no data, only which of the two states holds, compared with ==.
 */
package product.clicklabs.jugnoo.wallet.models;

/**
 * Where adding money to a wallet stands; after SUCCESS the next resume of PaymentActivity skips its balance fetch.
 */
public enum WalletAddMoneyState {
    INIT,
    SUCCESS
}
