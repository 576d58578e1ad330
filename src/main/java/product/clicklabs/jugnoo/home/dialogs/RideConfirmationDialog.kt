/*
 * Shows a full-screen, non-cancellable confirmation of a ride request: pickup, drop, vehicle name
 * and image, notes, and an estimated fare that updates as the rider types an optional tip. The
 * request arrives as a parcelable argument set by newInstance. onCreateView reads it after the
 * layout is inflated and fonts are applied, and setData fills the views from it. The tip typed so
 * far lives in a local variable shared by the text watcher and the OK button, and only the OK
 * button writes it back to Data.autoData. Each button reports the tip setting to the hosting
 * context through RideRequestConfirmListener and then dismisses.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.R as MivevexR
import product.clicklabs.jugnoo.retrofit.model.RequestRideConfirm
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R
import product.clicklabs.jugnoo.widgets.PrefixedEditText

/**
 * Create through newInstance so the request is in the arguments. The hosting context must
 * implement RideRequestConfirmListener, because both buttons cast it to that type.
 */
class RideConfirmationDialog : DialogFragment() {

    private lateinit var rootView: View

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Copied from the request's isTipEnabled in setData and passed to the listener. It stays false
     * when no request was supplied.
     */
    private var tipEnabled: Boolean? = false

    companion object {
        @JvmStatic
        fun newInstance(requestRide: RequestRideConfirm): RideConfirmationDialog {
            // Stores the request under the "requestRide" key, which onCreateView reads back with
            // the same key.
            val fragment = RideConfirmationDialog()
            fragment.arguments = Bundle().apply {
                putParcelable("requestRide", requestRide)
            }
            return fragment
        }
    }

    /**
     * Callbacks to the hosting context. Each one receives whether the request allowed a tip.
     */
    interface RideRequestConfirmListener {
        fun onRideConfirmCancelled(tipEnabled: Boolean)
        fun onRideConfirmed(tipEnabled: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the theme here, before the dialog is created, so that the created dialog uses it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * rootView must be assigned before applyFonts and setData, since both look up views in it. A
     * missing argument reaches setData as null: the request views stay unfilled, but the buttons
     * and the tip field are still wired.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.dialog_ride_confirmation, container, false)

        applyFonts()

        val requestRide = arguments?.getParcelable<RequestRideConfirm?>("requestRide")

        setData(requestRide)

        return rootView

    }

    /**
     * The window exists by onStart, so its size can be set here. With isCancelable false, back
     * presses and outside touches cannot close the dialog, so only the two buttons dismiss it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            isCancelable = false
        }
    }


    fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private fun applyFonts() {
        rootView.findViewById<AppCompatTextView>(MivevexR.id.tvEstimateFare).run {
            setTypeface(Fonts.primaryFont(this@RideConfirmationDialog.rootView.context), Typeface.BOLD)
        }
        rootView.findViewById<AppCompatTextView>(MivevexR.id.tvLabel).run {
            typeface = Fonts.secondaryFont(this@RideConfirmationDialog.rootView.context)
        }
        rootView.findViewById<AppCompatTextView>(MivevexR.id.tvVehicleName).run {
            setTypeface(Fonts.primaryFont(this@RideConfirmationDialog.rootView.context), Typeface.BOLD)
        }
        rootView.findViewById<AppCompatTextView>(MivevexR.id.tvPickup).run {
            typeface = Fonts.primaryFont(this@RideConfirmationDialog.rootView.context)
        }
        rootView.findViewById<AppCompatTextView>(MivevexR.id.tvDrop).run {
            typeface = Fonts.primaryFont(this@RideConfirmationDialog.rootView.context)
        }
        rootView.findViewById<AppCompatTextView>(MivevexR.id.tvNotes).run {
            typeface = Fonts.secondaryFont(this@RideConfirmationDialog.rootView.context)
        }
        rootView.findViewById<PrefixedEditText>(MivevexR.id.etAdditionalFare).run {
            typeface = Fonts.primaryFont(this@RideConfirmationDialog.rootView.context)
        }
        rootView.findViewById<AppCompatTextView>(MivevexR.id.tvTipMsg).run {
            setTypeface(Fonts.primaryFont(this@RideConfirmationDialog.rootView.context), Typeface.BOLD)
        }

    }

    /**
     * Rewrites tvEstimateFare with the tip added to each amount. With min 100, max 150 and tip 20,
     * a range shows as 120 - 170; otherwise a fare of 100 shows as 120. Needs a non-null confirm,
     * because the !! throws otherwise.
     */
    private fun showEstimateFare(confirm: RequestRideConfirm?, addedTip: Double, isRange: Boolean) {

        if (isRange) {
            rootView.findViewById<AppCompatTextView>(MivevexR.id.tvEstimateFare).run {
                text = Utils.formatCurrencyAmount(confirm?.currency, (confirm?.minFare!! + addedTip)) + " - " + Utils.formatCurrencyAmount(confirm.currency, (confirm.maxFare + addedTip))
            }
        } else {
            rootView.findViewById<AppCompatTextView>(MivevexR.id.tvEstimateFare).run {
                text = Utils.formatCurrencyAmount(confirm?.currency, (confirm?.fare!! + addedTip))
            }
        }

    }

    fun setData(confirm: RequestRideConfirm?) {

        // Starts from the tip saved earlier in Data.autoData. The watcher below replaces it, and
        // only OK saves it back.
        var addedTip = Data.autoData.getAddedTip()
        // Chosen in the fare branch below and captured by the watcher, so later tip edits keep the
        // same single-fare or range format.
        var isRange = false

        confirm?.run {
            rootView.findViewById<AppCompatTextView>(MivevexR.id.tvPickup).run {
                text = pickupAddress
            }
            rootView.findViewById<AppCompatTextView>(MivevexR.id.tvDrop).run {
                text = dropAddress
            }
            rootView.findViewById<AppCompatTextView>(MivevexR.id.tvVehicleName).run {
                text = vehicleName
            }
            rootView.findViewById<AppCompatImageView>(MivevexR.id.ivEstimateFare).run {
                visibility = View.GONE
            }

            // A non-zero fare wins. A zero fare with both bounds non-zero shows a range. Anything
            // else hides the fare views.
            if (fare != 0.0) {
                isRange = false
                rootView.findViewById<AppCompatTextView>(MivevexR.id.tvEstimateFare).run {
                    text = Utils.formatCurrencyAmount(confirm.currency, fare)
                }
            } else if (fare == 0.0 && minFare != 0.0 && maxFare != 0.0) {
                isRange = true
                rootView.findViewById<AppCompatTextView>(MivevexR.id.tvEstimateFare).run {
                    text = Utils.formatCurrencyAmount(confirm.currency, minFare) + " - " + Utils.formatCurrencyAmount(confirm.currency, maxFare)
                }
            } else {
                isRange = false
                rootView.findViewById<AppCompatTextView>(MivevexR.id.tvEstimateFare).run {
                    visibility = View.GONE
                }
                rootView.findViewById<AppCompatImageView>(MivevexR.id.ivEstimateFare).run {
                    visibility = View.GONE
                }
            }

            // Overwrites the text just set with the tip included. In the hidden case the view
            // stays GONE, so the amount written there is not seen.
            showEstimateFare(confirm, addedTip, isRange)

            // The image URL is switched from http: to https: before Glide loads it into ivVehicle.
            // No image is loaded when the URL is null or empty.
            if (!vehicleImage.isNullOrEmpty()) {
                Glide.with(rootView.context)
                        .load(vehicleImage?.replace("http:", "https:"))
                        .into(rootView.findViewById<AppCompatImageView>(MivevexR.id.ivVehicle))
            }

            // Null or empty notes and an empty drop address hide their views instead of showing
            // blanks.
            if (!notes.isNullOrEmpty()) {
                rootView.findViewById<AppCompatTextView>(MivevexR.id.tvNotes).run {
                    text = notes
                }
            } else {
                rootView.findViewById<AppCompatTextView>(MivevexR.id.tvNotes).run {
                    visibility = View.GONE
                }
            }
            if (dropAddress.isNullOrEmpty()) {
                rootView.findViewById<Group>(MivevexR.id.groupDrop).run {
                    visibility = View.GONE
                }
            }

            // Also toggles groupTip, so the tip field is visible only when the request allows a
            // tip.
            this@RideConfirmationDialog.tipEnabled = isTipEnabled
            if (isTipEnabled) {
                rootView.findViewById<Group>(MivevexR.id.groupTip).run {
                    visibility = View.VISIBLE
                }
            } else {
                rootView.findViewById<Group>(MivevexR.id.groupTip).run {
                    visibility = View.GONE
                }
            }
        }

        // Cancel reports the tip setting without saving the typed tip.
        rootView.findViewById<AppCompatButton>(MivevexR.id.btnCancel).run {
            setOnClickListener {
                (this@RideConfirmationDialog.context as RideRequestConfirmListener).onRideConfirmCancelled(tipEnabled!!)
                dismiss()
            }
        }

        rootView.findViewById<AppCompatButton>(MivevexR.id.btnOk).run {
            setOnClickListener {
                // Persists the current tip. If the field was never edited, that is the value
                // originally read from Data.autoData.
                Data.autoData.setAddedTip(addedTip)
                (this@RideConfirmationDialog.context as RideRequestConfirmListener).onRideConfirmed(tipEnabled!!)
                dismiss()
            }
        }

        // Length of the field before the latest edit. beforeTextChanged writes it, and
        // onTextChanged reads it to detect the first character typed.
        var lastLength: Int? = 0

        rootView.findViewById<PrefixedEditText>(MivevexR.id.etAdditionalFare).run {
            addTextChangedListener(object : TextWatcher {
                // An empty field or a lone dot counts as no tip, so the untipped estimate is
                // shown. Otherwise text such as 12.5 adds 12.5 to each shown amount.
                override fun afterTextChanged(s: Editable?) {
                    s.toString().let { editedText ->
                        if (editedText.isNotEmpty() && editedText != ".") {
                            addedTip = editedText.toDouble()
                            showEstimateFare(confirm, addedTip, isRange)
                        } else {
                            addedTip = 0.0
                            showEstimateFare(confirm, 0.0, isRange)
                        }
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val enteredLength = s.toString().length

                    enteredLength.also {
                        // Going from zero characters to one or more replaces the hint with a
                        // currency marker. The marker is the field's textDrawable if it has one,
                        // else a text prefix of the request's currency symbol.
                        if (it > 0 && lastLength == 0) {
                            this@RideConfirmationDialog.rootView.findViewById<PrefixedEditText>(MivevexR.id.etAdditionalFare).run {
                                setHint(null)
                                textDrawable?.let { drawable ->
                                    setCompoundDrawables(drawable, null, null, null)
                                } ?: run {
                                    setPrefix(Utils.getCurrencySymbol(confirm?.currency))
                                }
                            }
                        } else if (s.toString().isEmpty()) {
                            // Clearing the field restores the hint and removes any compound
                            // drawable.
                            this@RideConfirmationDialog.rootView.findViewById<PrefixedEditText>(MivevexR.id.etAdditionalFare).run {
                                setHint(R.string.home_screen_dialog_et_tip_amount)
                                setCompoundDrawables(null, null, null, null)
                            }
                        }
                    }
                }

                // Runs before onTextChanged for the same edit, so lastLength still holds the old
                // length when it is compared.
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    lastLength = s.toString().length
                }

            })
        }

    }

}
