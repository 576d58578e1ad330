/*
 * Shows a full-screen dialog, which back-press and outside taps cannot close, reporting whether a
 * partner payment succeeded. The is_success argument picks the success or failure layout. onCreate
 * reads the arguments, onStart sets the window size, background and cancelability, and
 * onViewCreated fills in the content and click handlers. The continue button sets the partner
 * payment flag and switches app using the client id and the stored latitude and longitude.
 * Try-again only dismisses, and an optional button launches another app by package name. View
 * lookups go through a cache that onDestroyView empties.
 */
package product.clicklabs.jugnoo.promotion.fulltimepartner.fragments

import android.app.Activity
import android.os.Bundle
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import com.google.android.gms.maps.model.LatLng

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.config.Config
import product.clicklabs.jugnoo.utils.CustomAppLauncher
import product.clicklabs.jugnoo.white.R

class PaymentStatusDialog : DialogFragment() {

    private var callback: Callback? = null
    private var activity: Activity? = null
    /**
     * Holds non-null findCachedView results by id for the current view only.
     */
    private val viewsById: MutableMap<Int, View> = LinkedHashMap()

    private var isSuccess: Boolean = false
    /**
     * Stays 0 when there are no arguments, and getInt also returns 0 when the key is absent.
     */
    private var partnerId: Int? = 0

    companion object {
        fun newInstance(isSuccess: Boolean, partnerId: Int): PaymentStatusDialog {
            val dialog = PaymentStatusDialog()
            val args = Bundle().apply {
                putBoolean("is_success", isSuccess)
                putInt("partner_id", partnerId)
            }
            dialog.arguments = args
            return dialog
        }
    }

    interface Callback

    /**
     * Applies the fade animation through the window attributes; nothing happens when there is no
     * dialog or window.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                window.getAttributes()?.windowAnimations = R.style.Animations_LoadingDialogFade
            }
        }
    }

    /**
     * The host is stored as callback only if it implements the empty Callback interface. activity
     * is kept for the click handlers, which receive null when the host is not an Activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
        if (context is Activity) {
            activity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called in onCreate, ahead of
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.CustomDialogTheme)
        if (arguments != null) {
            isSuccess = requireArguments().getBoolean("is_success")
            partnerId = requireArguments().getInt("partner_id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_payment_status, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                // MATCH_PARENT on both axes plus a transparent window background lets the layout
                // draw its own full-screen backdrop.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            dialog.setCancelable(false)
            val dialogWindow = dialog.getWindow()
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(R.color.transparent)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Exactly one of the two layouts is made visible, and the !! operators and casts throw if
        // any of these ids is missing. For example, isSuccess false hides layout_payment_success,
        // shows layout_payment_failure, and sets the failure image, title and message. partnerId
        // appears only on success, filled into the resource format string.
        if (isSuccess) {
            // Show success UI
            (findCachedView(R.id.layout_payment_success))!!.setVisibility(View.VISIBLE)
            (findCachedView(R.id.layout_payment_failure))!!.setVisibility(View.GONE)

            // Set partner ID
            (findCachedView(R.id.tvPaymentStatusPartnerId) as AppCompatTextView).text =
                String.format(getString(R.string.refer_earn_screen_tv_success_partner_id), partnerId)
        } else {
            // Show failure UI
            (findCachedView(R.id.layout_payment_success))!!.setVisibility(View.GONE)
            (findCachedView(R.id.layout_payment_failure))!!.setVisibility(View.VISIBLE)

            // Set failure image and text
            (findCachedView(R.id.ivPaymentPlaceholder) as AppCompatImageView).setImageResource(R.drawable.ic_payment_failure)
            (findCachedView(R.id.tvPaymentStatus) as AppCompatTextView).text = getString(R.string.refer_earn_screen_tv_payment_failure_status)
            (findCachedView(R.id.tvPaymentStatusMessage) as AppCompatTextView).text = getString(R.string.refer_earn_screen_tv_payment_failure_status_message)
        }

        // Setup button click listeners
        (findCachedView(R.id.btnAageBadhe) as TextView).setOnClickListener { v: View ->
            Data.autoData.setPartnerPaymentFlag(1)
            // Sets the partner payment flag to 1 before switching, then passes the client id from
            // Config and the last stored location.
            MyApplication.getInstance().getAppSwitcher().switchApp(activity, Config.getClientId(), LatLng(Data.latitude, Data.longitude), false)
        }
        (findCachedView(R.id.btnTryAgain) as TextView).setOnClickListener { v: View -> dismiss() }

        // Open partner app, if the layout has the button
        (findCachedView(R.id.tvOpenPartnerApp) as AppCompatTextView?)?.setOnClickListener { v: View ->
            CustomAppLauncher.launchApp(activity, "com.mivevex.Agent")
        }
    }

    fun clearViewCache() {
        viewsById.clear()
    }

    /**
     * Returns null before getView() is set, after the view is destroyed, or for an id absent from
     * the layout; misses are not cached.
     */
    fun findCachedView(id: Int): View? {
        var view = viewsById.get(id)
        if (view == null) {
            val root = view ?: getView()
            if (root != null) {
                view = root.findViewById<View?>(id)
                if (view != null) {
                    viewsById.put(id, view)
                }
            }
        }
        return view
    }

    /**
     * Clearing here keeps views from a destroyed hierarchy from being reused by a recreated view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
