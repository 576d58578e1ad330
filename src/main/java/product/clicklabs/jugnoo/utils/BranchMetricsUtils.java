/*
 * Holds only a callback interface; no code here creates links or calls it.
 */
package product.clicklabs.jugnoo.utils;

/**
 * Referral link metrics: the result of making a share link reaches a BranchMetricsEventHandler.
 */
public class BranchMetricsUtils {

	public interface BranchMetricsEventHandler {
		void onSuccess(String link);

		void onError(String error);
	}
}
