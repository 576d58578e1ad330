/*
 * Immutable value object: the three parts are set once in the constructor and only read
 * afterwards.
 */
package product.clicklabs.jugnoo.utils;

/**
 * A phone number split into its calling code ("+91"), the region of that code ("IN") and the
 * national number; the first two are empty when the number had no "+" prefix.
 */
public class CountryCodePhoneNo {

	private final String countryCode;
	private final String regionCode;
	private final String phoneNo;

	/**
	 * Stores the arguments as given, with no checks or trimming, so nulls pass through to the
	 * getters.
	 */
	public CountryCodePhoneNo(String countryCode, String regionCode, String phoneNo) {
		this.countryCode = countryCode;
		this.regionCode = regionCode;
		this.phoneNo = phoneNo;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public String getPhoneNo() {
		return phoneNo;
	}
}
