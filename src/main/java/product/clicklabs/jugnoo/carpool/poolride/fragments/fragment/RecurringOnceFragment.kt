/*
 * Shows a non-cancelable dialog for one ride taken from the fragment arguments, lets the user pick
 * a start date and time, checks them, and sends a one-time recurring request through the view
 * model. onViewCreated dismisses at once when the arguments hold no ride; otherwise subscribeData
 * stores the ride in responseObservable and fills the address and time views. Clicks are bound at
 * the same point. The submit click reads the ride again from responseObservable to build the
 * request, and it uses onceViewModel, which onActivityCreated creates. A response with no error
 * closes the dialog through runDismissOnUiThread.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.sydedex.utils.DateUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.RideTransactionsActivity
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.RecurringOnceRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.RecurringActivitiesOnceViewModel
import product.clicklabs.jugnoo.carpool.poolride.utiles.DateAndTimePickers
import product.clicklabs.jugnoo.fragments.RideTransactionsFragment
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Log

/**
 * Holds no state beyond the two lateinit fields, so the ride must always come back from the
 * arguments.
 */
class RecurringOnceFragment : DialogFragment() {
    companion object {
        fun newInstance():
                RecurringOnceFragment =
                RecurringOnceFragment().apply {

                }
    }


    /**
     * Assigned in onActivityCreated; makeRecurringOnce and the response observer both depend on
     * it.
     */
    private lateinit var onceViewModel: RecurringActivitiesOnceViewModel
    /**
     * Assigned in subscribeData, which runs only when a ride exists; makeRecurringOnce subscribes
     * to it again to reach the same ride's sessionId.
     */
    private lateinit var responseObservable: Observable<HistoryResponse.Datum>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, so it has to run here in onCreate
        // rather than later.
        applyDialogStyle(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside touches cannot close the dialog, so ivClose and a successful
        // response are the only ways it is dismissed.
        applyDialogWindowStyle(this)
        return inflater.inflate(
            product.clicklabs.jugnoo.white.R.layout.layout_schedule_recurring,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a serialized ride nothing can be shown or sent, so the dialog closes before any
        // listener is bound.
        if (getDataFromPrevIntent() != null) {
            subscribeData()
            bindClickListeners()
        } else {
            dismiss()
        }



    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onceViewModel = ViewModelProviders.of(
            this,
            MyApplication.getInstance().viewModelFactory
        )[RecurringActivitiesOnceViewModel::class.java]
        // The observer is tied to this dialog's view lifecycle, so it stops firing once the
        // dialog is gone.
        onceViewModel.onceResponse.observe(viewLifecycleOwner, { response ->
            if (response.error.isNullOrEmpty()) {
                // The dismiss path casts the context to RideTransactionsActivity, so other hosts
                // leave the dialog open.
                if (requireContext() is RideTransactionsActivity) {
                    runDismissOnUiThread()
                }
            }

        })
    }


    /**
     * Only calls super; the view model observer is bound to viewLifecycleOwner and needs no manual
     * removal.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }



    private fun subscribeData() {
        // The ride is fetched again here, and onViewCreated has already checked that it is not
        // null.
        responseObservable = Observable.just(getDataFromPrevIntent())
        // The stored Observable is left bare; the io and main-thread schedulers only wrap this
        // subscription.
        responseObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                showDataToRootView(
                    data
                )
            }, { throwable ->
                showError(
                    throwable
                )
            })
    }

    @SuppressLint("SetTextI18n")
    private fun bindClickListeners() {
        // The month is shifted by one because the picker counts months from zero, and no field is
        // zero-padded.
        requireView().findViewById<AppCompatEditText>(R.id.etStartDate).setOnClickListener {

            DateAndTimePickers(requireContext()).setOption(
                DateAndTimePickers.OptionChoose.DATE
            ).build().showDatePicker { _, year, monthOfYear, dayOfMonth ->
                requireView().findViewById<AppCompatEditText>(R.id.etStartDate).setText(
                    "$year-${monthOfYear + 1}-$dayOfMonth"
                )
            }
        }


        // Hour and minute are written unpadded, so nine hours and five minutes becomes "9:5".
        requireView().findViewById<AppCompatEditText>(R.id.etStartTime).setOnClickListener {
            DateAndTimePickers(requireContext()).setOption(
                DateAndTimePickers.OptionChoose.TIME
            ).build().showTimePicker { _, hourOfDay, minute ->
                requireView().findViewById<AppCompatEditText>(R.id.etStartTime).setText(
                    "$hourOfDay:$minute"
                )
            }

        }

        requireView().findViewById<AppCompatButton>(R.id.bt_recurr).apply {
            setOnClickListener {
                // `or` evaluates both sides, and either field being empty shows the toast instead
                // of validating.
                if ((requireView().findViewById<AppCompatEditText>(R.id.etStartTime).text.isNullOrEmpty())
                    or (requireView().findViewById<AppCompatEditText>(R.id.etStartDate).text.isNullOrEmpty())
                ) {
                    Toast.makeText(
                        requireContext(),
                        resources.getString(product.clicklabs.jugnoo.white.R.string.carpool_screen_alert_select_start_date_and_time),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    validateSelection()
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.ivClose).apply {
            setOnClickListener {
                dismiss()
            }
        }


    }

    /**
     * The trip time is converted to local time and formatted as "dd MMM, h:mm aa".
     */
    private fun showDataToRootView(it: HistoryResponse.Datum) {
        requireView().findViewById<AppCompatTextView>(R.id.tvAddress).text =
            it.pickupAddress
        requireView().findViewById<AppCompatTextView>(R.id.tvDropLocation).text =
            it.dropAddress
        requireView().findViewById<AppCompatTextView>(R.id.tvDateTime).text =
            DateUtils.getInstance()
                .convertToLocal(it.tripTime, "dd MMM, h:mm aa")


    }

    /**
     * Only logs the error; the dialog stays open with empty text views.
     */
    private fun showError(e: Throwable) {
        Log.e(RecurringOnceFragment::class.java.name, e.localizedMessage)
    }

    @SuppressLint("CheckResult")
    private fun validateSelection() {
        // The combined string must match "yyyy-MM-dd HH:mm" for parseDateTime; if it does not, the
        // calendar is null and is still passed to both checks.
        val date = DateAndTimePickers(requireContext()).combineDateAndTime(
            requireView().findViewById<AppCompatEditText>(R.id.etStartDate).text.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.etStartTime).text.toString()
        )
        val calendar = parseDateTime(date)
        // The first passing check sends the request and returns; otherwise the fallback checks the
        // entered time against today.
        if (DateAndTimePickers(requireContext()).isValidDate(calendar = calendar)) {
            makeRecurringOnce(date)
            return
        } else {
            // The time is only checked once the date itself is not in the past
            val validTime = DateAndTimePickers(requireContext()).isFutureDate(
                calendar = calendar
            ) && DateAndTimePickers(requireContext()).isTimeAllowed(
                calendar = parseTime(
                    requireView().findViewById<AppCompatEditText>(R.id.etStartTime).text.toString()
                )
            )

            // Both the future-date check and the time-of-day check must hold; a failure of either
            // shows the same past-date toast.
            if (validTime) {
                makeRecurringOnce(date)
            } else {
                Toast.makeText(
                    requireContext(),
                    resources.getString(product.clicklabs.jugnoo.white.R.string.carpool_screen_alert_past_date_not_allowed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    /**
     * STYLE_NO_TITLE removes the dialog's title area, and the style resource supplies the theme.
     */
    private fun applyDialogStyle(fragment: Fragment) {
        if (fragment is DialogFragment) {
            setStyle(
                STYLE_NO_TITLE,
                product.clicklabs.jugnoo.white.R.style.DialogFragmentStyle
            )
        }
    }

    private fun applyDialogWindowStyle(fragment: Fragment) {
        if (fragment is DialogFragment) {
            dialog?.window?.setBackgroundDrawableResource(
                product.clicklabs.jugnoo.white.R.drawable.bg_draw_corner
            )
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
    }


    /**
     * Returns null when there are no arguments or the key, which is this class's name, is absent;
     * otherwise the serialized value is cast to HistoryResponse.Datum.
     */
    private fun getDataFromPrevIntent(): HistoryResponse.Datum? {
        var data: HistoryResponse.Datum? = null
        if (arguments != null && requireArguments().containsKey(
                RecurringOnceFragment::class.java.name
            )
        ) {
            data =
                arguments?.getSerializable(
                    RecurringOnceFragment::class.java.name
                ) as
                        HistoryResponse.Datum
        }
        return data
    }

    @SuppressLint("SimpleDateFormat")
    private fun parseDateTime(dateStr: String?): Calendar? {
        var calendar: Calendar? = null
        try {
            if (!dateStr.isNullOrEmpty()) {

                val date = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateStr)
                calendar = Calendar.getInstance().apply {
                    time = date
                }

            }
        } catch (e: Exception) {
            Log.e("Date Error", "$e")
        }
        return calendar

    }

    // Today's date with the hour and minute taken from the given "HH:mm" time
    private fun parseTime(time: String?): Calendar? {
        // The "HH:mm" parse fills in only hour and minute, so they are copied onto the current
        // moment; seconds and milliseconds stay from now. A string that does not match throws
        // ParseException, which is not caught here.
        if (!time.isNullOrEmpty()) {
            val calendar =
                Calendar.getInstance().apply { this.time = SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(time) }
            Calendar.getInstance().apply {
                this.time = Date()

                set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, calendar.get(Calendar.MINUTE))
                // This return leaves parseTime itself, not just the apply block.
                return this
            }
        }
        return null
    }

    private fun makeRecurringOnce(date: String) {
        // The local date string is converted by DateOperations.localToUTC and sent as a
        // single-item list.
        val calendar = DateOperations.localToUTC(date)
        val list = arrayListOf(calendar)
        // Observable.just emits at once on the calling thread, so the request is built
        // synchronously with this ride's sessionId.
        responseObservable.subscribe({ data ->
            onceViewModel.setRecurringOnce(
                RecurringOnceRequest(data.sessionId.toString(), list),
                mListener = true
            )
        }, { it.printStackTrace() })


    }

    /**
     * Runs on the activity's UI thread and only acts if the transactions fragment is still added
     * and the activity is not finishing.
     */
    private fun runDismissOnUiThread() {
        (requireContext() as AppCompatActivity).runOnUiThread {
            if (requireContext() is RideTransactionsActivity) {
                (requireContext() as RideTransactionsActivity).rideTransactionsFragment.also { target ->
                    if (target is RideTransactionsFragment) {
                        if (target.isAdded && !(requireContext() as RideTransactionsActivity).isFinishing) {
                            dismiss()
                            // Calls onResume directly on the transactions fragment after
                            // dismissing the dialog.
                            target.onResume()
                        }
                    }
                }

            }
        }
    }

}
