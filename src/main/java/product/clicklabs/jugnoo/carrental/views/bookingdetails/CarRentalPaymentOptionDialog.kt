/*
 * Shows a full-screen list of payment modes for a car rental booking and reports the user's choice
 * back to the host. The host assigns the shared companion callback first. onViewCreated takes the
 * selector from that callback, and setupViews then styles the rows, wires clicks and calls
 * populateWalletOptions, which rebuilds the wallet container from the app's payment mode configs,
 * filtered by region restrictions and by an optional single requested mode. updateWalletBalances
 * then refreshes the wallet balance rows and calls updateSelection, which marks the current mode's
 * radio or lets a card adapter restore its pick. A row click or card pick goes through the wallet
 * core, the selector and the callback, and then the dialog closes.
 */
package product.clicklabs.jugnoo.carrental.views.bookingdetails

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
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

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.R.id as MivevexId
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
import product.clicklabs.jugnoo.utils.formatCurrency
import product.clicklabs.jugnoo.wallet.WalletCore
import product.clicklabs.jugnoo.white.R

/**
 * Acts as the click listener for each row wired in setupViews, so onClick tells the rows apart by
 * the clicked view's id rather than by separate listeners.
 */
class CarRentalPaymentOptionDialog : DialogFragment(), View.OnClickListener {

    /**
     * bindViews finds these row layouts once, and populateWalletOptions later adds the same
     * instances to the wallet container, so the rows that are shown are also the click targets.
     */
    private var acceptCardLayout: RelativeLayout? = null
    private var stripeCardLayout: RelativeLayout? = null
    private var payStackLayout: RelativeLayout? = null
    private var otherModesLayout: RelativeLayout? = null
    private var corporateLayout: RelativeLayout? = null
    private var posLayout: RelativeLayout? = null
    private var paytmLayout: RelativeLayout? = null
    private var mobikwikLayout: RelativeLayout? = null
    private var freeChargeLayout: RelativeLayout? = null
    private var cashLayout: RelativeLayout? = null
    private var mpesaLayout: RelativeLayout? = null
    private var paytmAllInOneLayout: RelativeLayout? = null
    /**
     * Set in onCreateView; setupViews dereferences it with !!, so setupViews must run after
     * onCreateView.
     */
    private var rootView: View? = null
    /**
     * Maps view ids to views found under the fragment's root; findCachedView fills it lazily and
     * onDestroyView empties it.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Set only when the attached context is an Activity; otherwise it stays null and the font,
     * wallet and preference calls that take it receive null.
     */
    private var activity: Activity? = null
    /**
     * Taken from callback.paymentSelector in onViewCreated; many paths dereference it with !!, so
     * a null selector makes those paths throw, and their try blocks catch it.
     */
    private var selector: CallbackPaymentOptionSelector? = null
    /**
     * Created at most once per fragment instance because the corporate branch checks it for null,
     * while the two card adapters below are rebuilt on every populateWalletOptions pass.
     */
    private var corporatesAdapter: CorporatesAdapter? = null
    private var stripeCardAdapter: StripeCardAdapter? = null
    /**
     * Same StripeCardAdapter class as the Stripe list, but built with the alternate font and
     * reporting PAY_STACK_CARD.
     */
    private var payStackAdapter: StripeCardAdapter? = null

    companion object {

        /**
         * Static and shared by all instances. The host must assign it before the dialog's view is
         * created, because onViewCreated reads the selector from it and most handlers call it with
         * !!. It keeps the last assigned value after this dialog is gone.
         */
        var callback: RentalPaymentCallback? = null

        /**
         * paymentOption is either a PaymentOption ordinal, which shows only that mode, or -1,
         * which shows all enabled modes. A null title is stored as an empty string, which
         * setupViews treats as no title, so the layout's label stays.
         */
        fun newInstance(paymentOption: Int, title: String?): CarRentalPaymentOptionDialog {
            val fragment = CarRentalPaymentOptionDialog()
            val args = Bundle()
            args.putInt("payment_option", paymentOption)
            args.putString("title", title ?: "")
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The Activity kept here is what populateWalletOptions and updateSelection test for
     * HomeActivity before applying region restrictions.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            activity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom theme is set in onCreate because setStyle must be called before the dialog is
        // created to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogThemePaymentDailog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false; DialogFragment places the returned view into its
        // dialog itself.
        val view = inflater.inflate(R.layout.fragment_car_rental_payment_option_dialog, container, false)
        rootView = view
        bindViews(view)
        return view
    }

    /**
     * Binds the row layouts and the three lateinit RecyclerViews by id. Each cast is a hard cast,
     * so a view of a different type throws ClassCastException here, and no try block surrounds it.
     */
    private fun bindViews(view: View?) {
        view?.apply {
            paytmLayout = findViewById<View>(R.id.relativeLayoutPaytm) as RelativeLayout
            paytmAllInOneLayout = findViewById<View>(R.id.rlPaytmAllInOne) as RelativeLayout
            stripeCardLayout = findViewById<View>(R.id.relativeLayoutStripeCard) as RelativeLayout
            acceptCardLayout = findViewById<View>(R.id.relativeLayoutAcceptCard) as RelativeLayout
            payStackLayout = findViewById<View>(R.id.relativeLayoutPayStack) as RelativeLayout
            mobikwikLayout = findViewById<View>(R.id.relativeLayoutMobikwik) as RelativeLayout
            freeChargeLayout = findViewById<View>(R.id.relativeLayoutFreeCharge) as RelativeLayout
            cashLayout = findViewById<View>(R.id.linearLayoutCash) as RelativeLayout
            mpesaLayout = findViewById<View>(R.id.relativeLayoutMpesa) as RelativeLayout
            otherModesLayout = findViewById<View>(R.id.llOtherModesToPay) as RelativeLayout
            corporateLayout = findViewById<View>(R.id.llCorporate) as RelativeLayout
            posLayout = findViewById<View>(R.id.llPos) as RelativeLayout
            corporatesRecyclerView = findViewById(R.id.rvCorporates)
            stripeCardsRecyclerView = findViewById(R.id.rvStripeCards)
            payStackRecyclerView = findViewById(R.id.rvPayStack)
        }
    }

    /**
     * Assigned only in bindViews; setupViews and populateWalletOptions read them, so nothing may
     * touch them before onCreateView has run.
     */
    private lateinit var corporatesRecyclerView: RecyclerView
    private lateinit var stripeCardsRecyclerView: RecyclerView
    private lateinit var payStackRecyclerView: RecyclerView


    /**
     * Runs after the dialog exists, each time the fragment starts. It makes the window fill the
     * screen with a transparent background, and setCancelable(true) goes through this class's
     * override below.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setCancelable(true)
            window?.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read each time the view is created, so a selector replaced on the callback before
        // recreation is picked up.
        selector = callback?.paymentSelector
        arguments?.let {
            // A missing key yields -1, the show-all value. If arguments are null, setupViews is
            // skipped entirely and no row gets a click listener.
            setupViews(it.getInt("payment_option", -1), it.getString("title"))
        }
    }

    /**
     * Styles the rows, wires listeners, builds the list, then refreshes balances and selection.
     * Any exception prints its stack trace and stops the rest of the setup, so an early failed
     * cast leaves the later rows without listeners.
     */
    private fun setupViews(availableOptions: Int, title: String?) {
        try {
            (findCachedView(MivevexId.tvPaymentOptionsLabel) as AppCompatTextView).setTypeface(Fonts.defaultFont(activity), Typeface.BOLD)
            if (!title.isNullOrEmpty()) (findCachedView(MivevexId.tvPaymentOptionsLabel) as AppCompatTextView).text = title

            // Each list uses a vertical LinearLayoutManager with nested scrolling turned off, so
            // the RecyclerView does not take nested scroll gestures itself.
            corporatesRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            corporatesRecyclerView.isNestedScrollingEnabled = false

            stripeCardsRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            stripeCardsRecyclerView.isNestedScrollingEnabled = false

            payStackRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            payStackRecyclerView.isNestedScrollingEnabled = false

            (findCachedView(MivevexId.textViewPaytmValue) as TextView).typeface = Fonts.defaultFont(activity)
            (findCachedView(MivevexId.textViewPaytm) as TextView).typeface = Fonts.defaultFont(activity)
            (findCachedView(MivevexId.textViewStripeCard) as TextView).typeface = Fonts.defaultFont(activity)
            (findCachedView(MivevexId.textViewAcceptCard) as TextView).typeface = Fonts.defaultFont(activity)
            (findCachedView(MivevexId.textViewPayStack) as TextView).typeface = Fonts.defaultFont(activity)
            (findCachedView(MivevexId.textViewMobikwikValue) as TextView).typeface = Fonts.defaultFont(activity)
            (findCachedView(MivevexId.textViewMobikwik) as TextView).typeface = Fonts.defaultFont(activity)
            (findCachedView(MivevexId.textViewCash) as TextView).typeface = Fonts.defaultFont(activity)
            (findCachedView(MivevexId.textViewFreeCharge) as TextView).typeface = Fonts.defaultFont(activity)
            (findCachedView(MivevexId.textViewFreeChargeValue) as TextView).typeface = Fonts.defaultFont(activity)
            (findCachedView(MivevexId.textViewMpesa) as TextView).typeface = Fonts.defaultFont(activity)
            (findCachedView(MivevexId.textViewMpesaValue) as TextView).typeface = Fonts.defaultFont(activity)

            (findCachedView(MivevexId.ivPaytmIcon) as ImageView).setImageResource(R.drawable.ic_paytm_small)
            (findCachedView(MivevexId.ivMobikwikIcon) as ImageView).setImageResource(R.drawable.ic_mobikwik_small)
            (findCachedView(MivevexId.ivFreeChargeIcon) as ImageView).setImageResource(R.drawable.ic_freecharge_small)
            (findCachedView(MivevexId.ivMPesaIcon) as ImageView).setImageResource(R.drawable.ic_mpesa_small)
            (findCachedView(MivevexId.ivCashIcon) as ImageView).setImageResource(R.drawable.ic_cash_small)
            (findCachedView(MivevexId.ivPOSIcon) as ImageView).setImageResource(R.drawable.ic_pos)
            (findCachedView(MivevexId.ivPaytmAllInOne) as ImageView).setImageResource(R.drawable.ic_paytm_small)

            // Safe calls skip any row that bindViews did not set; all of these clicks go to
            // onClick.
            paytmLayout?.setOnClickListener(this)
            paytmAllInOneLayout?.setOnClickListener(this)
            stripeCardLayout?.setOnClickListener(this)
            acceptCardLayout?.setOnClickListener(this)
            payStackLayout?.setOnClickListener(this)
            mobikwikLayout?.setOnClickListener(this)
            freeChargeLayout?.setOnClickListener(this)
            cashLayout?.setOnClickListener(this)
            mpesaLayout?.setOnClickListener(this)
            otherModesLayout?.setOnClickListener(this)
            corporateLayout?.setOnClickListener(this)
            posLayout?.setOnClickListener(this)

            // The order matters. The rows and card adapters must exist before updateWalletBalances
            // runs, because its updateSelection marks radios and asks these adapters to restore
            // their picks.
            populateWalletOptions(availableOptions)
            updateWalletBalances()

            // Closing through the cross notifies the callback before dismissing.
            rootView!!.findViewById<ImageView>(R.id.ivCross).setOnClickListener {
                onCancelClick(it)
            }

            // The listener sits on the dialog itself, so a dismissal of the dialog started
            // anywhere reports onPaymentDialogDismiss to the callback.
            dialog?.setOnDismissListener {
                onDismissListener(it)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the wallet container from WalletCore's configs, in config order. A row is added
     * only for an enabled mode that is not in the region's restricted list. When availableOptions
     * is not -1, only the matching mode is added and the method returns right after it. With null
     * or empty configs the method returns before clearing, so the container keeps its inflated
     * contents.
     */
    private fun populateWalletOptions(availableOptions: Int) {
        try {
            val paymentOptions = MyApplication.getInstance().walletCore.paymentModeConfigs
            if (paymentOptions.isNullOrEmpty()) return

            (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).removeAllViews()
            // Starts empty, which the filter below treats as nothing restricted; a region's list
            // replaces it only when the host is HomeActivity.
            var restrictedOptions: ArrayList<Int> = ArrayList()
            // With more than one region, the request model's selected region decides the
            // restrictions. With exactly one region, that region's list is used. With none,
            // nothing is restricted.
            if (activity is HomeActivity) {
                val list = Data.autoData.regions
                if (list.size > 1) restrictedOptions = (activity as HomeActivity).requestModel.getSelectedRegion().restrictedPaymentModes
                else if (list.size > 0) restrictedOptions = list[0].restrictedPaymentModes
            }
            // Example: with restrictedOptions holding the MPESA ordinal and configs PAYTM (enabled
            // 1), MPESA (enabled 1) and CASH (enabled 0), only the Paytm row is added, because
            // MPESA is restricted and CASH is disabled.
            for (option in paymentOptions) {

                // Modes restricted for the current region are left out
                if (option.enabled == 1 && ((restrictedOptions.isNotEmpty() && !restrictedOptions.contains(
                        option.paymentOption
                    ) || restrictedOptions.isEmpty()))
                ) {
                    // Example: with availableOptions equal to the CASH ordinal and configs ordered
                    // PAYTM, CASH, POS, Paytm is skipped, the cash row is added, and the check at
                    // the end of this block returns, so POS is never looked at.
                    if (availableOptions == -1 || availableOptions == option.paymentOption) {

                        // Config ordinals are matched against PaymentOption values; a config whose
                        // ordinal matches none of these branches adds nothing.
                        if (option.paymentOption == PaymentOption.PAYTM.getOrdinal()) {
                            (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).addView(paytmLayout)
                        } else if (option.paymentOption == PaymentOption.MOBIKWIK.getOrdinal()) {
                            (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).addView(mobikwikLayout)
                        } else if (option.paymentOption == PaymentOption.FREECHARGE.getOrdinal()) {
                            (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).addView(freeChargeLayout)
                        } else if (option.paymentOption == PaymentOption.MPESA.getOrdinal()) {
                            (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).addView(mpesaLayout)
                            (findCachedView(MivevexId.textViewMpesa) as TextView).text = option.displayName
                        } else if (option.paymentOption == PaymentOption.CASH.getOrdinal()) {
                            (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).addView(cashLayout)
                        } else if (option.paymentOption == PaymentOption.POS.getOrdinal()) {
                            (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).addView(posLayout)
                        } else if (option.paymentOption == PaymentOption.CORPORATE.getOrdinal()) {
                            (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).addView(corporateLayout)
                            (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).addView(corporatesRecyclerView)
                            // Later passes reuse the first adapter and its corporate list. When
                            // the config has no corporates and no adapter exists yet, the
                            // RecyclerView below gets a null adapter.
                            if (corporatesAdapter == null && option.corporates != null) {
                                corporatesAdapter = CorporatesAdapter(
                                    option.corporates,
                                    corporatesRecyclerView,
                                    Fonts.defaultFont(activity),
                                    object : CorporatesAdapter.OnSelectedCallback {
                                        override fun onCorporateSelected(corporate: Corporate) {
                                            // If corporate is not yet the active mode, picking a
                                            // corporate runs the corporate row's click path, which
                                            // selects the mode, notifies and dismisses. If
                                            // corporate is already active, the pick only closes
                                            // the dialog.
                                            if (Data.autoData.paymentOption != PaymentOption.CORPORATE.getOrdinal()) onClick(corporateLayout)
                                            else dismiss()
                                        }
                                    }
                                )
                            }
                            // Reassigned on every pass so that the RecyclerView just added shows
                            // the kept adapter.
                            corporatesRecyclerView.adapter = corporatesAdapter
                        } else if (option.paymentOption == PaymentOption.RAZOR_PAY.getOrdinal()) {
                            (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).addView(otherModesLayout)
                            (findCachedView(MivevexId.tvOtherModesToPay) as TextView).text = getString(R.string.payment_options_screen_tv_label_google_pay)
                        } else if (option.paymentOption == PaymentOption.STRIPE_CARDS.getOrdinal()) {
                            // With no cards data only the add-card row is shown. With cards, the
                            // list is added before the add-card row, so the row sits below the
                            // list.
                            option.cardsData?.let { cards ->
                                (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).addView(stripeCardsRecyclerView)
                                // A new adapter replaces the previous one on every pass, so the
                                // pick shown comes from restoreSelection rather than from the old
                                // adapter.
                                stripeCardAdapter = StripeCardAdapter(
                                    cards,
                                    stripeCardsRecyclerView,
                                    Fonts.defaultFont(activity),
                                    object : StripeCardAdapter.OnSelectedCallback {
                                        override fun onCardSelected(stripeCards: StripeCardData, index: Int) {
                                            // Dismiss runs first. The card id is then saved, and
                                            // the selector and the callback both get STRIPE_CARDS.
                                            // Both use !!, so a null selector stops the handler
                                            // before the callback is told.
                                            dismiss()
                                            Prefs.with(activity)
                                                .save("selected_stripe_card", stripeCards.id)
                                            selector!!.onPaymentOptionSelected(PaymentOption.STRIPE_CARDS)
                                            callback!!.onPaymentModeUpdated(PaymentOption.STRIPE_CARDS)
                                            Log.d("check", stripeCards.id)
                                        }
                                    },requireActivity()
                                )
                                stripeCardsRecyclerView.adapter = stripeCardAdapter
                                // Restores the card pick from the adapter's own stored state right
                                // after the adapter is attached.
                                stripeCardAdapter!!.restoreSelection()
                            }
                            (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).addView(stripeCardLayout)
                            (findCachedView(MivevexId.ivStripeCardIcon) as ImageView).setImageResource(R.drawable.ic_card_default)
                            (findCachedView(MivevexId.textViewStripeCard) as TextView).text = requireActivity().getString(R.string.payment_options_screen_tv_action_add_card_stripe)
                        } else if (option.paymentOption == PaymentOption.ACCEPT_CARD.getOrdinal()) {
                            (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).addView(acceptCardLayout)
                            // Only the first card in cardsData is shown on the accept-card row;
                            // this mode builds no list.
                            if (option.cardsData != null && option.cardsData.size > 0) {
                                WalletCore.bindCardView(
                                    activity,
                                    option.cardsData[0],
                                    findCachedView(MivevexId.textViewAcceptCard) as TextView,
                                    findCachedView(MivevexId.ivAcceptCardIcon) as ImageView
                                )
                            } else {
                                (findCachedView(MivevexId.ivAcceptCardIcon) as ImageView).setImageResource(R.drawable.ic_card_default)
                                (findCachedView(MivevexId.textViewAcceptCard) as TextView).text = requireActivity().getString(R.string.payment_options_screen_tv_action_add_card_accept_card)
                            }
                        } else if (option.paymentOption == PaymentOption.PAY_STACK_CARD.getOrdinal()) {
                            // Mirrors the Stripe branch, including its add-card label string, but
                            // uses the alternate font and reports PAY_STACK_CARD.
                            option.cardsData?.let { cards ->
                                (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).addView(payStackRecyclerView)
                                payStackAdapter = StripeCardAdapter(
                                    cards,
                                    payStackRecyclerView,
                                    Fonts.alternateFont(requireContext()),
                                    object : StripeCardAdapter.OnSelectedCallback {
                                        override fun onCardSelected(stripeCards: StripeCardData, index: Int) {
                                            dismiss()
                                            // Saved under the same preference key as the Stripe
                                            // list, so a pick in either list replaces the id
                                            // stored by the other.
                                            Prefs.with(requireContext())
                                                .save("selected_stripe_card", stripeCards.id)
                                            selector?.onPaymentOptionSelected(PaymentOption.PAY_STACK_CARD)
                                            // Picking a card here selects PAY_STACK_CARD on the
                                            // selector, and the host callback is told the same
                                            // option.
                                            callback?.onPaymentModeUpdated(PaymentOption.PAY_STACK_CARD)
                                            Log.d("check", stripeCards.id)
                                        }
                                    },
                                    requireActivity()
                                )
                                payStackRecyclerView.adapter = payStackAdapter
                                payStackAdapter?.restoreSelection()
                            }
                            (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).addView(payStackLayout)
                            (findCachedView(MivevexId.ivPayStackIcon) as ImageView).setImageResource(R.drawable.ic_card_default)
                            (findCachedView(MivevexId.textViewPayStack) as TextView).text = getString(R.string.payment_options_screen_tv_action_add_card_stripe)
                        } else if (option.paymentOption == PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal()) {
                            (findCachedView(MivevexId.linearLayoutWalletContainer) as LinearLayout).addView(paytmAllInOneLayout)
                            (findCachedView(MivevexId.tvPaytmAllInOne) as TextView).text = option.displayName
                        }

                        // A single requested option is shown alone
                        if (availableOptions == option.paymentOption) return
                    }
                }
            }
        } catch (e: Exception) {
            // An exception ends the build where it happened; rows already added stay in the
            // container.
            e.printStackTrace()
        }
    }

    /**
     * Resets the given radios to the empty icon without changing their visibility. It is used for
     * the card modes, where the adapter marks the chosen card instead of a row radio.
     */
    private fun unselectRadios(vararg radios: ImageView?) {
        try {
            for (radio in radios) radio?.setImageResource(R.drawable.ic_radio_empty_grey)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ticks one radio, and empties and hides the rest. selectRadio sets no radio back to VISIBLE,
     * including the one it ticks.
     */
    private fun selectRadio(selected: ImageView?, vararg unselected: ImageView?) {
        try {
            selected?.setImageResource(R.drawable.ic_radio_tick_green)
            for (radio in unselected) {
                radio?.setImageResource(R.drawable.ic_radio_empty_grey)
                radio?.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Syncs the selector with the callback's current mode, replacing a region-restricted mode with
     * a substitute. It then sets the radios and card-list picks to match the selector's final
     * value.
     */
    private fun updateSelection() {
        try {
            // Dereferences callback with !!; a null callback ends the method before any radio
            // changes.
            val currentPaymentMode = callback!!.getPaymentMode()
            if (activity is HomeActivity) {
                var region: Region? = null
                val list = arrayListOf<Region>()
                list.addAll(Data.autoData.regions)
                // Region choice follows populateWalletOptions: several regions use the selected
                // one, a single region is used directly, and no regions leave region null.
                if (list.size > 1) region = (activity as HomeActivity).requestModel.getSelectedRegion()
                else if (list.size > 0) region = list[0]
                if (region != null && region.restrictedPaymentModes.size > 0) {
                    // For a restricted current mode, HomeUtil computes the substitute from the
                    // selector's existing option, not from currentPaymentMode.
                    if (region.restrictedPaymentModes.contains(currentPaymentMode)) {
                        selector!!.setSelectedPaymentOption(
                            HomeUtil.resolveRestrictedPaymentMode(
                                selector!!.getSelectedPaymentOption(),
                                activity as HomeActivity?
                            )
                        )
                    } else {
                        selector!!.setSelectedPaymentOption(currentPaymentMode)
                    }
                } else {
                    selector!!.setSelectedPaymentOption(currentPaymentMode)
                }
            } else {
                selector!!.setSelectedPaymentOption(currentPaymentMode)
            }

            // These two adapters lose their highlighted pick before the branch below, and only the
            // branch for the active mode restores it. The PayStack adapter is not cleared here.
            corporatesAdapter?.clearSelection()
            stripeCardAdapter?.clearSelection()
            // Example: a selector value equal to the MPESA ordinal ticks radioMpesa and hides the
            // other eleven radios. STRIPE_CARDS and PAY_STACK_CARD instead empty all twelve and
            // let their adapters mark the card.
            when (selector!!.getSelectedPaymentOption()) {
                PaymentOption.PAYTM.getOrdinal() -> selectRadio(
                    findCachedView(MivevexId.radioPaytm) as ImageView?,
                    findCachedView(MivevexId.radioMobikwik) as ImageView?,
                    findCachedView(MivevexId.radioCash) as ImageView?,
                    findCachedView(MivevexId.radioFreeCharge) as ImageView?,
                    findCachedView(MivevexId.radioOtherModesToPay) as ImageView?,
                    findCachedView(MivevexId.radioMpesa) as ImageView?,
                    findCachedView(MivevexId.radioStripeCard) as ImageView?,
                    findCachedView(MivevexId.radioAcceptCard) as ImageView?,
                    findCachedView(MivevexId.radioPayStack) as ImageView?,
                    findCachedView(MivevexId.radioCorporate) as ImageView?,
                    findCachedView(MivevexId.radioPos) as ImageView?,
                    findCachedView(MivevexId.radioPaytmAllInOne) as ImageView?
                )

                PaymentOption.MOBIKWIK.getOrdinal() -> selectRadio(
                    findCachedView(MivevexId.radioMobikwik) as ImageView?,
                    findCachedView(MivevexId.radioPaytm) as ImageView?,
                    findCachedView(MivevexId.radioCash) as ImageView?,
                    findCachedView(MivevexId.radioFreeCharge) as ImageView?,
                    findCachedView(MivevexId.radioOtherModesToPay) as ImageView?,
                    findCachedView(MivevexId.radioMpesa) as ImageView?,
                    findCachedView(MivevexId.radioStripeCard) as ImageView?,
                    findCachedView(MivevexId.radioAcceptCard) as ImageView?,
                    findCachedView(MivevexId.radioPayStack) as ImageView?,
                    findCachedView(MivevexId.radioCorporate) as ImageView?,
                    findCachedView(MivevexId.radioPos) as ImageView?,
                    findCachedView(MivevexId.radioPaytmAllInOne) as ImageView?
                )

                PaymentOption.FREECHARGE.getOrdinal() -> selectRadio(
                    findCachedView(MivevexId.radioFreeCharge) as ImageView?,
                    findCachedView(MivevexId.radioMobikwik) as ImageView?,
                    findCachedView(MivevexId.radioPaytm) as ImageView?,
                    findCachedView(MivevexId.radioCash) as ImageView?,
                    findCachedView(MivevexId.radioOtherModesToPay) as ImageView?,
                    findCachedView(MivevexId.radioMpesa) as ImageView?,
                    findCachedView(MivevexId.radioStripeCard) as ImageView?,
                    findCachedView(MivevexId.radioAcceptCard) as ImageView?,
                    findCachedView(MivevexId.radioPayStack) as ImageView?,
                    findCachedView(MivevexId.radioCorporate) as ImageView?,
                    findCachedView(MivevexId.radioPos) as ImageView?,
                    findCachedView(MivevexId.radioPaytmAllInOne) as ImageView?
                )

                PaymentOption.MPESA.getOrdinal() -> selectRadio(
                    findCachedView(MivevexId.radioMpesa) as ImageView?,
                    findCachedView(MivevexId.radioOtherModesToPay) as ImageView?,
                    findCachedView(MivevexId.radioFreeCharge) as ImageView?,
                    findCachedView(MivevexId.radioMobikwik) as ImageView?,
                    findCachedView(MivevexId.radioPaytm) as ImageView?,
                    findCachedView(MivevexId.radioCash) as ImageView?,
                    findCachedView(MivevexId.radioStripeCard) as ImageView?,
                    findCachedView(MivevexId.radioAcceptCard) as ImageView?,
                    findCachedView(MivevexId.radioPayStack) as ImageView?,
                    findCachedView(MivevexId.radioCorporate) as ImageView?,
                    findCachedView(MivevexId.radioPos) as ImageView?,
                    findCachedView(MivevexId.radioPaytmAllInOne) as ImageView?
                )

                PaymentOption.RAZOR_PAY.getOrdinal() -> selectRadio(
                    findCachedView(MivevexId.radioOtherModesToPay) as ImageView?,
                    findCachedView(MivevexId.radioFreeCharge) as ImageView?,
                    findCachedView(MivevexId.radioMobikwik) as ImageView?,
                    findCachedView(MivevexId.radioPaytm) as ImageView?,
                    findCachedView(MivevexId.radioCash) as ImageView?,
                    findCachedView(MivevexId.radioMpesa) as ImageView?,
                    findCachedView(MivevexId.radioStripeCard) as ImageView?,
                    findCachedView(MivevexId.radioAcceptCard) as ImageView?,
                    findCachedView(MivevexId.radioPayStack) as ImageView?,
                    findCachedView(MivevexId.radioCorporate) as ImageView?,
                    findCachedView(MivevexId.radioPos) as ImageView?,
                    findCachedView(MivevexId.radioPaytmAllInOne) as ImageView?
                )

                PaymentOption.STRIPE_CARDS.getOrdinal() -> {
                    // radioStripeCard is in the list too, so no row radio shows a tick for this
                    // mode.
                    unselectRadios(
                        findCachedView(MivevexId.radioStripeCard) as ImageView?,
                        findCachedView(MivevexId.radioFreeCharge) as ImageView?,
                        findCachedView(MivevexId.radioMobikwik) as ImageView?,
                        findCachedView(MivevexId.radioPaytm) as ImageView?,
                        findCachedView(MivevexId.radioCash) as ImageView?,
                        findCachedView(MivevexId.radioMpesa) as ImageView?,
                        findCachedView(MivevexId.radioOtherModesToPay) as ImageView?,
                        findCachedView(MivevexId.radioAcceptCard) as ImageView?,
                        findCachedView(MivevexId.radioPayStack) as ImageView?,
                        findCachedView(MivevexId.radioCorporate) as ImageView?,
                        findCachedView(MivevexId.radioPos) as ImageView?,
                        findCachedView(MivevexId.radioPaytmAllInOne) as ImageView?
                    )
                    // Runs after the clearSelection above, so the stored Stripe card is marked
                    // again.
                    stripeCardAdapter?.restoreSelection()
                }

                PaymentOption.ACCEPT_CARD.getOrdinal() -> selectRadio(
                    findCachedView(MivevexId.radioAcceptCard) as ImageView?,
                    findCachedView(MivevexId.radioFreeCharge) as ImageView?,
                    findCachedView(MivevexId.radioMobikwik) as ImageView?,
                    findCachedView(MivevexId.radioPaytm) as ImageView?,
                    findCachedView(MivevexId.radioCash) as ImageView?,
                    findCachedView(MivevexId.radioMpesa) as ImageView?,
                    findCachedView(MivevexId.radioOtherModesToPay) as ImageView?,
                    findCachedView(MivevexId.radioStripeCard) as ImageView?,
                    findCachedView(MivevexId.radioPayStack) as ImageView?,
                    findCachedView(MivevexId.radioCorporate) as ImageView?,
                    findCachedView(MivevexId.radioPos) as ImageView?,
                    findCachedView(MivevexId.radioPaytmAllInOne) as ImageView?
                )

                // Handled like the Stripe branch: all twelve radios are emptied and the PayStack
                // adapter restores its own pick.
                PaymentOption.PAY_STACK_CARD.getOrdinal() -> {
                    unselectRadios(
                        findCachedView(MivevexId.radioPayStack) as ImageView?,
                        findCachedView(MivevexId.radioFreeCharge) as ImageView?,
                        findCachedView(MivevexId.radioMobikwik) as ImageView?,
                        findCachedView(MivevexId.radioPaytm) as ImageView?,
                        findCachedView(MivevexId.radioCash) as ImageView?,
                        findCachedView(MivevexId.radioMpesa) as ImageView?,
                        findCachedView(MivevexId.radioOtherModesToPay) as ImageView?,
                        findCachedView(MivevexId.radioStripeCard) as ImageView?,
                        findCachedView(MivevexId.radioAcceptCard) as ImageView?,
                        findCachedView(MivevexId.radioCorporate) as ImageView?,
                        findCachedView(MivevexId.radioPos) as ImageView?,
                        findCachedView(MivevexId.radioPaytmAllInOne) as ImageView?
                    )
                    payStackAdapter?.restoreSelection()
                }

                PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal() -> selectRadio(
                    findCachedView(MivevexId.radioPaytmAllInOne) as ImageView?,
                    findCachedView(MivevexId.radioFreeCharge) as ImageView?,
                    findCachedView(MivevexId.radioMobikwik) as ImageView?,
                    findCachedView(MivevexId.radioPaytm) as ImageView?,
                    findCachedView(MivevexId.radioCash) as ImageView?,
                    findCachedView(MivevexId.radioMpesa) as ImageView?,
                    findCachedView(MivevexId.radioOtherModesToPay) as ImageView?,
                    findCachedView(MivevexId.radioStripeCard) as ImageView?,
                    findCachedView(MivevexId.radioAcceptCard) as ImageView?,
                    findCachedView(MivevexId.radioCorporate) as ImageView?,
                    findCachedView(MivevexId.radioPos) as ImageView?,
                    findCachedView(MivevexId.radioPayStack) as ImageView?
                )

                PaymentOption.POS.getOrdinal() -> selectRadio(
                    findCachedView(MivevexId.radioPos) as ImageView?,
                    findCachedView(MivevexId.radioPayStack) as ImageView?,
                    findCachedView(MivevexId.radioFreeCharge) as ImageView?,
                    findCachedView(MivevexId.radioMobikwik) as ImageView?,
                    findCachedView(MivevexId.radioPaytm) as ImageView?,
                    findCachedView(MivevexId.radioCash) as ImageView?,
                    findCachedView(MivevexId.radioMpesa) as ImageView?,
                    findCachedView(MivevexId.radioOtherModesToPay) as ImageView?,
                    findCachedView(MivevexId.radioStripeCard) as ImageView?,
                    findCachedView(MivevexId.radioAcceptCard) as ImageView?,
                    findCachedView(MivevexId.radioCorporate) as ImageView?,
                    findCachedView(MivevexId.radioPaytmAllInOne) as ImageView?
                )

                // The corporate radio is ticked, and the corporate list below marks which
                // corporate was chosen.
                PaymentOption.CORPORATE.getOrdinal() -> {
                    selectRadio(
                        findCachedView(MivevexId.radioCorporate) as ImageView?,
                        findCachedView(MivevexId.radioPayStack) as ImageView?,
                        findCachedView(MivevexId.radioFreeCharge) as ImageView?,
                        findCachedView(MivevexId.radioMobikwik) as ImageView?,
                        findCachedView(MivevexId.radioPaytm) as ImageView?,
                        findCachedView(MivevexId.radioCash) as ImageView?,
                        findCachedView(MivevexId.radioMpesa) as ImageView?,
                        findCachedView(MivevexId.radioOtherModesToPay) as ImageView?,
                        findCachedView(MivevexId.radioStripeCard) as ImageView?,
                        findCachedView(MivevexId.radioAcceptCard) as ImageView?,
                        findCachedView(MivevexId.radioPos) as ImageView?,
                        findCachedView(MivevexId.radioPaytmAllInOne) as ImageView?
                    )
                    // Runs after the clearSelection above, so the stored corporate is highlighted
                    // again.
                    corporatesAdapter?.restoreSelection()
                }

                else -> selectRadio(
                    findCachedView(MivevexId.radioCash) as ImageView?,
                    findCachedView(MivevexId.radioPaytm) as ImageView?,
                    findCachedView(MivevexId.radioMobikwik) as ImageView?,
                    findCachedView(MivevexId.radioFreeCharge) as ImageView?,
                    findCachedView(MivevexId.radioOtherModesToPay) as ImageView?,
                    findCachedView(MivevexId.radioMpesa) as ImageView?,
                    findCachedView(MivevexId.radioStripeCard) as ImageView?,
                    findCachedView(MivevexId.radioAcceptCard) as ImageView?,
                    findCachedView(MivevexId.radioPayStack) as ImageView?,
                    findCachedView(MivevexId.radioCorporate) as ImageView?,
                    findCachedView(MivevexId.radioPos) as ImageView?,
                    findCachedView(MivevexId.radioPaytmAllInOne) as ImageView?
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the clicked row's id to a PaymentOption. For most rows, WalletCore is asked to select
     * the mode, then the selector and the callback are notified. Every click that does not throw,
     * including one on an id with no branch, ends with selector.onPaymentModeUpdated and a
     * dismiss. A null view or null callback throws inside the try, which skips that final update
     * and the dismiss.
     */
    override fun onClick(v: View?) {
        try {
            when (v!!.id) {
                R.id.linearLayoutCash -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(
                        activity,
                        PaymentOption.CASH,
                        selector
                    )
                    selector?.onPaymentOptionSelected(PaymentOption.CASH)
                    callback!!.onPaymentModeUpdated(PaymentOption.CASH)
                }

                R.id.relativeLayoutPaytm -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(
                        activity,
                        PaymentOption.PAYTM,
                        selector
                    )
                    selector?.onPaymentOptionSelected(PaymentOption.PAYTM)
                    callback!!.onPaymentModeUpdated(PaymentOption.PAYTM)
                }

                R.id.relativeLayoutMobikwik -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(
                        activity,
                        PaymentOption.MOBIKWIK,
                        selector
                    )
                    selector?.onPaymentOptionSelected(PaymentOption.MOBIKWIK)
                    callback!!.onPaymentModeUpdated(PaymentOption.MOBIKWIK)
                }

                R.id.relativeLayoutFreeCharge -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(
                        activity,
                        PaymentOption.FREECHARGE,
                        selector
                    )
                    selector?.onPaymentOptionSelected(PaymentOption.FREECHARGE)
                    callback!!.onPaymentModeUpdated(PaymentOption.FREECHARGE)
                }

                R.id.relativeLayoutMpesa -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(
                        activity,
                        PaymentOption.MPESA,
                        selector
                    )
                    selector?.onPaymentOptionSelected(PaymentOption.MPESA)
                    callback!!.onPaymentModeUpdated(PaymentOption.MPESA)
                }

                R.id.llOtherModesToPay -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(
                        activity,
                        PaymentOption.RAZOR_PAY,
                        selector
                    )
                    selector?.onPaymentOptionSelected(PaymentOption.RAZOR_PAY)
                    callback!!.onPaymentModeUpdated(PaymentOption.RAZOR_PAY)
                }

                // The Stripe card row only goes through selectPaymentOption. Unlike the other rows
                // it calls neither onPaymentOptionSelected nor the callback here, though the
                // update and dismiss below still run.
                R.id.relativeLayoutStripeCard -> MyApplication.getInstance().walletCore.selectPaymentOption(
                    activity,
                    PaymentOption.STRIPE_CARDS,
                    selector
                )

                R.id.relativeLayoutAcceptCard -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(
                        activity,
                        PaymentOption.ACCEPT_CARD,
                        selector
                    )
                    selector?.onPaymentOptionSelected(PaymentOption.ACCEPT_CARD)
                    callback!!.onPaymentModeUpdated(PaymentOption.ACCEPT_CARD)
                }

                R.id.relativeLayoutPayStack -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(
                        activity,
                        PaymentOption.PAY_STACK_CARD,
                        selector
                    )
                    selector?.onPaymentOptionSelected(PaymentOption.PAY_STACK_CARD)
                    callback!!.onPaymentModeUpdated(PaymentOption.PAY_STACK_CARD)
                }

                R.id.llCorporate -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(
                        activity,
                        PaymentOption.CORPORATE,
                        selector
                    )
                    selector?.onPaymentOptionSelected(PaymentOption.CORPORATE)
                    callback!!.onPaymentModeUpdated(PaymentOption.CORPORATE)
                }

                R.id.rlPaytmAllInOne -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(
                        activity,
                        PaymentOption.PAYTM_ALL_IN_ONE,
                        selector
                    )
                    selector?.onPaymentOptionSelected(PaymentOption.PAYTM_ALL_IN_ONE)
                    callback!!.onPaymentModeUpdated(PaymentOption.PAYTM_ALL_IN_ONE)
                }

                R.id.llPos -> {
                    MyApplication.getInstance().walletCore.selectPaymentOption(
                        activity,
                        PaymentOption.POS,
                        selector
                    )
                    selector?.onPaymentOptionSelected(PaymentOption.POS)
                    callback!!.onPaymentModeUpdated(PaymentOption.POS)
                }
            }
            // Runs after the mode-specific notifications, once per handled click.
            selector!!.onPaymentModeUpdated()
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Validates the selector's current option through WalletCore and stores the result, then
     * refreshes the three wallet rows and the radios. It must run after onViewCreated, because
     * selector is dereferenced with !!.
     */
    fun updateWalletBalances() {
        try {
            selector!!.setSelectedPaymentOption(
                MyApplication.getInstance().walletCore.validateSelectedOption(selector!!.getSelectedPaymentOption())
            )
            run {
                // An enabled value of 1 shows the formatted, coloured balance and the wallet
                // label. Any other value hides the balance and shows the add-wallet label.
                // Mobikwik and FreeCharge below follow the same pattern.
                if (Data.userData.paytmEnabled == 1) {
                    // Each lookup is null-checked, so a missing view is skipped without error.
                    findCachedView(MivevexId.textViewPaytmValue)?.let {
                        (it as TextView).text = Data.userData.paytmBalanceText.formatCurrency(requireContext())
                    }
                    findCachedView(MivevexId.textViewPaytmValue)?.let { (it as TextView).setTextColor(Data.userData.getPaytmBalanceColor(activity)) }
                    findCachedView(MivevexId.textViewPaytmValue)?.let { (it as TextView).visibility = View.VISIBLE }
                    findCachedView(MivevexId.textViewPaytm)?.let { (it as TextView).text = requireActivity().resources.getString(R.string.payment_options_screen_tv_label_paytm_wallet) }
                } else {
                    findCachedView(MivevexId.textViewPaytmValue)?.let { (it as TextView).visibility = View.GONE }
                    findCachedView(MivevexId.textViewPaytm)?.let { (it as TextView).text = requireActivity().resources.getString(R.string.payment_options_screen_tv_add_paytm_wallet) }
                }
            }
            run {
                if (Data.userData.mobikwikEnabled == 1) {
                    findCachedView(MivevexId.textViewMobikwikValue)?.let {
                        (it as TextView).text = Data.userData.mobikwikBalanceText.formatCurrency(requireContext())
                    }
                    findCachedView(MivevexId.textViewMobikwikValue)?.let { (it as TextView).setTextColor(Data.userData.getMobikwikBalanceColor(activity)) }
                    findCachedView(MivevexId.textViewMobikwikValue)?.let { (it as TextView).visibility = View.VISIBLE }
                    findCachedView(MivevexId.textViewMobikwik)?.let { (it as TextView).text = requireActivity().resources.getString(R.string.payment_options_screen_tv_mobikwik_wallet) }
                } else {
                    findCachedView(MivevexId.textViewMobikwikValue)?.let { (it as TextView).visibility = View.GONE }
                    findCachedView(MivevexId.textViewMobikwik)?.let { (it as TextView).text = requireActivity().resources.getString(R.string.payment_options_screen_tv_add_mobikwik_wallet) }
                }
            }
            run {
                if (Data.userData.freechargeEnabled == 1) {
                    findCachedView(MivevexId.textViewFreeChargeValue)?.let {
                        (it as TextView).text = Data.userData.freechargeBalanceText.formatCurrency(requireContext())
                    }
                    findCachedView(MivevexId.textViewFreeChargeValue)?.let { (it as TextView).setTextColor(Data.userData.getFreechargeBalanceColor(activity)) }
                    findCachedView(MivevexId.textViewFreeChargeValue)?.let { (it as TextView).visibility = View.VISIBLE }
                    findCachedView(MivevexId.textViewFreeCharge)?.let { (it as TextView).text = requireActivity().resources.getString(R.string.payment_options_screen_tv_freecharge_wallet) }
                } else {
                    findCachedView(MivevexId.textViewFreeChargeValue)?.let { (it as TextView).visibility = View.GONE }
                    findCachedView(MivevexId.textViewFreeCharge)?.let { (it as TextView).text = requireActivity().resources.getString(R.string.payment_options_screen_tv_add_freecharge_wallet) }
                }
            }
            // Called last so that the radios reflect the option validated above.
            updateSelection()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports the dismissal before closing. The callback must be set, because !! throws here and
     * no try block catches it.
     */
    private fun onCancelClick(view:View) {
        callback!!.onPaymentDialogDismiss()
        dismiss()
    }

    /**
     * Handles the dialog's own dismiss event, set in setupViews. Like onCancelClick, it needs a
     * non-null callback, and an exception here is not caught.
     */
    private fun onDismissListener(dialog: DialogInterface?) {
        callback!!.onPaymentDialogDismiss()
        dismiss()
    }


    /**
     * Cancels the app-wide DialogPopup.currentDialog if it is showing, not this fragment's dialog.
     */
    private fun dismissPopup(view: View?) {
        if (DialogPopup.currentDialog != null && DialogPopup.currentDialog.isShowing) {

            DialogPopup.currentDialog?.cancel()
        }
    }

    /**
     * Decides cancelability from DialogPopup.currentDialog rather than from this fragment's
     * dialog. If that dialog's window holds both the touch-outside view and the bottom-sheet view,
     * true makes outside taps cancel it and the sheet hideable, and false turns both off.
     * Otherwise the request goes to DialogFragment. In the first case, this fragment's own
     * cancelable flag is left as it was.
     */
    override fun setCancelable(cancelable: Boolean) {

        val bottomSheetDialog = DialogPopup.currentDialog
        val touchOutsideView = bottomSheetDialog
            ?.window
            ?.decorView
            ?.findViewById<View>(com.stripe.android.R.id.touch_outside)
        val bottomSheetView = bottomSheetDialog
            ?.window
            ?.decorView
            ?.findViewById<View>(com.stripe.android.R.id.design_bottom_sheet)

        // Both views are required: the outside tap needs the touch-outside view, and
        // BottomSheetBehavior.from throws IllegalArgumentException for a view whose
        // CoordinatorLayout params carry no BottomSheetBehavior.
        if (touchOutsideView != null && bottomSheetView != null) {
            if (cancelable) {
                touchOutsideView.setOnClickListener { view ->
                    dismissPopup(
                        view
                    )
                }
                val behavior = BottomSheetBehavior.from(bottomSheetView)
                behavior.setHideable(true)
            } else {
                touchOutsideView.setOnClickListener(null)
                val behavior: BottomSheetBehavior<View?> = BottomSheetBehavior.from(bottomSheetView)
                behavior.setHideable(false)
            }
        } else {
            super.setCancelable(cancelable)
        }

    }


    /**
     * Must run when the view hierarchy goes away, so later lookups do not return views from a
     * destroyed layout.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view, or finds it under the fragment's current view and caches it. Misses
     * are not cached, so a view that was absent is searched for again on the next call. Example:
     * the first call for tvPaymentOptionsLabel searches and stores the view, and the second
     * returns it without searching. The result is null before onCreateView, or after onDestroyView
     * when nothing is cached.
     */
    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = this.view?.findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here keeps a recreated view from receiving views of the old hierarchy.
        clearViewCache()
    }

    /**
     * Implemented by the host. It supplies the selector, hears dismissals and mode changes, and
     * reports the current mode as an int that updateSelection compares against PaymentOption
     * ordinals.
     */
    interface RentalPaymentCallback {
        val paymentSelector: CallbackPaymentOptionSelector?
        fun onPaymentDialogDismiss()
        fun onPaymentModeUpdated(paymentOption: PaymentOption)
        /**
         * Read at the start of updateSelection; its value decides which radio is ticked unless a
         * region restriction replaces it.
         */
        fun getPaymentMode(): Int
    }

}
