/*
 * Drives the guest's booking screen: bind reads the engagement id from the arguments, wires the
 * buttons and loads the booking through RentalBookingDetailsVM. The payment dialog is handed this
 * fragment as its static callback before it is shown. The mode chosen there is kept in
 * paymentMode, and every route that confirms a mode runs startPayment, which reloads the booking
 * on success. Closing the dialog also reloads, so the stage shown follows the server.
 */
package product.clicklabs.jugnoo.carrental.views.bookingdetails

import androidx.core.os.bundleOf
import com.mimevo.home.CallbackPaymentOptionSelector
import product.clicklabs.jugnoo.carrental.CarRentalActivity
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.startride.RentalStartRide
import product.clicklabs.jugnoo.datastructure.PaymentOption
import product.clicklabs.jugnoo.databinding.RentalBookingDetailsBinding
import product.clicklabs.jugnoo.white.R

/**
 * A guest's booking: its stage, car, dates and fare. Once the host accepted it Pay opens the
 * payment options and starts the payment in the mode chosen; once paid the ride can start
 * (rentalBookingDetails_to_rentalStartRide). The booking can be cancelled; Need help opens the chat.
 */
class RentalBookingDetails : RentalScreen<RentalBookingDetailsBinding>(R.layout.rental_booking_details),
    CarRentalPaymentOptionDialog.RentalPaymentCallback {

    /**
     * Set in bind; the payment callbacks read it later, so they rely on bind having run first.
     */
    private lateinit var vm: RentalBookingDetailsVM
    /**
     * Cash until the dialog reports another option; this ordinal is what initiate_payment
     * receives.
     */
    private var paymentMode = PaymentOption.CASH.getOrdinal()

    override fun bind() {
        vm = model(RentalBookingDetailsVM::class.java)
        vm.engagementId = requireArguments().getInt(ARG_ENGAGEMENT)
        binding.setViewModel(vm)
        binding.btnPay.setOnClickListener {
            // The dialog finds its listener through this static field, so it has to be set before
            // the dialog is shown.
            CarRentalPaymentOptionDialog.callback = this
            CarRentalPaymentOptionDialog.newInstance(-1, getString(R.string.car_rental_booking_details_screen_tv_pay_for_booking))
                .show(childFragmentManager, CarRentalPaymentOptionDialog::class.java.simpleName)
        }
        binding.btnStartRide.setOnClickListener { rental.show(RentalStartRide.of(vm.engagementId)) }
        // A successful cancel reloads the booking so its new stage shows. cancelBooking turns a
        // missing message into an empty string, so every failure takes the message branch.
        binding.button1.setOnClickListener { vm.cancelBooking { message -> if (message != null) showMessage(message) else load() } }
        binding.button2.setOnClickListener { rental.selectTab(CarRentalActivity.TAB_INBOX) }
        load()
    }

    private fun load() {
        vm.fetchBookingDetails { message -> if (message != null) showMessage(message) }
    }

    /** The payment options report here: the mode chosen, and when to start paying with it. */
    override val paymentSelector: CallbackPaymentOptionSelector = object : CallbackPaymentOptionSelector {
        override fun onPaymentOptionSelected(paymentOption: PaymentOption) {
            paymentMode = paymentOption.getOrdinal()
        }

        // Option selected, mode updated and mode confirmed all start the payment, each with
        // paymentMode as last set.
        override fun onPaymentOptionSelected() = startPayment()

        override fun onWalletAdd(paymentOption: PaymentOption) {
            paymentMode = paymentOption.getOrdinal()
        }

        // The recharge amount offered is the booking's total fare, or 0.0 before the booking has
        // loaded.
        override fun getRechargeAmount(): String = (vm.customerData.get()?.actual_fare_breakdown?.total_fare ?: 0.0).toString()

        override fun getSelectedPaymentOption(): Int = paymentMode

        override fun setSelectedPaymentOption(paymentOption: Int) {
            paymentMode = paymentOption
        }

        // Paying is allowed only while count is 2, the accepted and unpaid stage.
        override fun isPaymentEnabled(): Boolean = vm.count.get() == 2

        override fun onPaymentModeUpdated() = startPayment()

        override fun onPaymentDialogDismiss() = load()

        override fun onPaymentModeConfirmationClicked() = startPayment()
    }

    /** The options closed: the booking is shown as the server now holds it. */
    override fun onPaymentDialogDismiss() = load()

    override fun onPaymentModeUpdated(paymentOption: PaymentOption) {
        paymentMode = paymentOption.getOrdinal()
    }

    /** Pays for the booking in the mode chosen; an unpaid answer is told on screen. */
    private fun startPayment() {
        // On success the booking is reloaded so the paid stage shows; otherwise the server's
        // message, which may be null, is passed to showMessage.
        vm.initiatePayment(paymentMode) { answer ->
            if (answer?.flag == RentalVM.OK) load() else showMessage(answer?.message)
        }
    }

    override fun getPaymentMode(): Int = paymentMode

    companion object {
        private const val ARG_ENGAGEMENT = "engagement_id"
        /**
         * The engagement id travels in the fragment arguments, so it survives the fragment being
         * recreated.
         */
        fun of(engagementId: Int) = RentalBookingDetails().apply { arguments = bundleOf(ARG_ENGAGEMENT to engagementId) }
    }
}
