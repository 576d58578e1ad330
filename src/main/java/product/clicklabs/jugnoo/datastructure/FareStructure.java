/*
 * Holds one vehicle's fare settings as passed to the constructor and turns some of them into
 * display strings for the fare screens. Most values are fixed at construction; toll charge, surge
 * multiplier, per-waiting-minute fare and the second per-minute fare come only through setters and
 * stay 0 until set. getCurrency and getDistanceUnit write their normalised result back into the
 * field, so text built later from those fields sees the default currency or the unit label.
 * getFareSummary and getDisplayThresholdText read strings through a passed Context, while
 * getCurrency reaches the application instance.
 */
package product.clicklabs.jugnoo.datastructure;

import android.content.Context;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class FareStructure{
	
	private double fixedFare;
	/**
	 * Public and non-final, so any caller can change these rates after construction.
	 */
	public double fareThresholdDistance, farePerKm, farePerMin, farePerKmAfterThreshold, farePerKmThresholdDistance,
			farePerMinThresholdDistance, convenienceCharge;
	private boolean fareRoundingOff;
	private String fareText, fareNote, currency, distanceUnit;

	private int paymentType, vehicleType;
	private double taxPercentage, waitingCharge, sharingFixedFare, sharingFarePerKm, sharingFarePerMin,
			sharingFareThresholdDistance, farePerKmBeforeThreshold;


	public FareStructure(double fixedFare, double fareThresholdDistance, double farePerKm, double farePerMin,
						 double farePerKmAfterThreshold, double farePerKmThresholdDistance, double farePerMinThresholdDistance, double convenienceCharge,
						 boolean fareRoundingOff, String fareText, String fareNote, int paymentType, String currency, String distanceUnit, int vehicleType,
						 double taxPercentage, double waitingCharge, double sharingFixedFare, double sharingFarePerKm, double sharingFarePerMin,
						 double sharingFareThresholdDistance, double farePerKmBeforeThreshold) {
		this.fixedFare = fixedFare;
		this.fareThresholdDistance = fareThresholdDistance;
		this.farePerKm = farePerKm;
		this.farePerMin = farePerMin;
		this.farePerKmAfterThreshold = farePerKmAfterThreshold;
		this.farePerKmThresholdDistance = farePerKmThresholdDistance;
		this.farePerMinThresholdDistance = farePerMinThresholdDistance;
		this.convenienceCharge = convenienceCharge;
		this.fareRoundingOff = fareRoundingOff;
		this.fareText = fareText;
		this.fareNote = fareNote;
		this.paymentType = paymentType;
		this.currency = currency;
		this.distanceUnit = distanceUnit;
		this.vehicleType = vehicleType;
		this.taxPercentage = taxPercentage;
		this.waitingCharge = waitingCharge;
		this.sharingFixedFare = sharingFixedFare;
		this.sharingFarePerKm = sharingFarePerKm;
		this.sharingFarePerMin = sharingFarePerMin;
		this.sharingFareThresholdDistance = sharingFareThresholdDistance;
		this.farePerKmBeforeThreshold = farePerKmBeforeThreshold;
	}

	/**
	 * Falls back to the app's default_currency string when none was given and keeps it, so later
	 * calls and methods reading the field see that default.
	 */
	public String getCurrency() {
		if(currency == null){
			currency = MyApplication.getInstance().getResources().getString(R.string.default_currency);
		}
		return currency;
	}

	/**
	 * Uses the server's fareText when present, else formats fixedFare with the currency field
	 * directly, so the resource default appears only if getCurrency ran earlier; the context
	 * argument is not read.
	 */
	public String getFareText(Context context) {
		if(fareText == null){
			return Utils.formatCurrencyAmount(currency, fixedFare, false);
		}
		return fareText;
	}

	/**
	 * Builds up to two lines, the convenience charge and then the threshold distance, and a
	 * non-empty fareNote replaces both; any exception is printed and whatever was built so far is
	 * returned, which is "" when nothing applied.
	 */
	public String getFareSummary(Context context) {
		String fareSum = "";
		try {
			if (convenienceCharge > 0) {
				String fareSumBase = context.getResources().getString(R.string.fare_summary_screen_tv_convenience_charge_colon) + " "
						+ Utils.formatCurrencyAmount(currency, convenienceCharge);
				fareSum = fareSum + fareSumBase;

			}
			// Only thresholds above 1 are shown: 2.46 formats through "#.#" to "2.5" followed by
			// the unit label, while 1 or 0.5 adds nothing.
			if(fareThresholdDistance > 1) {

					// English symbols keep the decimal separator a dot whatever the device locale.
					DecimalFormat decimalFormat = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.ENGLISH));

				// The newline goes in only when a convenience charge line came first.
				if("".equalsIgnoreCase(fareSum)){
					fareSum = fareSum + String.format(context.getResources().getString(R.string.fare_summary_screen_tv_fare_threshold_distance_message_format), decimalFormat.format(fareThresholdDistance) + " " + Utils.getDistanceUnitLabel(getDistanceUnit()));
				}else{
					fareSum = fareSum + "\n" + String.format(context.getResources().getString(R.string.fare_summary_screen_tv_fare_threshold_distance_message_format), decimalFormat.format(fareThresholdDistance) + " " + Utils.getDistanceUnitLabel(getDistanceUnit()));
				}
			}
			// The note overrides the computed text rather than being appended to it.
			if(fareNote != null && !TextUtils.isEmpty(fareNote)){
				fareSum = fareNote;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fareSum;
	}

	public String getDistanceUnit() {
		// Writes the label back into the field, so after the first call distanceUnit holds the
		// label that getDisplayThresholdText shows.
		return distanceUnit = Utils.getDistanceUnitLabel(distanceUnit);
	}

	public double getSharingFarePerMin() {
		return sharingFarePerMin;
	}

	public double getSharingFarePerKm() {
		return sharingFarePerKm;
	}

	public double getFarePerKmBeforeThreshold() {
		return farePerKmBeforeThreshold;
	}

	public double getSharingFareThresholdDistance() {
		return sharingFareThresholdDistance;
	}

	public double getWaitingCharge() {
		return waitingCharge;
	}

	public double getSharingFixedFare() {
		return sharingFixedFare;
	}

	public double getFixedFare() {
		return fixedFare;
	}

	public double getTaxPercentage() {
		return taxPercentage;
	}

	// portion of an amount that already includes taxPercentage percent
	public double getTaxAmount(double amount) {
		double taxPercentage = this.taxPercentage;
		// Takes tax out of a tax-inclusive amount: with 18 percent, 118 gives 118 * 100 / 118 =
		// 100 before tax, and 18 * 100 / 100 = 18 tax; a 0 percent rate gives 0.
		return taxPercentage * (amount * 100.0 / (taxPercentage + 100.0)) / 100.0;
	}

	// ---- fare card values read by the ride screens

	private double tollCharge, surgeMultiplier, farePerWaitingMin, farePerMinAfterThreshold;

	public double getTollCharge() {
		return tollCharge;
	}

	public void setTollCharge(double tollCharge) {
		this.tollCharge = tollCharge;
	}

	public double getSurgeMultiplier() {
		return surgeMultiplier;
	}

	public void setSurgeMultiplier(double surgeMultiplier) {
		this.surgeMultiplier = surgeMultiplier;
	}

	public double getFarePerWaitingMin() {
		return farePerWaitingMin;
	}

	public void setFarePerWaitingMin(double farePerWaitingMin) {
		this.farePerWaitingMin = farePerWaitingMin;
	}

	/** Per-unit fares of the fare card: the first threshold and the fares after it. */
	public Double getThresholdDistance() {
		// Boxed from primitive fields, so these Double getters never return null.
		return fareThresholdDistance;
	}

	public Double getThresholdTime() {
		return farePerMinThresholdDistance;
	}

	public Double getSecondThresholdDistance() {
		return farePerKmThresholdDistance;
	}

	public Double getSecondFarePerKm() {
		return farePerKmAfterThreshold;
	}

	/** The minutes after which the second per-minute fare applies ("fare_per_min_threshold_time"). */
	public Double getSecondThresholdTime() {
		return farePerMinThresholdDistance;
	}

	public Double getSecondFarePerMin() {
		// Stays 0 unless setFarePerMinAfterThreshold was called; the constructor does not take it.
		return farePerMinAfterThreshold;
	}

	public void setFarePerMinAfterThreshold(double farePerMinAfterThreshold) {
		this.farePerMinAfterThreshold = farePerMinAfterThreshold;
	}

	/** The fare per distance unit. */
	public double getFarePerDistance() {
		return farePerKm;
	}

	/** "x per km after y km" when the fare changes after a threshold distance, else "". */
	public String getDisplayThresholdText(Context context) {
		// Both values must be positive: threshold 5 with after-threshold fare 8 gives the
		// formatted 8 and "5" plus the unit, while a 0 in either gives "".
		if (farePerKmThresholdDistance <= 0 || farePerKmAfterThreshold <= 0) {
			return "";
		}
		DecimalFormat decimalFormat = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.ENGLISH));
		// Reads distanceUnit directly, so the label appears only if getDistanceUnit ran earlier; a
		// null unit leaves the number with a trailing space.
		return context.getString(R.string.fare_structure_threshold_format,
				Utils.formatCurrencyAmount(currency, farePerKmAfterThreshold, false),
				decimalFormat.format(farePerKmThresholdDistance) + " " + (distanceUnit == null ? "" : distanceUnit));
	}
}
