/*
 * Shows a full-screen dialog that lists the payment modes enabled in the wallet configuration,
 * minus any the current region restricts, and lets the user pick one. The host must implement
 * Callback: onAttach takes the callback and its CallbackPaymentOptionSelector, onCreateView
 * inflates and binds the row views, and onViewCreated passes the newInstance arguments to
 * setupViews. setupViews styles the rows and wires their clicks, moves the allowed rows into the
 * wallet container through addPaymentModeViews, then calls updateWalletBalances, which fills in
 * balances and ends in updateSelectedPaymentMode to tick the current choice. A row click, or a
 * card or corporate pick from an adapter, reports the chosen PaymentOption to the selector and the
 * callback, then dismisses the dialog.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mimevo.home.CallbackPaymentOptionSelector

import java.util.ArrayList

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.adapters.CorporatesAdapter
import product.clicklabs.jugnoo.adapters.StripeCardAdapter
import product.clicklabs.jugnoo.datastructure.PaymentOption
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.home.models.Region
import product.clicklabs.jugnoo.retrofit.model.Corporate
import product.clicklabs.jugnoo.stripe.model.StripeCardData
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.UtilsKt
import product.clicklabs.jugnoo.wallet.WalletCore
import product.clicklabs.jugnoo.white.R

/**
 * The fragment is its own View.OnClickListener, so every payment row shares onClick, which
 * branches on the clicked row's view id.
 */
class ReviewRequestPaymentOptionDialog : DialogFragment(), View.OnClickListener {

    /**
     * Holds the layout inflated in onCreateView; setupViews reaches the close button through it
     * with !!, so it must be set before onViewCreated runs.
     */
    private var rootView: View? = null

    /**
     * Set only in onAttach, and only when the host context implements Callback; otherwise it stays
     * null, and the !! uses in onClick, setupViews and updateSelectedPaymentMode throw into their
     * catch blocks.
     */
    private var callback: Callback? = null
    /**
     * Comes from callback.getPaymentOptionSelector() in onAttach; holds the shared selection that
     * updateWalletBalances and updateSelectedPaymentMode read and write and that onClick reports
     * to.
     */
    private var paymentOptionSelector: CallbackPaymentOptionSelector? = null
    /**
     * Built only the first time a CORPORATE config entry with a non-null corporates list is
     * processed; later passes reuse it as is.
     */
    private var corporatesAdapter: CorporatesAdapter? = null
    /**
     * Rebuilt on every pass that meets a STRIPE_CARDS entry with a non-null cards list; cleared
     * and restored by updateSelectedPaymentMode.
     */
    private var stripeCardAdapter: StripeCardAdapter? = null
    /**
     * Uses the same StripeCardAdapter type, here for the PAY_STACK_CARD entry's cards list.
     */
    private var payStackCardAdapter: StripeCardAdapter? = null

    /**
     * Assigned in onAttach when the context is an Activity; used for typefaces, for wallet
     * selection calls and for the HomeActivity region checks.
     */
    private var activity: Activity? = null

    /**
     * These rows and lists are assigned once in bindViews; addPaymentModeViews places the allowed
     * ones into the wallet container after clearing it, because addView throws if a row still has
     * a parent.
     */
    private lateinit var paytmLayout: RelativeLayout
    private lateinit var paytmAllInOneLayout: RelativeLayout
    private lateinit var stripeCardLayout: RelativeLayout
    private lateinit var acceptCardLayout: RelativeLayout
    private lateinit var payStackLayout: RelativeLayout
    private lateinit var mobikwikLayout: RelativeLayout
    private lateinit var freeChargeLayout: RelativeLayout
    private lateinit var cashLayout: RelativeLayout
    private lateinit var mpesaLayout: RelativeLayout
    private lateinit var otherModesLayout: RelativeLayout
    private lateinit var corporateLayout: RelativeLayout
    private lateinit var posLayout: RelativeLayout
    private lateinit var corporatesRecyclerView: RecyclerView
    private lateinit var stripeCardsRecyclerView: RecyclerView
    private lateinit var payStackRecyclerView: RecyclerView

    /**
     * Runs from onCreateView right after inflation, so every lateinit field is set before
     * onViewCreated; on a null view nothing is assigned, and later reads of these fields throw.
     */
    private fun bindViews(view: View?) {
        view?.apply {
            paytmLayout = findViewById(R.id.relativeLayoutPaytm)
            paytmAllInOneLayout = findViewById(R.id.rlPaytmAllInOne)
            stripeCardLayout = findViewById(R.id.relativeLayoutStripeCard)
            acceptCardLayout = findViewById(R.id.relativeLayoutAcceptCard)
            payStackLayout = findViewById(R.id.relativeLayoutPayStack)
            mobikwikLayout = findViewById(R.id.relativeLayoutMobikwik)
            freeChargeLayout = findViewById(R.id.relativeLayoutFreeCharge)
            cashLayout = findViewById(R.id.linearLayoutCash)
            mpesaLayout = findViewById(R.id.relativeLayoutMpesa)
            otherModesLayout = findViewById(R.id.llOtherModesToPay)
            corporateLayout = findViewById(R.id.llCorporate)
            posLayout = findViewById(R.id.llPos)

            corporatesRecyclerView = findViewById(R.id.rvCorporates)
            stripeCardsRecyclerView = findViewById(R.id.rvStripeCards)
            payStackRecyclerView = findViewById(R.id.rvPayStack)
        }
    }

    /**
     * If there are no arguments, setupViews never runs and the rows keep their inflated state with
     * no click handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing payment_option reads as -1, which addPaymentModeViews treats as showing
            // every allowed mode; an empty title keeps the layout's own label.
            setupViews(it.getInt("payment_option", -1), it.getString("title"))
        }
    }

    /**
     * Clears the wallet container, then for each config entry, in config order, adds that mode's
     * row when the entry is enabled, not region-restricted and either matches paymentOption or
     * paymentOption is -1. Example: entries CASH, PAYTM and CORPORATE, all enabled, with PAYTM
     * restricted and paymentOption -1 leave the container holding the cash row, then the corporate
     * row and the corporates list. With paymentOption set to the CORPORATE ordinal, only the
     * corporate row and its list are added, and the method returns at once.
     */
    private fun addPaymentModeViews(paymentOption: Int) {
        try {
            // With a null or empty config list, the container is not cleared and no rows are added
            // or moved.
            val paymentModeConfigList = MyApplication.getInstance().walletCore.getPaymentModeConfigs()
            if (paymentModeConfigList != null && paymentModeConfigList.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).removeAllViews()
                // Outside HomeActivity this stays empty, and an empty list restricts nothing.
                var restrictedPaymentModeList = ArrayList<Int?>()
                if (this.activity is HomeActivity) {
                    val regions = Data.autoData.getRegions()
                    // With more than one region, the region selected in HomeActivity's request
                    // model decides; with exactly one, that region; with none, nothing is
                    // restricted.
                    if (regions.size > 1) {
                        restrictedPaymentModeList = (this.activity as HomeActivity).getRequestModel().getSelectedRegion().restrictedPaymentModes
                    } else if (regions.size > 0) {
                        restrictedPaymentModeList = regions[0].restrictedPaymentModes
                    }
                }
                // The filter keeps an entry when enabled equals 1, its option is absent from the
                // restricted list (an empty list passes every option), and no single option was
                // asked for or this is that option.
                paymentModeConfigList.forEach { paymentModeConfigData ->
                    if (paymentModeConfigData.enabled == 1
                        && ((restrictedPaymentModeList.isNotEmpty()
                                && !restrictedPaymentModeList.contains(paymentModeConfigData.paymentOption)) || restrictedPaymentModeList.isEmpty())
                        && (paymentOption == -1 ||
                                paymentOption == paymentModeConfigData.paymentOption)
                    ) {
                        // Each branch adds the row bound for its option; an option that matches no
                        // branch adds nothing but still ends the method below when it was the one
                        // requested.
                        if (paymentModeConfigData.paymentOption == PaymentOption.PAYTM.getOrdinal()) {
                            requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).addView(paytmLayout)
                        } else if (paymentModeConfigData.paymentOption == PaymentOption.MOBIKWIK.getOrdinal()) {
                            requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).addView(mobikwikLayout)
                        } else if (paymentModeConfigData.paymentOption == PaymentOption.FREECHARGE.getOrdinal()) {
                            requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).addView(freeChargeLayout)
                        } else if (paymentModeConfigData.paymentOption == PaymentOption.MPESA.getOrdinal()) {
                            requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).addView(mpesaLayout)
                            // The MPESA row, like the PAYTM_ALL_IN_ONE row, takes its label from
                            // the config's displayName and not from a string resource.
                            requireView().findViewById<TextView>(R.id.textViewMpesa).text = paymentModeConfigData.displayName
                        } else if (paymentModeConfigData.paymentOption == PaymentOption.CASH.getOrdinal()) {
                            requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).addView(cashLayout)
                        } else if (paymentModeConfigData.paymentOption == PaymentOption.POS.getOrdinal()) {
                            requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).addView(posLayout)
                        } else if (paymentModeConfigData.paymentOption == PaymentOption.CORPORATE.getOrdinal()) {
                            requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).addView(corporateLayout)
                            // The corporates list is added straight after the corporate row, so it
                            // shows beneath it.
                            requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).addView(corporatesRecyclerView)
                            // A second pass reuses the first adapter and does not read this
                            // entry's corporates list again.
                            if (corporatesAdapter == null && paymentModeConfigData.corporates != null) {
                                corporatesAdapter = CorporatesAdapter(paymentModeConfigData.corporates!!, corporatesRecyclerView, Fonts.getTypeface(activity), object : CorporatesAdapter.OnSelectedCallback {
                                    override fun onCorporateSelected(corporate: Corporate) {
                                        // Picking a corporate while another mode is current goes
                                        // through onClick(corporateLayout), which selects
                                        // CORPORATE, notifies both listeners and dismisses; if
                                        // CORPORATE is already current, the dialog just closes.
                                        if (Data.autoData.getPaymentOption() != PaymentOption.CORPORATE.getOrdinal()) {
                                            onClick(corporateLayout)
                                        } else {
                                            dismiss()
                                        }
                                    }

                                })
                            }
                            corporatesRecyclerView.adapter = corporatesAdapter
                        } else if (paymentModeConfigData.paymentOption == PaymentOption.RAZOR_PAY.getOrdinal()) {
                            // RAZOR_PAY has no row of its own; it reuses the other-modes row,
                            // relabelled from a string resource.
                            requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).addView(otherModesLayout)
                            requireView().findViewById<TextView>(R.id.tvOtherModesToPay).text = getString(R.string.payment_options_screen_tv_label_google_pay)
                        } else if (paymentModeConfigData.paymentOption == PaymentOption.STRIPE_CARDS.getOrdinal()) {

                            // With a non-null cards list, the saved cards go above the add-card
                            // row; with null cards only the add-card row is shown.
                            if (paymentModeConfigData.cards != null) {
                                requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).addView(stripeCardsRecyclerView)
                                stripeCardAdapter = StripeCardAdapter(paymentModeConfigData.cards!!, stripeCardsRecyclerView, Fonts.getTypeface(activity), object : StripeCardAdapter.OnSelectedCallback {
                                    override fun onCardSelected(stripeCards: StripeCardData, position: Int) {
                                        // On a pick, the dialog is dismissed, the card id is saved
                                        // under the "selected_stripe_card" key in Prefs, and then
                                        // the selector and the callback hear STRIPE_CARDS; both
                                        // are reached with !!.
                                        dismiss()
                                        Prefs.with(activity).save("selected_stripe_card", stripeCards.id);
                                        paymentOptionSelector!!.onPaymentOptionSelected(PaymentOption.STRIPE_CARDS)
                                        callback!!.onPaymentModeUpdated(PaymentOption.STRIPE_CARDS)
                                        Log.d("check", stripeCards.id)
                                    }
                                }, requireActivity())
                                stripeCardsRecyclerView.adapter = stripeCardAdapter
                                // Called right after the adapter is attached, so a card chosen
                                // earlier can be marked again.
                                stripeCardAdapter!!.restoreSelection()
                            }
                            // The add-card row always follows the card list and is reset to the
                            // default card icon and the add-card label.
                            requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).addView(stripeCardLayout)
                            requireView().findViewById<ImageView>(R.id.ivStripeCardIcon).setImageResource(R.drawable.ic_card_default)
                            requireView().findViewById<TextView>(R.id.textViewStripeCard).text = requireActivity().getString(R.string.payment_options_screen_tv_action_add_card_stripe)
                        } else if (paymentModeConfigData.paymentOption == PaymentOption.ACCEPT_CARD.getOrdinal()) {
                            requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).addView(acceptCardLayout)

                            // ACCEPT_CARD shows only the first saved card, bound into this row's
                            // own text and icon by WalletCore.bindCardView; with a null or empty
                            // list the row prompts to add a card.
                            if (paymentModeConfigData.cards != null && paymentModeConfigData.cards.size > 0) {
                                var stripeCard: StripeCardData = paymentModeConfigData.cards.get(0)
                                WalletCore.bindCardView(
                                    activity,
                                    stripeCard,
                                    requireView().findViewById(R.id.textViewAcceptCard),
                                    requireView().findViewById(R.id.ivAcceptCardIcon))
                            } else {
                                requireView().findViewById<ImageView>(R.id.ivAcceptCardIcon).setImageResource(R.drawable.ic_card_default)
                                requireView().findViewById<TextView>(R.id.textViewAcceptCard).text = requireActivity().getString(R.string.payment_options_screen_tv_action_add_card_accept_card)
                            }
                        } else if (paymentModeConfigData.paymentOption == PaymentOption.PAY_STACK_CARD.getOrdinal()) {

                            // Works like the STRIPE_CARDS branch but uses the medium typeface,
                            // saves under the same "selected_stripe_card" key and calls the
                            // selector and the callback with ?., so a null one is skipped.
                            if (paymentModeConfigData.cards != null) {
                                requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).addView(payStackRecyclerView)
                                payStackCardAdapter = StripeCardAdapter(paymentModeConfigData.cards!!, payStackRecyclerView, Fonts.getMediumTypeface(requireContext()), object : StripeCardAdapter.OnSelectedCallback {
                                    override fun onCardSelected(stripeCards: StripeCardData, position: Int) {
                                        dismiss()
                                        Prefs.with(requireContext()).save("selected_stripe_card", stripeCards.id);
                                        paymentOptionSelector?.onPaymentOptionSelected(PaymentOption.PAY_STACK_CARD)
                                        callback?.onPaymentModeUpdated(PaymentOption.PAY_STACK_CARD)
                                        Log.d("check", stripeCards.id)
                                    }
                                }, requireActivity())
                                payStackRecyclerView.adapter = payStackCardAdapter
                                payStackCardAdapter?.restoreSelection()
                            }
                            // As with STRIPE_CARDS, the add-card row comes after any saved cards
                            // and uses the same add-card label resource.
                            requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).addView(payStackLayout)
                            requireView().findViewById<ImageView>(R.id.ivPayStackIcon).setImageResource(R.drawable.ic_card_default)
                            requireView().findViewById<TextView>(R.id.textViewPayStack).text = getString(R.string.payment_options_screen_tv_action_add_card_stripe)
                        } else if (paymentModeConfigData.paymentOption == PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal()) {
                            // Shown with the config's displayName.
                            requireView().findViewById<LinearLayout>(R.id.linearLayoutWalletContainer).addView(paytmAllInOneLayout)
                            requireView().findViewById<TextView>(R.id.tvPaytmAllInOne).text = paymentModeConfigData.displayName
                        }

                        // Only the requested option is shown once it has been added
                        if (paymentOption == paymentModeConfigData.paymentOption) return
                    }
                }

            }
        } catch (e: Exception) {
            // Any exception, such as requireView failing once the view is gone, is only printed,
            // and the container keeps the rows added so far.
            e.printStackTrace()
        }
    }


    /**
     * Only clears the given radios and leaves their visibility alone; the card modes use it, since
     * their adapters mark the selection instead of a radio.
     */
    private fun deselectRadios(vararg radios: ImageView?) {
        try {
            for (radio in radios) {
                radio?.setImageResource(R.drawable.ic_radio_empty_grey)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Ticks the selected radio and hides all the other ones
    private fun selectRadio(selectedRadio: ImageView?, vararg radios: ImageView?) {
        // Null entries are skipped by the ?. calls; only the other radios are made invisible, and
        // the selected radio's visibility is not touched.
        try {
            selectedRadio?.setImageResource(R.drawable.ic_radio_tick_green)
            for (radio in radios) {
                radio?.setImageResource(R.drawable.ic_radio_empty_grey)
                radio?.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts from the callback's option; in HomeActivity, if the region restricts that option, the
     * selector gets HomeUtil.resolveRestrictedPaymentMode applied to the selector's own current
     * option, otherwise it gets the callback's option. It then clears the card and corporate
     * selections and ticks the radio of whatever the selector now holds.
     */
    private fun updateSelectedPaymentMode() {
        try {
            val selectedPaymentOption = callback!!.getSelectedPaymentOption()
            if (this.activity is HomeActivity) {
                val regions = Data.autoData.getRegions()
                var selectedRegion: Region? = null
                // Picks the region by the same rule as addPaymentModeViews, so the rows shown and
                // the radio ticked follow the same restrictions.
                if (regions.size > 1) {
                    selectedRegion = (this.activity as HomeActivity).getRequestModel().getSelectedRegion()
                } else if (regions.size > 0) {
                    selectedRegion = regions[0]
                }
                // A missing region or an empty restricted list passes the callback's option
                // through unchanged.
                if (selectedRegion != null && selectedRegion.restrictedPaymentModes.size > 0) {
                    if (selectedRegion.restrictedPaymentModes.contains(selectedPaymentOption)) {
                        paymentOptionSelector!!.setSelectedPaymentOption(HomeUtil.resolveRestrictedPaymentMode(paymentOptionSelector!!.getSelectedPaymentOption(), this.activity as HomeActivity))
                    } else {
                        paymentOptionSelector!!.setSelectedPaymentOption(selectedPaymentOption)
                    }
                } else {
                    paymentOptionSelector!!.setSelectedPaymentOption(selectedPaymentOption)
                }
            } else {
                paymentOptionSelector!!.setSelectedPaymentOption(selectedPaymentOption)
            }
            // Selections are cleared first, so only the branch for the current mode restores one.
            corporatesAdapter?.clearSelection()
            stripeCardAdapter?.clearSelection()

            // Each branch passes the ticked radio first and the other eleven of the twelve radios
            // after it.
            if (PaymentOption.PAYTM.getOrdinal() == paymentOptionSelector!!.getSelectedPaymentOption()) {
                selectRadio(view?.findViewById(R.id.radioPaytm), view?.findViewById(R.id.radioMobikwik), view?.findViewById(R.id.radioCash), view?.findViewById(R.id.radioFreeCharge),
                    view?.findViewById(R.id.radioOtherModesToPay), view?.findViewById(R.id.radioMpesa),
                    view?.findViewById(R.id.radioStripeCard), view?.findViewById(R.id.radioAcceptCard), view?.findViewById(R.id.radioPayStack),
                    view?.findViewById(R.id.radioCorporate), view?.findViewById(R.id.radioPos), view?.findViewById(R.id.radioPaytmAllInOne))
            } else if (PaymentOption.MOBIKWIK.getOrdinal() == paymentOptionSelector!!.getSelectedPaymentOption()) {
                selectRadio(view?.findViewById(R.id.radioMobikwik), view?.findViewById(R.id.radioPaytm), view?.findViewById(R.id.radioCash), view?.findViewById(R.id.radioFreeCharge),
                    view?.findViewById(R.id.radioOtherModesToPay), view?.findViewById(R.id.radioMpesa),
                    view?.findViewById(R.id.radioStripeCard), view?.findViewById(R.id.radioAcceptCard), view?.findViewById(R.id.radioPayStack),
                    view?.findViewById(R.id.radioCorporate), view?.findViewById(R.id.radioPos), view?.findViewById(R.id.radioPaytmAllInOne))
            } else if (PaymentOption.FREECHARGE.getOrdinal() == paymentOptionSelector!!.getSelectedPaymentOption()) {
                selectRadio(view?.findViewById(R.id.radioFreeCharge), view?.findViewById(R.id.radioMobikwik), view?.findViewById(R.id.radioPaytm), view?.findViewById(R.id.radioCash),
                    view?.findViewById(R.id.radioOtherModesToPay), view?.findViewById(R.id.radioMpesa),
                    view?.findViewById(R.id.radioStripeCard), view?.findViewById(R.id.radioAcceptCard), view?.findViewById(R.id.radioPayStack),
                    view?.findViewById(R.id.radioCorporate), view?.findViewById(R.id.radioPos), view?.findViewById(R.id.radioPaytmAllInOne))
            } else if (PaymentOption.MPESA.getOrdinal() == paymentOptionSelector!!.getSelectedPaymentOption()) {
                selectRadio(view?.findViewById(R.id.radioMpesa), view?.findViewById(R.id.radioOtherModesToPay), view?.findViewById(R.id.radioFreeCharge),
                    view?.findViewById(R.id.radioMobikwik), view?.findViewById(R.id.radioPaytm), view?.findViewById(R.id.radioCash),
                    view?.findViewById(R.id.radioStripeCard), view?.findViewById(R.id.radioAcceptCard), view?.findViewById(R.id.radioPayStack),
                    view?.findViewById(R.id.radioCorporate), view?.findViewById(R.id.radioPos), view?.findViewById(R.id.radioPaytmAllInOne))

            } else if (PaymentOption.RAZOR_PAY.getOrdinal() == paymentOptionSelector!!.getSelectedPaymentOption()) {
                selectRadio(view?.findViewById(R.id.radioOtherModesToPay), view?.findViewById(R.id.radioFreeCharge), view?.findViewById(R.id.radioMobikwik), view?.findViewById(R.id.radioPaytm),
                    view?.findViewById(R.id.radioCash), view?.findViewById(R.id.radioMpesa),
                    view?.findViewById(R.id.radioStripeCard), view?.findViewById(R.id.radioAcceptCard), view?.findViewById(R.id.radioPayStack),
                    view?.findViewById(R.id.radioCorporate), view?.findViewById(R.id.radioPos), view?.findViewById(R.id.radioPaytmAllInOne))
            } else if (PaymentOption.STRIPE_CARDS.getOrdinal() == paymentOptionSelector!!.getSelectedPaymentOption()) {
                // For STRIPE_CARDS no radio is ticked; all twelve are cleared, its own included,
                // and the adapter then marks the saved card.
                deselectRadios(
                    view?.findViewById(R.id.radioStripeCard),
                    view?.findViewById(R.id.radioFreeCharge), view?.findViewById(R.id.radioMobikwik), view?.findViewById(R.id.radioPaytm), view?.findViewById(R.id.radioCash),
                    view?.findViewById(R.id.radioMpesa), view?.findViewById(R.id.radioOtherModesToPay), view?.findViewById(R.id.radioAcceptCard), view?.findViewById(R.id.radioPayStack),
                    view?.findViewById(R.id.radioCorporate), view?.findViewById(R.id.radioPos), view?.findViewById(R.id.radioPaytmAllInOne)
                )
                // A null adapter, meaning no card list was shown, is skipped by ?.
                stripeCardAdapter?.restoreSelection()
            } else if (PaymentOption.ACCEPT_CARD.getOrdinal() == paymentOptionSelector!!.getSelectedPaymentOption()) {
                selectRadio(
                    view?.findViewById(R.id.radioAcceptCard),
                    view?.findViewById(R.id.radioFreeCharge), view?.findViewById(R.id.radioMobikwik), view?.findViewById(R.id.radioPaytm), view?.findViewById(R.id.radioCash),
                    view?.findViewById(R.id.radioMpesa), view?.findViewById(R.id.radioOtherModesToPay), view?.findViewById(R.id.radioStripeCard), view?.findViewById(R.id.radioPayStack),
                    view?.findViewById(R.id.radioCorporate), view?.findViewById(R.id.radioPos), view?.findViewById(R.id.radioPaytmAllInOne)
                )
            } else if (PaymentOption.PAY_STACK_CARD.getOrdinal() == paymentOptionSelector!!.getSelectedPaymentOption()) {
                // PAY_STACK_CARD is handled like STRIPE_CARDS: every radio is cleared and its card
                // adapter marks the selection.
                deselectRadios(
                    view?.findViewById(R.id.radioPayStack),
                    view?.findViewById(R.id.radioFreeCharge), view?.findViewById(R.id.radioMobikwik), view?.findViewById(R.id.radioPaytm), view?.findViewById(R.id.radioCash),
                    view?.findViewById(R.id.radioMpesa), view?.findViewById(R.id.radioOtherModesToPay), view?.findViewById(R.id.radioStripeCard), view?.findViewById(R.id.radioAcceptCard),
                    view?.findViewById(R.id.radioCorporate), view?.findViewById(R.id.radioPos), view?.findViewById(R.id.radioPaytmAllInOne)
                )
                payStackCardAdapter?.restoreSelection()
            } else if (PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal() == paymentOptionSelector!!.getSelectedPaymentOption()) {
                // PAYTM_ALL_IN_ONE gets its own radio ticked, with the other eleven blanked and
                // hidden.
                selectRadio(
                    view?.findViewById(R.id.radioPaytmAllInOne),
                    view?.findViewById(R.id.radioFreeCharge), view?.findViewById(R.id.radioMobikwik), view?.findViewById(R.id.radioPaytm), view?.findViewById(R.id.radioCash),
                    view?.findViewById(R.id.radioMpesa), view?.findViewById(R.id.radioOtherModesToPay), view?.findViewById(R.id.radioStripeCard), view?.findViewById(R.id.radioAcceptCard),
                    view?.findViewById(R.id.radioCorporate), view?.findViewById(R.id.radioPos), view?.findViewById(R.id.radioPayStack)
                )
            } else if (PaymentOption.POS.getOrdinal() == paymentOptionSelector!!.getSelectedPaymentOption()) {
                // POS ticks its own radio and blanks the other eleven.
                selectRadio(
                    view?.findViewById(R.id.radioPos),
                    view?.findViewById(R.id.radioPayStack), view?.findViewById(R.id.radioFreeCharge), view?.findViewById(R.id.radioMobikwik), view?.findViewById(R.id.radioPaytm),
                    view?.findViewById(R.id.radioCash), view?.findViewById(R.id.radioMpesa), view?.findViewById(R.id.radioOtherModesToPay),
                    view?.findViewById(R.id.radioStripeCard), view?.findViewById(R.id.radioAcceptCard), view?.findViewById(R.id.radioCorporate), view?.findViewById(R.id.radioPaytmAllInOne)
                )
            } else if (PaymentOption.CORPORATE.getOrdinal() == paymentOptionSelector!!.getSelectedPaymentOption()) {
                // CORPORATE ticks its radio and also has the adapter mark the chosen corporate
                // below.
                selectRadio(
                    view?.findViewById(R.id.radioCorporate),
                    view?.findViewById(R.id.radioPayStack), view?.findViewById(R.id.radioFreeCharge), view?.findViewById(R.id.radioMobikwik), view?.findViewById(R.id.radioPaytm),
                    view?.findViewById(R.id.radioCash), view?.findViewById(R.id.radioMpesa), view?.findViewById(R.id.radioOtherModesToPay),
                    view?.findViewById(R.id.radioStripeCard), view?.findViewById(R.id.radioAcceptCard), view?.findViewById(R.id.radioPos), view?.findViewById(R.id.radioPaytmAllInOne)
                )
                // A null adapter, for instance when the CORPORATE entry had no corporates list, is
                // skipped.
                corporatesAdapter?.restoreSelection()
            } else {
                // CASH, and any option not matched above, ends here and ticks the cash radio.
                selectRadio(view?.findViewById(R.id.radioCash), view?.findViewById(R.id.radioPaytm), view?.findViewById(R.id.radioMobikwik), view?.findViewById(R.id.radioFreeCharge),
                    view?.findViewById(R.id.radioOtherModesToPay), view?.findViewById(R.id.radioMpesa),
                    view?.findViewById(R.id.radioStripeCard), view?.findViewById(R.id.radioAcceptCard), view?.findViewById(R.id.radioPayStack), view?.findViewById(R.id.radioCorporate), view?.findViewById(R.id.radioPos), view?.findViewById(R.id.radioPaytmAllInOne))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs once per view creation: it styles the title and rows, sets layout managers, wires
     * clicks, builds the rows through addPaymentModeViews, then refreshes balances and the ticked
     * option through updateWalletBalances.
     */
    private fun setupViews(paymentOption: Int, title: String?) {
        try {
            requireView().findViewById<AppCompatTextView>(R.id.tvPaymentOptionsLabel).run {
                setTypeface(Fonts.getTypeface(activity), Typeface.BOLD)
                // With an empty title the label keeps its layout text; only the bold typeface is
                // applied.
                if (!TextUtils.isEmpty(title)) {
                    text = title
                }
            }
            corporatesRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // Nested scrolling is turned off on each list so scroll gestures pass to the parent
            // rather than being handled by the list itself.
            corporatesRecyclerView.isNestedScrollingEnabled = false
            stripeCardsRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            stripeCardsRecyclerView.isNestedScrollingEnabled = false

            payStackRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            payStackRecyclerView.isNestedScrollingEnabled = false

            requireView().findViewById<TextView>(R.id.textViewPaytmValue).typeface = Fonts.getTypeface(activity)
            requireView().findViewById<TextView>(R.id.textViewPaytm).typeface = Fonts.getTypeface(activity)
            requireView().findViewById<TextView>(R.id.textViewStripeCard).typeface = Fonts.getTypeface(activity)
            requireView().findViewById<TextView>(R.id.textViewAcceptCard).typeface = Fonts.getTypeface(activity)
            requireView().findViewById<TextView>(R.id.textViewPayStack).typeface = Fonts.getTypeface(activity)
            requireView().findViewById<TextView>(R.id.textViewMobikwikValue).typeface = Fonts.getTypeface(activity)
            requireView().findViewById<TextView>(R.id.textViewMobikwik).typeface = Fonts.getTypeface(activity)
            requireView().findViewById<TextView>(R.id.textViewCash).typeface = Fonts.getTypeface(activity)
            requireView().findViewById<TextView>(R.id.textViewFreeCharge).typeface = Fonts.getTypeface(activity)
            requireView().findViewById<TextView>(R.id.textViewFreeChargeValue).typeface = Fonts.getTypeface(activity)
            requireView().findViewById<TextView>(R.id.textViewMpesa).typeface = Fonts.getTypeface(activity)
            requireView().findViewById<TextView>(R.id.textViewMpesaValue).typeface = Fonts.getTypeface(activity)
            requireView().findViewById<ImageView>(R.id.ivPaytmIcon).setImageResource(R.drawable.ic_paytm_small)
            requireView().findViewById<ImageView>(R.id.ivMobikwikIcon).setImageResource(R.drawable.ic_mobikwik_small)
            requireView().findViewById<ImageView>(R.id.ivFreeChargeIcon).setImageResource(R.drawable.ic_freecharge_small)
            requireView().findViewById<ImageView>(R.id.ivMPesaIcon).setImageResource(R.drawable.ic_mpesa_small)
            requireView().findViewById<ImageView>(R.id.ivCashIcon).setImageResource(R.drawable.ic_cash_small)
            requireView().findViewById<ImageView>(R.id.ivPOSIcon).setImageResource(R.drawable.ic_pos)
            requireView().findViewById<ImageView>(R.id.ivPaytmAllInOne).setImageResource(R.drawable.ic_paytm_small)

            // Listeners are set on the bound rows before any of them are placed, so a row keeps
            // its click handler when it moves into the container.
            paytmLayout.setOnClickListener(this)
            paytmAllInOneLayout.setOnClickListener(this)
            stripeCardLayout.setOnClickListener(this)
            acceptCardLayout.setOnClickListener(this)
            payStackLayout.setOnClickListener(this)
            mobikwikLayout.setOnClickListener(this)
            freeChargeLayout.setOnClickListener(this)
            cashLayout.setOnClickListener(this)
            mpesaLayout.setOnClickListener(this)
            otherModesLayout.setOnClickListener(this)
            corporateLayout.setOnClickListener(this)
            posLayout.setOnClickListener(this)

            // Rows must be in place before updateWalletBalances, since its radio and balance
            // lookups go through the current view.
            addPaymentModeViews(paymentOption)
            updateWalletBalances()


            // The close button reports the dismissal to the callback and then closes the dialog.
            rootView!!.findViewById<ImageView>(R.id.ivCross).setOnClickListener {
                callback!!.onPaymentDialogDismiss()
                dismiss()
            }

            // Covers closings that skip the close button, such as back or an outside tap, since
            // onStart makes the dialog cancelable.
            dialog?.setOnDismissListener { di: DialogInterface? ->
                callback!!.onPaymentDialogDismiss()
                dismiss()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs before onCreate and onCreateView, so callback, selector and activity are set by the
     * time setupViews runs; a host that is not a Callback leaves the first two null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
            // The selector may be null if the host returns none.
            paymentOptionSelector = (context as Callback).getPaymentOptionSelector()
        }
        if (context is Activity) {
            activity = context
        }
    }

    /**
     * Maps each row id to a PaymentOption, records it through walletCore.selectPaymentOption with
     * the selector, then tells the selector and the callback. The STRIPE_CARDS row only calls
     * selectPaymentOption; its card adapter sends the notices. The corporate adapter also calls
     * this method, with corporateLayout.
     */
    override fun onClick(view: View?) {
        try {
            // A null view throws here and is caught below, so the dialog stays open.
            when (view!!.id) {
                R.id.relativeLayoutPaytm -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(this.activity, PaymentOption.PAYTM, paymentOptionSelector)
                    paymentOptionSelector?.onPaymentOptionSelected(PaymentOption.PAYTM)
                    callback!!.onPaymentModeUpdated(PaymentOption.PAYTM)
                }
                R.id.rlPaytmAllInOne -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(this.activity, PaymentOption.PAYTM_ALL_IN_ONE, paymentOptionSelector)
                    paymentOptionSelector?.onPaymentOptionSelected(PaymentOption.PAYTM_ALL_IN_ONE)
                    callback!!.onPaymentModeUpdated(PaymentOption.PAYTM_ALL_IN_ONE)
                }
                R.id.relativeLayoutMobikwik -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(this.activity, PaymentOption.MOBIKWIK, paymentOptionSelector)
                    paymentOptionSelector?.onPaymentOptionSelected(PaymentOption.MOBIKWIK)
                    callback!!.onPaymentModeUpdated(PaymentOption.MOBIKWIK)
                }
                R.id.relativeLayoutFreeCharge -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(this.activity, PaymentOption.FREECHARGE, paymentOptionSelector)
                    paymentOptionSelector?.onPaymentOptionSelected(PaymentOption.FREECHARGE)
                    callback!!.onPaymentModeUpdated(PaymentOption.FREECHARGE)
                }

                R.id.relativeLayoutMpesa -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(this.activity, PaymentOption.MPESA, paymentOptionSelector)
                    paymentOptionSelector?.onPaymentOptionSelected(PaymentOption.MPESA)
                    callback!!.onPaymentModeUpdated(PaymentOption.MPESA)
                }
                R.id.linearLayoutCash -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(this.activity, PaymentOption.CASH, paymentOptionSelector)
                    paymentOptionSelector?.onPaymentOptionSelected(PaymentOption.CASH)
                    callback!!.onPaymentModeUpdated(PaymentOption.CASH)
                }
                R.id.llOtherModesToPay -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(this.activity, PaymentOption.RAZOR_PAY, paymentOptionSelector)
                    paymentOptionSelector?.onPaymentOptionSelected(PaymentOption.RAZOR_PAY)
                    callback!!.onPaymentModeUpdated(PaymentOption.RAZOR_PAY)
                }
                R.id.relativeLayoutStripeCard -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(this.activity, PaymentOption.STRIPE_CARDS, paymentOptionSelector)
                }
                R.id.relativeLayoutAcceptCard -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(this.activity, PaymentOption.ACCEPT_CARD, paymentOptionSelector)
                    paymentOptionSelector?.onPaymentOptionSelected(PaymentOption.ACCEPT_CARD)
                    callback!!.onPaymentModeUpdated(PaymentOption.ACCEPT_CARD)
                }
                R.id.relativeLayoutPayStack -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(this.activity, PaymentOption.PAY_STACK_CARD, paymentOptionSelector)
                    paymentOptionSelector?.onPaymentOptionSelected(PaymentOption.PAY_STACK_CARD)
                    callback!!.onPaymentModeUpdated(PaymentOption.PAY_STACK_CARD)
                }
                R.id.llPos -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(this.activity, PaymentOption.POS, paymentOptionSelector)
                    paymentOptionSelector?.onPaymentOptionSelected(PaymentOption.POS)
                    callback!!.onPaymentModeUpdated(PaymentOption.POS)
                }
                R.id.llCorporate -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(this.activity, PaymentOption.CORPORATE, paymentOptionSelector)
                    paymentOptionSelector?.onPaymentOptionSelected(PaymentOption.CORPORATE)
                    callback!!.onPaymentModeUpdated(PaymentOption.CORPORATE)
                }
            }
            // Runs after every click, including ids not listed above, and the dialog is then
            // dismissed.
            paymentOptionSelector!!.onPaymentModeUpdated()
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the custom theme applies to
        // it.
        setStyle(STYLE_NORMAL, R.style.CustomDialogThemePaymentDailog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it to the container, as a fragment requires,
        // and bound at once so the lateinit fields are ready.
        rootView = inflater.inflate(R.layout.dialog_review_request_payment_option, container, false)
        bindViews(rootView)
        return rootView
    }

    /**
     * The dialog window exists by the time super.onStart() returns, so the size and background are
     * set after it.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The window fills the screen, and the transparent background lets the layout draw its own
        // shape.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // This calls the Dialog's own setCancelable, not this fragment's override below.
        dialog?.setCancelable(true)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    /**
     * Public so the host can refresh the dialog after balances change. It first runs the
     * selector's option through walletCore.validateSelectedOption and stores the result, then for
     * each of the three wallets shows the formatted balance, its color and a wallet label when the
     * wallet's enabled flag is 1, or hides the balance and shows an add-wallet label when it is
     * not. It ends with updateSelectedPaymentMode.
     */
    fun updateWalletBalances() {
        try {
            paymentOptionSelector!!.setSelectedPaymentOption(MyApplication.getInstance().walletCore.validateSelectedOption(paymentOptionSelector!!.getSelectedPaymentOption()))
            var walletTextView: TextView?

            if (Data.userData.getPaytmEnabled() == 1) {
                // Each lookup goes through the fragment's view, which is null once the view is
                // destroyed; the ?. calls then do nothing.
                walletTextView = view?.findViewById<TextView>(R.id.textViewPaytmValue)
                walletTextView?.text = UtilsKt.formatCurrency(Data.userData.getPaytmBalanceText(), requireContext())
                walletTextView = view?.findViewById<TextView>(R.id.textViewPaytmValue)
                walletTextView?.setTextColor(Data.userData.getPaytmBalanceColor(activity))
                walletTextView = view?.findViewById<TextView>(R.id.textViewPaytmValue)
                walletTextView?.visibility = View.VISIBLE
                walletTextView = view?.findViewById<TextView>(R.id.textViewPaytm)
                walletTextView?.text = requireActivity().resources.getString(R.string.payment_options_screen_tv_label_paytm_wallet)
            } else {
                walletTextView = view?.findViewById<TextView>(R.id.textViewPaytmValue)
                walletTextView?.visibility = View.GONE
                walletTextView = view?.findViewById<TextView>(R.id.textViewPaytm)
                walletTextView?.text = requireActivity().resources.getString(R.string.payment_options_screen_tv_add_paytm_wallet)
            }

            // Same pattern as the block above, for the MOBIKWIK wallet's balance and label.
            if (Data.userData.getMobikwikEnabled() == 1) {
                walletTextView = view?.findViewById<TextView>(R.id.textViewMobikwikValue)
                walletTextView?.text = UtilsKt.formatCurrency(Data.userData.getMobikwikBalanceText(), requireContext())
                walletTextView = view?.findViewById<TextView>(R.id.textViewMobikwikValue)
                walletTextView?.setTextColor(Data.userData.getMobikwikBalanceColor(activity))
                walletTextView = view?.findViewById<TextView>(R.id.textViewMobikwikValue)
                walletTextView?.visibility = View.VISIBLE
                walletTextView = view?.findViewById<TextView>(R.id.textViewMobikwik)
                walletTextView?.text = requireActivity().resources.getString(R.string.payment_options_screen_tv_mobikwik_wallet)
            } else {
                walletTextView = view?.findViewById<TextView>(R.id.textViewMobikwikValue)
                walletTextView?.visibility = View.GONE
                walletTextView = view?.findViewById<TextView>(R.id.textViewMobikwik)
                walletTextView?.text = requireActivity().resources.getString(R.string.payment_options_screen_tv_add_mobikwik_wallet)
            }

            // Same pattern again, for the FREECHARGE wallet.
            if (Data.userData.getFreechargeEnabled() == 1) {
                walletTextView = view?.findViewById<TextView>(R.id.textViewFreeChargeValue)
                walletTextView?.text = UtilsKt.formatCurrency(Data.userData.getFreechargeBalanceText(), requireContext())
                walletTextView = view?.findViewById<TextView>(R.id.textViewFreeChargeValue)
                walletTextView?.setTextColor(Data.userData.getFreechargeBalanceColor(activity))
                walletTextView = view?.findViewById<TextView>(R.id.textViewFreeChargeValue)
                walletTextView?.visibility = View.VISIBLE
                walletTextView = view?.findViewById<TextView>(R.id.textViewFreeCharge)
                walletTextView?.text = requireActivity().resources.getString(R.string.payment_options_screen_tv_freecharge_wallet)
            } else {
                walletTextView = view?.findViewById<TextView>(R.id.textViewFreeChargeValue)
                walletTextView?.visibility = View.GONE
                walletTextView = view?.findViewById<TextView>(R.id.textViewFreeCharge)
                walletTextView?.text = requireActivity().resources.getString(R.string.payment_options_screen_tv_add_freecharge_wallet)
            }

            // The radio is ticked last, after the option has been validated.
            updateSelectedPaymentMode()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Implemented by the host activity; getSelectedPaymentOption returns an ordinal that is
     * compared with PaymentOption.getOrdinal() values, and the selector it returns may be null.
     */
    interface Callback {
        fun getSelectedPaymentOption(): Int
        fun getPaymentOptionSelector(): CallbackPaymentOptionSelector?

        fun onPaymentModeUpdated(paymentOption: PaymentOption)
        /**
         * Called when the dialog closes, either from the close button or from the dialog's dismiss
         * listener.
         */
        fun onPaymentDialogDismiss()
    }

    /**
     * Acts on DialogPopup.currentDialog, a shared dialog, and not on this fragment's dialog, when
     * that dialog has both the touch_outside and design_bottom_sheet views, found through ids in
     * com.stripe.android.R. If so, a cancelable value makes an outside tap cancel it and lets the
     * sheet hide, and false ignores outside taps and keeps the sheet fixed. Otherwise, or with no
     * current dialog, it falls back to DialogFragment.setCancelable.
     */
    override fun setCancelable(cancelable: Boolean) {
        DialogPopup.currentDialog?.let {
            val touchOutsideView = it.window?.decorView?.findViewById<View>(com.stripe.android.R.id.touch_outside)
            val bottomSheetView = it.window?.decorView?.findViewById<View>(com.stripe.android.R.id.design_bottom_sheet)
            if (touchOutsideView != null && bottomSheetView != null) {
                if (cancelable) {
                    touchOutsideView.setOnClickListener {
                        // isShowing is checked again at tap time, since the shared dialog may
                        // already be closed or replaced.
                        if (DialogPopup.currentDialog?.isShowing == true) {
                            DialogPopup.currentDialog?.cancel()
                        }
                    }
                    // Lets the sheet be hidden as well, so it can be dragged away too.
                    BottomSheetBehavior.from(bottomSheetView).setHideable(true)
                } else {
                    touchOutsideView.setOnClickListener(null)
                    BottomSheetBehavior.from(bottomSheetView).setHideable(false)
                }
            } else {
                super.setCancelable(cancelable)
            }
        } ?: run {
            super.setCancelable(cancelable)
        }
    }

    companion object {
        /**
         * Stores the arguments in a Bundle so they survive fragment recreation. Pass -1 to list
         * every allowed mode, or one option's ordinal to show only that row; a null title is
         * stored as an empty string, and setupViews then keeps the default label.
         */
        fun newInstance(paymentOption: Int, title: String?): ReviewRequestPaymentOptionDialog {
            val fragment = ReviewRequestPaymentOptionDialog()
            val args = Bundle()

            args.putInt("payment_option", paymentOption)
            args.putString("title", title ?: "")
            fragment.setArguments(args)
            return fragment
        }
    }


}
