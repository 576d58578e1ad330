/*
 * Holds one emergency contact, filled by Gson from the server's list or built directly with the
 * constructor. The fields are public and read without getters.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A person the user asked to be alerted in an emergency, as the server lists them. */
public class EmergencyContact {

	@Expose
	@SerializedName("id")
	public int id;
	@Expose
	@SerializedName("name")
	public String name;
	@Expose
	@SerializedName("phone_no")
	public String phoneNo;
	@Expose
	@SerializedName("country_code")
	public String countryCode;

	/**
	 * The phone number and the country code are kept as separate strings.
	 */
	public EmergencyContact(int id, String name, String phoneNo, String countryCode) {
		this.id = id;
		this.name = name;
		this.phoneNo = phoneNo;
		this.countryCode = countryCode;
	}
}
