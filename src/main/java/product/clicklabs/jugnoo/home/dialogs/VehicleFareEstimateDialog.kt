/*
 * Shows one vehicle's fare breakdown in a bottom sheet, with the data supplied by the host through
 * the Callback interface. onAttach captures the host as the Callback. onCreateView inflates the
 * layout and registers a show listener that sizes the sheet. onViewCreated then calls
 * populateFareViews, which styles the text views and fills every row from the Region. It takes
 * fare values from the selected Package for rental and outstation rides, and from the region's
 * fare structure otherwise, then hands the tax rows to updateNetTaxViews. Because the callback
 * must already be set when onViewCreated runs, a host that does not implement Callback gets an
 * unfilled sheet.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.home.models.Region
import product.clicklabs.jugnoo.home.models.RideTypeValue
import product.clicklabs.jugnoo.retrofit.model.Package
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class VehicleFareEstimateDialog: BottomSheetDialogFragment() {

    /**
     * Holds the inflated layout returned from onCreateView; the rest of the class reaches views
     * through requireView() rather than this field.
     */
    private var rootView: View? = null

    /**
     * Set only when the attaching context implements Callback, otherwise it stays null and
     * populateFareViews returns before touching any view.
     */
    private var callback: Callback? = null

    companion object {
        /**
         * The arguments bundle is attached empty and nothing here reads it, so all fare data has
         * to come through Callback.
         */
        fun newInstance(): VehicleFareEstimateDialog {
            val vehicleFareEstimateDialog = VehicleFareEstimateDialog()
            val bundle = Bundle()
            vehicleFareEstimateDialog.arguments = bundle
            return vehicleFareEstimateDialog
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the context passed to onAttach is checked, so a Callback must be implemented by
        // that context itself.
        if (context is Callback) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the custom bottom sheet theme is
        // applied to the BottomSheetDialog that this fragment creates.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.dialog_vehicle_fare_estimate, container, false)
        // The show listener defers sizing until the sheet is shown, because expandBottomSheet
        // reads the sheet's measured height and that height is only meaningful after layout.
        dialog!!.setOnShowListener { dialogInterface -> expandBottomSheet(dialogInterface) }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        if (null != dialog) {
            // Lets a back press or a tap outside the sheet dismiss it; the null check skips this
            // when the fragment has no dialog.
            isCancelable = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireActivity() throws if the fragment is not attached; the activity supplies the
        // fonts and strings used while populating.
        val activity = requireActivity()
        populateFareViews(activity)
    }

    @SuppressLint("SetTextI18n")
    private fun updateNetTaxViews(currency: String, taxPercent: Double, taxAmount: Double) {
        if (taxAmount > 0.0) {
            // A missing preference defaults to 0, which selects the single-row layout.
            val cgstSgstEnabled = Prefs.with(requireContext()).getInt("gst_tax_split_enabled", 0) == 1

            if (cgstSgstEnabled) {
                // Both halves use the same value, so the two rows always show equal percentages
                // and equal amounts.
                val halfPercent = taxPercent / 2.0
                val halfAmount = taxAmount / 2.0
                val cgstTitle = getString(R.string.cgst) + " (" + Utils.getDecimalFormat().format(halfPercent) + "%)"
                val sgstTitle = getString(R.string.sgst_utgst) + " (" + Utils.getDecimalFormat().format(halfPercent) + "%)"
                requireView().findViewById<TextView>(R.id.tvNetTax1).text = cgstTitle
                requireView().findViewById<TextView>(R.id.tvNetTax2).text = sgstTitle
                requireView().findViewById<TextView>(R.id.tvNetTaxValue1).text = Utils.getCurrencySymbol(currency) + Utils.getMoneyDecimalFormat().format(halfAmount)
                requireView().findViewById<TextView>(R.id.tvNetTaxValue2).text = Utils.getCurrencySymbol(currency) + Utils.getMoneyDecimalFormat().format(halfAmount)
                requireView().findViewById<Group>(R.id.groupNetTax1).visibility = View.VISIBLE
                requireView().findViewById<Group>(R.id.groupNetTax2).visibility = View.VISIBLE
            } else {
                var netTaxTitle = requireContext().getString(R.string.home_screen_dialog_tv_net_tax)
                // The percent suffix is added only for a positive rate, so a positive amount with
                // a 0% rate shows the bare title.
                if (Utils.compareDouble(taxPercent, 0.0) > 0) {
                    netTaxTitle += " (" + taxPercent + "%)"
                }
                requireView().findViewById<TextView>(R.id.tvNetTax1).text = netTaxTitle
                requireView().findViewById<TextView>(R.id.tvNetTaxValue1).text = Utils.formatCurrencyAmount(currency, taxAmount, false)
                requireView().findViewById<Group>(R.id.groupNetTax1).visibility = View.VISIBLE
                // The second row is hidden explicitly so it stays hidden even when the split
                // layout was shown earlier.
                requireView().findViewById<Group>(R.id.groupNetTax2).visibility = View.GONE
            }
        } else {
            requireView().findViewById<Group>(R.id.groupNetTax1).visibility = View.GONE
            requireView().findViewById<Group>(R.id.groupNetTax2).visibility = View.GONE
        }
    }

    // Behaviour of the bottomsheet dialog
    private fun expandBottomSheet(dialog1: DialogInterface) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog;
        // design_bottom_sheet is the Material library's id for the sheet container.
        val dialog = dialog1 as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val parent = bottomSheet.parent as CoordinatorLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // Setting the peek height to the sheet's full height makes the collapsed state show the
        // whole content, so the user does not have to drag it open.
        bottomSheetBehavior.setPeekHeight(bottomSheet.height)
        // Requests a new layout on the coordinator's parent so that the new peek height takes
        // effect on screen.
        parent.parent.requestLayout()
    }

    //Method for setting all the values to the views
    @SuppressLint("SetTextI18n")
    private fun populateFareViews(activity: Activity) {
        try {
            // Either early return leaves every view with its inflated defaults, and no error is
            // shown.
            val callback = callback ?: return
            val region = callback.getRegion() ?: return

            // Every label and value gets the regular app font. Headings, the max-people line and
            // the OK button are bold.
            requireView().findViewById<TextView>(R.id.tvVehicle).setTypeface(Fonts.regular(activity), Typeface.BOLD)
            requireView().findViewById<TextView>(R.id.tvEstimate).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvInfo).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvFareDetails).setTypeface(Fonts.regular(activity), Typeface.BOLD)
            requireView().findViewById<TextView>(R.id.tvBaseFare).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvBaseFareValue).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvTollFare).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvTollFareValue).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvCongestionCharge).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvCongestionChargeValue).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvAirportCharge).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvAirportChargeValue).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvPerKm).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvPerKmValue).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvPerMin).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvPerMinValue).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvPerWaitMin).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvPerWaitMinValue).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvNightCharges).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvNightChargesValue).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvDriverAllowance).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvDriverAllowanceValue).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvNetTax1).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvNetTaxValue1).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvNetTax2).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.tvNetTaxValue2).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.textViewThreshold).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.textViewPoolMessage).typeface = Fonts.regular(activity)
            requireView().findViewById<TextView>(R.id.textViewMaxPeople).setTypeface(Fonts.regular(activity), Typeface.BOLD)
            requireView().findViewById<Button>(R.id.buttonOk).setTypeface(Fonts.regular(activity), Typeface.BOLD)
            // The OK button only closes the sheet; it sends nothing back through the callback.
            requireView().findViewById<Button>(R.id.buttonOk).setOnClickListener { view ->
                dismiss()
            }

            // The icon loads only when a URL is present. Picasso shows the placeholder while
            // loading, and with no URL the layout's default image remains.
            if (!TextUtils.isEmpty(region.images.iconUrl)) {
                Picasso.with(context)
                        .load(region.images.iconUrl)
                        .placeholder(region.placeholderIcon)
                        .into(requireView().findViewById<ImageView>(R.id.ivVehicleType))
            }

            requireView().findViewById<TextView>(R.id.tvVehicle).text = region.regionName

            if (region.regionFare != null) {
                requireView().findViewById<TextView>(R.id.tvEstimate).visibility = View.VISIBLE
                // The estimate text comes from regionFare using the region's fare factor, prefixed
                // with the localized "estimated fare" label.
                requireView().findViewById<TextView>(R.id.tvEstimate).text = getString(R.string.home_screen_dialog_tv_estimated_fare) +": "+region.regionFare?.getEstimatedFareText(region.fareFactor, region, true).toString()
            } else {
                requireView().findViewById<TextView>(R.id.tvEstimate).visibility = View.GONE
            }

            // A blank disclaimer falls back to the standard fare-estimate alert string.
            requireView().findViewById<TextView>(R.id.tvInfo).text = if(TextUtils.isEmpty(region.disclaimerText)) activity.getString(R.string.home_screen_alert_vehicle_fare_estimate_alert)else region.disclaimerText
            // Visibility is derived from the text actually set, so the info line hides only if
            // both the disclaimer and the fallback string are empty.
            val toShowFareEstimate = !TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tvInfo).text)
            requireView().findViewById<TextView>(R.id.tvInfo).visibility = if (toShowFareEstimate) View.VISIBLE else View.GONE

            // The toll combines the base toll and the extra toll, for example 20 + 5 = 25. Without
            // regionFare it is 0.0.
            val tollFare = if (region.regionFare != null) region.regionFare!!.tollCharge + region.regionFare!!.extraTollCharge else 0.0
            requireView().findViewById<TextView>(R.id.tvTollFareValue).text = Utils.formatCurrencyAmount(region.fareStructure.currency, tollFare, false)
            // This is an exact zero test. Here the label, the value and the separator are hidden,
            // while a nonzero toll keeps the layout's own visibility.
            if (tollFare == 0.0) {
                requireView().findViewById<TextView>(R.id.tvTollFare).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTollFareValue).visibility = View.GONE
                requireView().findViewById<View>(R.id.vSepTollFare).visibility = View.GONE
            }

            // The value text is always set, using 0.0 when regionFare is absent, but the group is
            // shown only for a positive congestion charge.
            requireView().findViewById<TextView>(R.id.tvCongestionChargeValue).text =
                Utils.formatCurrencyAmount(region.fareStructure.currency, region.regionFare?.congestionCharge?:0.0, false)
            requireView().findViewById<Group>(R.id.groupCongestionCharge).visibility =
                if (region.regionFare != null && region.regionFare!!.congestionCharge > 0.0) View.VISIBLE else View.GONE

            // Same pattern as congestion: the text is always set, and the group is visible only
            // for a positive airport charge.
            requireView().findViewById<TextView>(R.id.tvAirportChargeValue).text =
                Utils.formatCurrencyAmount(region.fareStructure.currency, region.regionFare?.airportCharge?:0.0, false)
            requireView().findViewById<Group>(R.id.groupAirportCharge).visibility =
                if (region.regionFare != null && region.regionFare!!.airportCharge > 0.0) View.VISIBLE else View.GONE

            // The pool note appears only when autoData exists, the region's ride type equals the
            // POOL ordinal, and extraNotes differs from the empty string.
            if (Data.autoData != null &&
                region.rideType == RideTypeValue.POOL.getOrdinal() && !"".equals(Data.autoData?.extraNotes, ignoreCase = true)
            ) {
                requireView().findViewById<TextView>(R.id.textViewPoolMessage).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textViewPoolMessage).text = Data.autoData?.extraNotes

            } else {
                requireView().findViewById<TextView>(R.id.textViewPoolMessage).visibility = View.GONE
            }

            // Package-based fares apply only to rental or outstation regions that have a selected
            // package. Every other case, including a rental with no package, uses the region's
            // fare structure in the else branch.
            val pkg: Package? = callback?.getSelectedPackage()
            if((region.rideType== ServiceTypeValue.RENTAL.getType() || region.rideType== ServiceTypeValue.OUTSTATION.getType()) && pkg != null) {

                // The heading shows the package name, which is formatted with the distance unit;
                // when autoData is absent the unit is an empty string.
                requireView().findViewById<TextView>(R.id.tvFareDetails).text =
                    getString(R.string.home_screen_dialog_tv_package_str) + ": "+pkg.getDisplayName(Data.autoData?.distanceUnit ?: "")
                requireView().findViewById<TextView>(R.id.tvBaseFareValue).text =
                    Utils.formatCurrencyAmount(region.fareStructure.currency, pkg.baseFare ?: 0.0, false)
                // The extra per-distance rate wins over the plain rate. For example,
                // extraFarePerKm null with farePerKm 12 gives 12, and both null gives 0.0.
                val perKmFare = pkg.extraFarePerKm ?: pkg.farePerKm ?: 0.0
                requireView().findViewById<TextView>(R.id.tvPerKmValue).text =
                    Utils.formatCurrencyAmount(region.fareStructure.currency, perKmFare, false)
                val perUnit = Utils.getDistanceUnitLabel(Data.autoData?.distanceUnit ?: "")
                // The per-distance label is built from the unit label, so it reads per km or per
                // mile rather than a fixed text.
                requireView().findViewById<TextView>(R.id.tvPerKm).text =
                    activity.getString(R.string.per_format, perUnit)
                // A positive per-minute threshold switches to tiered pricing. The main value shows
                // the rate before the threshold, and an extra line gives the rate after it. A
                // threshold of 60.5 is printed as 60 because toInt() truncates.
                if((pkg.farePerMinThreshold?:0.0) > 0.0) {
                    requireView().findViewById<TextView>(R.id.tvPerMinValue).text =
                        Utils.formatCurrencyAmount(region.fareStructure.currency, pkg.farePerMinBeforeThreshold ?: 0.0, false)

                    val thresholdText= Utils.formatCurrencyAmount(region.fareStructure.currency, pkg.farePerMinAfterThreshold ?: 0.0, false)
                    requireView().findViewById<TextView>(R.id.textViewThresholdPerMin).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.textViewThresholdPerMin).text =
                        thresholdText+ this.getString(R.string.home_screen_dialog_tv_per_min_after) + " " + (pkg.farePerMinThreshold ?: 0.0).toInt() + " " + getString(R.string.min)

                    // In the tiered case the per-minute group is shown only if the
                    // before-threshold rate is positive, even when the after-threshold line has a
                    // value.
                    requireView().findViewById<Group>(R.id.groupPerMin).visibility =
                        if(pkg.farePerMinBeforeThreshold ?: 0.0 > 0.0) View.VISIBLE else View.GONE
                }else{
                    requireView().findViewById<TextView>(R.id.tvPerMinValue).text =
                        Utils.formatCurrencyAmount(region.fareStructure.currency, pkg.farePerMin ?: 0.0, false)
                    requireView().findViewById<TextView>(R.id.textViewThresholdPerMin).visibility = View.GONE
                    // Without a threshold the group follows the flat farePerMin, and the tiered
                    // line stays hidden.
                    requireView().findViewById<Group>(R.id.groupPerMin).visibility = if(pkg.farePerMin?:0.0 > 0.0) View.VISIBLE else View.GONE
                }
                // The threshold note comes from the region's fare structure, not the package. It
                // is hidden when that text equals the empty string.
                if (!"".equals(region.fareStructure.getDisplayThresholdText(activity), ignoreCase = true)) {
                    requireView().findViewById<TextView>(R.id.textViewThreshold).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.textViewThreshold).text = region.fareStructure.getDisplayThresholdText(activity)
                } else {
                    requireView().findViewById<TextView>(R.id.textViewThreshold).visibility = View.GONE
                }

                // Waiting time shows only for a positive per-minute waiting rate, with null
                // treated as 0.0.
                if ((pkg.farePerWaitingMin?:0.0) > 0.0) {
                    requireView().findViewById<Group>(R.id.groupWaitTime).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvPerWaitMinValue).text =
                        Utils.formatCurrencyAmount(region.fareStructure.currency, pkg.farePerWaitingMin ?: 0.0, false)
                } else {
                    requireView().findViewById<Group>(R.id.groupWaitTime).visibility = View.GONE
                }

                // Night charges come from regionFare even in the package branch. The label
                // pluralizes on nightCount, so 1 gives "night" and 2 gives "nights".
                if (region.regionFare != null && region.regionFare!!.nightCharges > 0.0) {
                    requireView().findViewById<Group>(R.id.groupNightCharges).visibility = View.VISIBLE

                    requireView().findViewById<TextView>(R.id.tvNightCharges).text = getString(R.string.home_screen_dialog_tv_night_charges) + " (" + region.regionFare!!.nightCount + " " + getString(
                            if (region.regionFare!!.nightCount > 1) {R.string.fare_summary_screen_tv_nights } else R.string.home_screen_dialog_tv_night)  + ")"

                    requireView().findViewById<TextView>(R.id.tvNightChargesValue).text =
                        Utils.formatCurrencyAmount(region.fareStructure.currency, region.regionFare!!.nightCharges, false)
                } else {
                    requireView().findViewById<Group>(R.id.groupNightCharges).visibility = View.GONE
                }

                // Driver allowance is likewise read from regionFare and shown only when it is
                // positive.
                if (region.regionFare != null && region.regionFare!!.driverAllowance > 0.0) {
                    requireView().findViewById<Group>(R.id.groupDriverAllowance).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvDriverAllowanceValue).text =
                        Utils.formatCurrencyAmount(region.fareStructure.currency, region.regionFare!!.driverAllowance, false)
                } else {
                    requireView().findViewById<Group>(R.id.groupDriverAllowance).visibility = View.GONE
                }


            }else {
                // Without a package, the base fare value is the fare structure's own display text,
                // and the per-distance and per-minute values are its flat rates.
                requireView().findViewById<TextView>(R.id.tvBaseFareValue).text =
                    Utils.formatDisplayText(region.fareStructure.getFareText(activity))
                requireView().findViewById<TextView>(R.id.tvPerKmValue).text =
                    Utils.formatCurrencyAmount(region.fareStructure.currency, region.fareStructure.farePerKm, false)
                requireView().findViewById<TextView>(R.id.tvPerMinValue).text =
                    Utils.formatCurrencyAmount(region.fareStructure.currency, region.fareStructure.farePerMin, false)
                val unit = Utils.getDistanceUnitLabel(Data.autoData?.distanceUnit ?: "")
                requireView().findViewById<TextView>(R.id.tvPerKm).text =
                    activity.getString(R.string.per_format, unit)
                requireView().findViewById<Group>(R.id.groupPerMin).visibility = if(region.fareStructure.farePerMin > 0.0) View.VISIBLE else View.GONE
                // There is no tiered per-minute pricing in this branch, so the after-threshold
                // line is always hidden.
                requireView().findViewById<TextView>(R.id.textViewThresholdPerMin).visibility = View.GONE
                if (!"".equals(region.fareStructure.getDisplayThresholdText(activity), ignoreCase = true)) {
                    requireView().findViewById<TextView>(R.id.textViewThreshold).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.textViewThreshold).text = region.fareStructure.getDisplayThresholdText(activity)
                } else {
                    requireView().findViewById<TextView>(R.id.textViewThreshold).visibility = View.GONE
                }

                // The waiting-time group shows only for a positive waiting rate from the fare
                // structure.
                if (region.fareStructure.farePerWaitingMin > 0) {
                    requireView().findViewById<Group>(R.id.groupWaitTime).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvPerWaitMinValue).text =
                        Utils.formatCurrencyAmount(region.fareStructure.currency, region.fareStructure.farePerWaitingMin, false)
                } else {
                    requireView().findViewById<Group>(R.id.groupWaitTime).visibility = View.GONE
                }

                // Night charges and driver allowance apply only to package rides, so both groups
                // are always hidden here.
                requireView().findViewById<Group>(R.id.groupNightCharges).visibility = View.GONE
                requireView().findViewById<Group>(R.id.groupDriverAllowance).visibility = View.GONE

            }

            // Tax prefers the rates and amount already computed in regionFare. Without regionFare,
            // the fare structure computes the tax from the region's taxable fare base.
            if (region.regionFare != null) {
                updateNetTaxViews(region.fareStructure.currency, region.regionFare!!.taxPercentage, region.regionFare!!.taxAmount)
            } else if(region.fareStructure != null){
                updateNetTaxViews(region.fareStructure.currency, region.fareStructure.taxPercentage, region.fareStructure.getTaxAmount(region.taxableFareBase))
            } else{
                requireView().findViewById<Group>(R.id.groupNetTax1).visibility = View.GONE
                requireView().findViewById<Group>(R.id.groupNetTax2).visibility = View.GONE
            }

            // Max people is appended after the localized label with a single space.
            requireView().findViewById<TextView>(R.id.textViewMaxPeople).text = activity.getString(R.string.home_screen_dialog_tv_max_people) + " "+ region.maxPeople

        } catch (e:Exception) {
            // Any exception while populating is printed and swallowed, so the sheet still opens
            // with whatever rows were filled before the failure.
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The host supplies the region to display and the chosen package. Returning null from
     * getRegion leaves the sheet unfilled, and getSelectedPackage matters only for rental and
     * outstation regions.
     */
    interface Callback {
        fun getRegion(): Region?
        fun getSelectedPackage(): Package?
    }
}
