package product.clicklabs.jugnoo.retrofit.model;

/**
 * How a bill summary row is shown (BillSummaryModel.getFormat). The server's format object is read
 * into it; no present code reads its parts.
 */
public class Format {
}
