/*
 * Shows a full-screen confirmation for a completed booking, built from a BookingData passed in the
 * fragment arguments. onCreateView inflates the layout, then applies fonts, then reads the booking
 * and binds it to the views, in that order; both helper steps look views up on rootView. The
 * dialog cannot be dismissed by back or outside taps. The close button is the only way out: it
 * asks the host HomeActivity to reset the shuttle booking and then dismisses.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.fixedRoute.model.BookingData
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R as WhiteR

class BookingSuccessDialog : DialogFragment() {

    /**
     * Assigned in onCreateView before setupFonts and bindBookingData run; both read it, so neither
     * may be called earlier.
     */
    private lateinit var rootView: View
    private var bookingData: BookingData? = null

    companion object {
        /**
         * Stores the booking under the "bookingData" key, which onCreateView reads back. A dialog
         * made with the plain constructor has no such argument, so the non-null assertion there
         * throws.
         */
        fun newInstance(bookingData: BookingData): BookingSuccessDialog {
            return BookingSuccessDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("bookingData", bookingData)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, WhiteR.style.CustomDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Drops the window title bar so only the inflated layout is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(WhiteR.layout.dialog_booking_success, container, false)

        setupFonts()
        // The cast yields null when the key is absent, and the following non-null assertion then
        // throws; creation must go through newInstance.
        bookingData = arguments?.getSerializable("bookingData") as BookingData?
        bindBookingData(bookingData!!)

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only after onCreateDialog, so it is resized here to fill the
        // screen in both directions.
        dialog?.let { dialog ->
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // Back and outside taps are ignored so that HomeActivity always gets
            // resetShuttleBooking.
            dialog.setCancelable(false)
        }
    }

    private fun setupFonts() {
        rootView.findViewById<TextView>(R.id.tvBookingID).typeface = Fonts.regularTypeface(activity)
        rootView.findViewById<TextView>(R.id.tvBookingIdValue).setTypeface(Fonts.regularTypeface(activity), Typeface.BOLD)
        rootView.findViewById<TextView>(R.id.tvRouteNameHashId).typeface = Fonts.titleTypeface(activity)
        // Lets links inside the route name text respond to taps.
        rootView.findViewById<TextView>(R.id.tvRouteNameHashId).movementMethod = LinkMovementMethod.getInstance()
        rootView.findViewById<TextView>(R.id.tvJourneyDate).typeface = Fonts.regularTypeface(activity)
        rootView.findViewById<TextView>(R.id.tvNoOfTickets).typeface = Fonts.regularTypeface(activity)
        rootView.findViewById<TextView>(R.id.tvAmount).typeface = Fonts.regularTypeface(activity)
        rootView.findViewById<TextView>(R.id.tvJourneyDateValue).setTypeface(Fonts.regularTypeface(activity), Typeface.BOLD)
        rootView.findViewById<TextView>(R.id.tvNoOfTicketsValue).setTypeface(Fonts.regularTypeface(activity), Typeface.BOLD)
        rootView.findViewById<TextView>(R.id.tvAmountValue).setTypeface(Fonts.regularTypeface(activity), Typeface.BOLD)
        rootView.findViewById<AppCompatTextView>(R.id.confirm_text).setTypeface(Fonts.regularTypeface(rootView.context), Typeface.BOLD)
        rootView.findViewById<AppCompatTextView>(R.id.tvConfirmPaymentText).typeface = Fonts.regularTypeface(rootView.context)
    }

    private fun bindBookingData(data: BookingData) {
        rootView.findViewById<TextView>(R.id.tvRouteNameHashId).text = data.routeName
        rootView.findViewById<TextView>(R.id.tvBookingIdValue).text = data.bookingId
        // journeyDate is first converted to a local date-time and then formatted for display.
        rootView.findViewById<TextView>(R.id.tvJourneyDateValue).text =
            Utils.formatDateForDisplay(DateOperations.toLocalDateTime(data.journeyDate))
        rootView.findViewById<TextView>(R.id.tvNoOfTicketsValue).text = data.noOfTickets.toString()
        // A booking without a currency falls back to the app-wide Data.autoData.currency. A null
        // amount is shown as 0.0, so a booking with neither field formats zero in the default
        // currency.
        rootView.findViewById<TextView>(R.id.tvAmountValue).text = Utils.formatCurrencyAmount(
            data.currency ?: Data.autoData.currency, data.amount?.toDouble() ?: 0.0, false
        )

        // The unchecked cast throws if the host is not a HomeActivity. resetShuttleBooking is
        // called before the dialog is dismissed.
        rootView.findViewById<AppCompatImageView>(R.id.btnClose).setOnClickListener {
            (context as HomeActivity).resetShuttleBooking()
            dialog!!.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
