/*
 * Plain data holder for a row of the emergency contact lists, with a selection flag and a country
 * that the screens change after creation.
 */
package product.clicklabs.jugnoo.emergency.models;

import android.net.Uri;

/** A contact row of the emergency screens: a saved emergency contact or one from the phone book. */
public class ContactBean {

	public enum ContactBeanViewType {
		CONTACT,
		SECTION
	}

	/**
	 * The constructor does not set this, so it stays 0 until setId is called.
	 */
	private int id;
	private String name;
	private String phoneNo;
	private String countryCode;
	private String type;
	private ContactBeanViewType viewType;
	private Uri photoUri;
	private String contactId;
	/**
	 * False on creation; ContactsListAdapter flips it on taps in ride-status mode.
	 */
	private boolean selected;

	public ContactBean(String name, String phoneNo, String countryCode, String type, ContactBeanViewType viewType,
					   Uri photoUri, String contactId) {
		this.name = name;
		this.phoneNo = phoneNo;
		this.countryCode = countryCode;
		this.type = type;
		this.viewType = viewType;
		this.photoUri = photoUri;
		this.contactId = contactId;
	}

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public String getPhoneNo() { return phoneNo; }
	/**
	 * This never returns null: a missing code reads as an empty string, so callers can prefix it
	 * to the number without a null check.
	 */
	public String getCountryCode() { return countryCode == null ? "" : countryCode; }
	public String getType() { return type; }
	public ContactBeanViewType getViewType() { return viewType; }
	public Uri getPhotoUri() { return photoUri; }
	public String getContactId() { return contactId; }
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
	public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
	/** The country picked for the number's calling code (flag and dial code). */
	public com.country.picker.Country getCountry() { return country; }
	public void setCountry(com.country.picker.Country country) { this.country = country; }

	/**
	 * Kept apart from countryCode, so setting one leaves the other unchanged; it is null until
	 * setCountry is called.
	 */
	private com.country.picker.Country country;
}
