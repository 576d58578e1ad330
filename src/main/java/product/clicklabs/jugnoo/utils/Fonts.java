/*
 * Hands out one of four static Typeface instances built at class load; the many public methods are
 * aliases that each return one of them, grouped below by face. The Context argument is never read,
 * so any value, null included, gives the same result, and every call returns the same object,
 * which can be compared with ==. Changing what a role looks like means changing which constant its
 * method returns, and changing a face means editing one constant.
 */
package product.clicklabs.jugnoo.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typefaces. Screens ask for a role (title, body, button, ...) under many names; each
 * name maps to one of four faces of the system sans-serif family: regular, medium, bold, light.
 * The Context parameter is kept for the callers' signature; system faces need no assets.
 */
public class Fonts {

	/**
	 * Typeface.create with a family name and a style is evaluated once, when the class loads.
	 */
	private static final Typeface REGULAR = Typeface.create("sans-serif", Typeface.NORMAL);
	/**
	 * The medium weight is chosen by family name, "sans-serif-medium", with NORMAL style.
	 */
	private static final Typeface MEDIUM = Typeface.create("sans-serif-medium", Typeface.NORMAL);
	/**
	 * Bold asks for the BOLD style of the plain sans-serif family rather than a separate bold
	 * family.
	 */
	private static final Typeface BOLD = Typeface.create("sans-serif", Typeface.BOLD);
	/**
	 * Light is chosen by the "sans-serif-light" family name.
	 */
	private static final Typeface LIGHT = Typeface.create("sans-serif-light", Typeface.NORMAL);

	/** Read as fields by a few Kotlin screens. */
	public static Typeface regular = REGULAR;
	/**
	 * These public fields are mutable. Reassigning one changes what code reading that field sees,
	 * but not what any method returns, because the methods return the private constants.
	 */
	public static Typeface medium = MEDIUM;
	public static Typeface bodyTypeface = REGULAR;
	public static Typeface labelTypeface = REGULAR;

	// ---- regular
	public static Typeface regular(Context context) {
		// Every method in this group returns the same REGULAR instance, including
		// bodyTypeface(...) and labelTypeface(...), whatever the same-named fields hold.
		return REGULAR;
	}

	public static Typeface regularFont(Context context) {
		return REGULAR;
	}

	public static Typeface getRegular(Context context) {
		return REGULAR;
	}

	public static Typeface getRegularTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface getTypefaceRegular(Context context) {
		return REGULAR;
	}

	public static Typeface getRegularFont(Context context) {
		return REGULAR;
	}

	public static Typeface regularTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface mavenRegular(Context context) {
		return REGULAR;
	}

	public static Typeface defaultTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface getDefaultTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface defaultFont(Context context) {
		return REGULAR;
	}

	public static Typeface getTypeface(Context context) {
		// getTypeface takes no role and gives the regular face.
		return REGULAR;
	}

	public static Typeface primaryTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface primaryFont(Context context) {
		return REGULAR;
	}

	public static Typeface primary(Context context) {
		return REGULAR;
	}

	public static Typeface appFont(Context context) {
		return REGULAR;
	}

	public static Typeface appTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface textTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface textFont(Context context) {
		return REGULAR;
	}

	public static Typeface bodyFont(Context context) {
		return REGULAR;
	}

	public static Typeface bodyTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface getBodyTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface messageTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface labelTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface secondaryTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface secondaryFont(Context context) {
		return REGULAR;
	}

	public static Typeface secondary(Context context) {
		return REGULAR;
	}

	public static Typeface detailTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface valueTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface footerTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface descriptionFont(Context context) {
		return REGULAR;
	}

	public static Typeface inputFont(Context context) {
		return REGULAR;
	}

	public static Typeface searchBarFont(Context context) {
		return REGULAR;
	}

	public static Typeface searchTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface addressTypeface(Context context) {
		return REGULAR;
	}

	public static Typeface noteFont(Context context) {
		return REGULAR;
	}

	public static Typeface alternateFont(Context context) {
		return REGULAR;
	}

	public static Typeface g(Context context) {
		// g, b and f return the regular face as well.
		return REGULAR;
	}

	public static Typeface b(Context context) {
		return REGULAR;
	}

	public static Typeface f(Context context) {
		return REGULAR;
	}


	// ---- medium
	public static Typeface medium(Context context) {
		// Medium group: the button, title, header, heading, offer, link and show-more methods all
		// return MEDIUM.
		return MEDIUM;
	}

	public static Typeface getMedium(Context context) {
		return MEDIUM;
	}

	public static Typeface getMediumTypeface(Context context) {
		return MEDIUM;
	}

	public static Typeface getMediumFont(Context context) {
		return MEDIUM;
	}

	public static Typeface mediumFont(Context context) {
		return MEDIUM;
	}

	public static Typeface mediumTypeface(Context context) {
		return MEDIUM;
	}

	public static Typeface mavenMedium(Context context) {
		return MEDIUM;
	}

	public static Typeface buttonTypeface(Context context) {
		return MEDIUM;
	}

	public static Typeface buttonFont(Context context) {
		return MEDIUM;
	}

	public static Typeface titleTypeface(Context context) {
		return MEDIUM;
	}

	public static Typeface titleFont(Context context) {
		return MEDIUM;
	}

	public static Typeface getTitleTypeface(Context context) {
		return MEDIUM;
	}

	public static Typeface headerTypeface(Context context) {
		return MEDIUM;
	}

	public static Typeface headerFont(Context context) {
		return MEDIUM;
	}

	public static Typeface headingFont(Context context) {
		return MEDIUM;
	}

	public static Typeface headingTypeface(Context context) {
		return MEDIUM;
	}

	public static Typeface getHeadingTypeface(Context context) {
		return MEDIUM;
	}

	public static Typeface offerTypeface(Context context) {
		return MEDIUM;
	}

	public static Typeface linkTypeface(Context context) {
		return MEDIUM;
	}

	public static Typeface showMoreFont(Context context) {
		return MEDIUM;
	}

	public static Typeface semiBold(Context context) {
		// There is no separate semi-bold face; semiBold and semiBoldFont return MEDIUM.
		return MEDIUM;
	}

	public static Typeface semiBoldFont(Context context) {
		return MEDIUM;
	}


	// ---- bold
	public static Typeface boldFont(Context context) {
		// Bold group: four aliases, all returning BOLD.
		return BOLD;
	}

	public static Typeface bold(Context context) {
		return BOLD;
	}

	public static Typeface getBoldFont(Context context) {
		return BOLD;
	}

	public static Typeface getTypefaceBold(Context context) {
		return BOLD;
	}


	// ---- light
	public static Typeface lightFont(Context context) {
		// Light group: two aliases for LIGHT, which no role-named method uses.
		return LIGHT;
	}

	public static Typeface lightTypeface(Context context) {
		return LIGHT;
	}

}
