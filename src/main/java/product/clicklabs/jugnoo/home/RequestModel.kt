/*
 * Holds the home screen's current region and coupon choice for a ride request and keeps both in
 * step with the region list in Data.autoData and the user's available auto coupons. The getters
 * fill a missing or stale choice on demand, and selectDefaultRegion and selectMatchingRegion
 * re-resolve the region and copy its fare structure into Data.autoData. A coupon change is stored
 * only after the wallet's coupon alert accepts it, and the activity is told through
 * onCouponChanged and onPaymentOptionUpdated. The payment and promo dialog instances are kept here
 * so that later refreshes can reach them while they are on screen.
 */
package product.clicklabs.jugnoo.home

import com.mimevo.analytics.GAUtils
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.config.Config
import product.clicklabs.jugnoo.datastructure.CouponInfo
import product.clicklabs.jugnoo.datastructure.PaymentOption
import product.clicklabs.jugnoo.datastructure.ProductType
import product.clicklabs.jugnoo.datastructure.PromoCoupon
import product.clicklabs.jugnoo.datastructure.PromotionInfo
import product.clicklabs.jugnoo.home.dialogs.PaymentOptionDialog
import product.clicklabs.jugnoo.home.dialogs.PromoCouponsDialog
import product.clicklabs.jugnoo.home.models.Region
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class RequestModel(private val activity: HomeActivity) {

    /**
     * Placeholder with promo id -1 meaning no coupon on this ride; used when a coupon is cleared
     * and as the fallback in selectCoupon.
     */
    private val dontApplyCoupon = CouponInfo(-1, activity.getString(R.string.home_screen_tv_dont_apply_coupon_on_this_ride))

    /**
     * Null until first read or set; the getters fill these in on demand.
     */
    private var selectedCoupon: PromoCoupon? = null
    private var selectedRegion: Region? = null


    /**
     * Kept so that updatePaymentDialog, dismissPaymentOptions and refreshRegionsAndCoupons can
     * reach the instance shown last.
     */
    private var paymentDialog: PaymentOptionDialog? = null
    private var promoCouponsDialog: PromoCouponsDialog? = null


    /**
     * Returns the cached region while isStale() is false; otherwise it caches and returns the
     * first region for the current trip mode, or an empty Region when that list is empty.
     */
    fun getSelectedRegion(): Region {

        selectedRegion?.let {
            if (!it.isStale()) {
                return it
            }
        }

        val regions = Data.autoData.regionsForTripMode
        val region = if (regions.size > 0) regions[0] else Region()

        selectedRegion = region

        return region

    }

    /**
     * Setting a region also pushes the matching region's fare structure into Data.autoData.
     */
    fun setSelectedRegion(e: Region) {
        selectedRegion = e
        selectMatchingRegion()
    }

    fun getSelectedCoupon(): PromoCoupon? {
        ensureCouponSelected()

        return selectedCoupon
    }

    fun setSelectedCoupon(coupon: PromoCoupon?) {
        // Null is stored as dontApplyCoupon, so after any set the field is non-null.
        this.selectedCoupon = coupon ?: dontApplyCoupon
    }


    /**
     * Looks up the region id saved under "region_id" and returns its index, or 0 when none is
     * saved (-1) or none matches; for example, saved id 7 with ids [3, 7, 9] gives 1.
     */
    private fun findRegionIndex(list: ArrayList<Region>): Int {
        var index = 0
        val pref = Prefs.with(activity)
        val savedRegionId = pref.getInt("region_id", -1)

        if (savedRegionId != -1) {
            for (i in list.indices) {
                val regionId = list[i].getRegionId()
                if (regionId != null && regionId == savedRegionId) {
                    index = i
                    break
                }
            }
        }
        // The saved id is reset after every lookup, so it steers only one default selection.
        pref.save("region_id", -1)
        return index
    }


    /**
     * With no coupon chosen, picks dontApplyCoupon if the user has any auto coupons, else a
     * CouponInfo with id 0 and an empty title; if the lookup throws, the field stays null.
     */
    private fun ensureCouponSelected() {
        try {
            if (selectedCoupon == null) {
                selectedCoupon = if (Data.userData.getAvailableCoupons(ProductType.AUTO, activity, false).size > 0) {
                    dontApplyCoupon
                } else {
                    CouponInfo(0, "")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Index i outside the list (such as -1), or a coupon not applicable to the current vehicle and
     * ride type outside coupon-selection mode, falls back to dontApplyCoupon. The wallet alert's
     * result decides whether the choice is stored, and that result is returned.
     */
    fun selectCoupon(i: Int, isCouponSelection: Boolean): Boolean {
        var updated = false

        val coupons = Data.userData.getAvailableCoupons(ProductType.AUTO, activity, isCouponSelection)

        // This local shadows the field; this.selectedCoupon below is the stored choice.
        var selectedCoupon: PromoCoupon = dontApplyCoupon


        if (i > -1 && i < coupons.size) {
            if (isCouponSelection || coupons[i].isApplicable(activity.getSelectedVehicleType(), activity.getSelectedRideType())) {
                val coupon = coupons[i]
                selectedCoupon = coupon

                GAUtils.logEventWithParams("R ", "Home Offer ",
                        "Select ", "promo_title", coupon.title)

            }
        }

        val pressedPaymentOption =
                MyApplication.getInstance().getWalletCore().showCouponWalletAlert(activity, Data.autoData.paymentOption, selectedCoupon)

        if (pressedPaymentOption) {

            // The activity is notified only when the promo id actually changes, e.g. from -1 to a
            // real coupon.
            updated = (this.selectedCoupon == null || this.selectedCoupon!!.promoId != selectedCoupon.promoId)

            this.selectedCoupon = selectedCoupon

            if (updated) {
                activity.onCouponChanged()
            }
        }

        return pressedPaymentOption


    }


    /**
     * Re-resolves the region and its fare structure after the region list changes, then refreshes
     * the promo dialog only if it is visible.
     */
    fun refreshRegionsAndCoupons() {

        selectDefaultRegion()
        selectMatchingRegion()

        val fragment = promoCouponsDialog
        if (fragment != null && fragment.isVisible) {
            promoCouponsDialog?.refreshCoupons()
        }
    }


    fun showPaymentOptions() {
        // The previous dialog is dismissed first so only one tracked instance exists.
        dismissPaymentOptions()
        paymentDialog = PaymentOptionDialog.newInstance(PaymentOptionDialog.TYPE_HOME, -1, showAsDialog = false)

        paymentDialog?.show(activity.supportFragmentManager.beginTransaction(), PaymentOptionDialog::class.java.name)
    }

    fun showPromoCoupons() {
        promoCouponsDialog = PromoCouponsDialog.newInstance()
        promoCouponsDialog?.show(activity.supportFragmentManager.beginTransaction(), PromoCouponsDialog::class.java.name)
    }


    /**
     * With several regions, keeps the one whose id equals the current selection's id, else falls
     * back to the prefs-saved region via findRegionIndex; a single region is used directly and an
     * empty list changes nothing. Each branch calls activity.selectRegion with both flags false,
     * and exceptions are ignored.
     */
    private fun selectDefaultRegion() {
        try {
            val regions = Data.autoData.regionsForTripMode
            var updated = false
            if (regions.size > 1) {
                var matchedIndex = 0
                for (i in regions.indices) {
                    // getSelectedRegion may itself reset a stale selection to the first region
                    // before this comparison.
                    if (regions[i].getRegionId() == getSelectedRegion().getRegionId()) {
                        selectedRegion = regions[i]
                        matchedIndex = i
                        updated = true
                        break
                    }
                }
                if (updated) {
                    activity.selectRegion(regions[matchedIndex], false, false)
                }
                if (!updated) {
                    val index = findRegionIndex(regions)
                    selectedRegion = regions[index]
                    activity.selectRegion(regions[index], false, false)
                }
            } else {
                if (regions.size > 0) {
                    selectedRegion = regions[0]
                    activity.selectRegion(regions[0], false, false)
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Matches on ride type, vehicle type and name rather than id, and copies the first match's
     * fare structure into Data.autoData.
     */
    private fun selectMatchingRegion() {
        try {
            val regions = Data.autoData.regionsForTripMode
            for (i in regions.indices) {
                if (regions[i].getRideType() == getSelectedRegion().getRideType() && regions[i].getVehicleType() == getSelectedRegion().getVehicleType() &&
                        regions[i].getRegionName() == getSelectedRegion().getRegionName()) {
                    Data.autoData.setFareStructure(regions[i].getFareStructure())
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A RAZOR_PAY choice becomes CASH when pool is disabled, then the wallet validates the option.
     * If the region (the selected one when several exist, the only one otherwise) lists admin
     * payment options containing it, HomeUtil may swap in a preferred option; otherwise the
     * validated option is stored as is.
     */
    fun updatePaymentOption() {
        try {
            if (Data.autoData != null
                    && Data.autoData.paymentOption == PaymentOption.RAZOR_PAY.getOrdinal()
                    && !Data.autoData.isPoolEnabled) {
                Data.autoData.setPaymentOption(PaymentOption.CASH.getOrdinal())
            }

            val regions = Data.autoData.regionsForTripMode

            val paymentOption = MyApplication.getInstance().getWalletCore().validateSelectedOption(Data.autoData.paymentOption)
            var region: Region? = null
            if (regions.size > 1) {
                region = getSelectedRegion()
            } else if (regions.size > 0) {
                region = regions[0]
            }
            if (region != null && (region.getPaymentOptions()).size > 0) {
                val adminPaymentOptions: ArrayList<Int> = region.getPaymentOptions()
                if (adminPaymentOptions.contains(paymentOption)) {
                    val paymentOptionSelected = HomeUtil.getPreferredPaymentOption(paymentOption, activity)
                    Data.autoData.setPaymentOption(paymentOptionSelected)
                } else {
                    Data.autoData.setPaymentOption(paymentOption)
                }
            } else {
                Data.autoData.setPaymentOption(paymentOption)
            }
            updatePaymentDialog()

            activity.onPaymentOptionUpdated()

        } catch (e: Exception) {

        }

    }


    private fun updatePaymentDialog() {
        try {
            // The refresh runs only while the dialog is showing.
            val dialog = paymentDialog?.getDialog()
            if (dialog?.isShowing == true) {
                paymentDialog?.refreshPaymentOptions()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun dismissPaymentOptions() {
        paymentDialog?.dismiss()
    }


    /**
     * Applies the coupon saved in prefs, if any; returns true when a matching coupon was found.
     */
    fun applySavedCoupon(): Boolean {

        // Both prefs keys are suffixed with the client id.
        val deviceToken = Config.getClientId()

        var applied = false
        try {
            val promoId = Prefs.with(activity).getInt("sp_use_coupon_" + deviceToken, -1)
            val isCoupon = Prefs.with(activity).getBoolean("sp_use_coupon_is_coupon_" + deviceToken, false)

            // The default -1 means no coupon was saved.
            if (promoId > 0) {
                val coupons = Data.userData.getAvailableCoupons(ProductType.AUTO, activity, true)
                for (i in coupons.indices) {
                    // && binds tighter than ||, so a saved coupon matches only CouponInfo entries
                    // and a saved promotion only PromotionInfo entries.
                    if (isCoupon && coupons[i] is CouponInfo || !isCoupon && coupons[i] is PromotionInfo) {
                        if (coupons[i].promoId == promoId) {

                            // A found coupon counts as applied even when it is not valid or the
                            // wallet alert declines; then nothing is selected and no toast shows.
                            applied = true

                            if (coupons[i].valid == 1 && selectCoupon(i, true)) {

                                val allowedRegions = coupons[i].allowedVehicles
                                // If the coupon lists allowed vehicles and does not fit the
                                // current region, switches to the first region whose vehicle type
                                // equals the first allowed vehicle.
                                if (allowedRegions != null && allowedRegions.size > 0 && !coupons[i].isApplicable(getSelectedRegion().getVehicleType()!!, getSelectedRegion().getRideType())) {
                                    val regions = Data.autoData.regionsForTripMode
                                    for (j in regions.indices) {
                                        if (regions[j].getVehicleType() == allowedRegions[0]) {
                                            activity.selectRegion(regions[j], false, true)
                                            break
                                        }
                                    }
                                }

                                Utils.showToast(activity, activity.getString(R.string.home_screen_alert_offer_auto_applied_message_format, activity.getString(R.string.home_screen_tv_ride)), 1)
                            }
                            break

                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            applied = false
        }

        // The saved coupon is cleared whether or not it was applied, so it is tried only once.
        Prefs.with(activity).save("sp_use_coupon_" + deviceToken, -1)
        Prefs.with(activity).save("sp_use_coupon_is_coupon_" + deviceToken, false)

        return applied
    }


    fun isSelectedCouponValid(): Boolean {
        // Re-runs the wallet check for the current coupon, which may show the alert again.
        return MyApplication.getInstance().getWalletCore().showCouponWalletAlert(activity, Data.autoData.paymentOption, selectedCoupon)
    }
}
