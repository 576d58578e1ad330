/*
 * Runs the login screen: a country code and phone number entry, Facebook, Google and WhatsApp
 * login buttons, and a terms line with an optional checkbox. Preferences decide which of these
 * appear and how the phone button behaves. Every login action is handed to the host activity
 * through InteractionListener, which onAttach requires. onViewCreated runs in a fixed order: it
 * clears the debug flags, sets fonts, wires the listeners and then calls updateUi with the host's
 * state. A valid phone number passes through validateAndLogin, then showLocationDisclosure, then
 * proceedWithLoginChannel, and finally reaches the listener. A hidden long-press gesture on three
 * images opens a password dialog that starts DebugOptionsActivity.
 */
package product.clicklabs.jugnoo.splash.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface.BOLD
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.country.picker.Country
import com.country.picker.CountryPicker
import com.country.picker.OnCountryPickerListener
import com.sydedex.optless.NotpResponse
import com.sydedex.optless.NotpUserDetailCallback
import com.sydedex.optless.WhatsappLoginButton
import com.mimevo.analytics.GAUtils

import product.clicklabs.jugnoo.DebugOptionsActivity
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.SplashNewActivity
import product.clicklabs.jugnoo.base.BaseFragment
import product.clicklabs.jugnoo.config.Config
import product.clicklabs.jugnoo.utils.ASSL
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils

/**
 * Acts as the country picker's listener, so onCountrySelected writes the chosen dial code into
 * tvCountryCode. That TextView is the only place the selected code is kept.
 */
class LoginFragment : BaseFragment(), OnCountryPickerListener<Country> {

    /**
     * Built lazily so requireContext runs on the first tap of tvCountryCode, after the fragment is
     * attached. Building it when the fragment is constructed would fail because there is no
     * context yet.
     */
    private val countryPicker: CountryPicker by lazy {
        CountryPicker.Builder().with(requireContext()).listener(this).build()
    }

    /**
     * Set in onAttach. Any call through it before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: InteractionListener

    /**
     * 0 means the debug gesture is incomplete. 1 means images one and two have both been
     * long-pressed, so a long press on image three opens the debug dialog.
     */
    private var debugState: Int = 0
    /**
     * The two tap flags can be set in either order; checkDebugTapsComplete checks them only when
     * both are true.
     */
    private var debugTapOne = false
    private var debugTapTwo = false

    /**
     * A plain tap on any debug image hides the keyboard of the phone field, whichever image was
     * tapped.
     */
    private val debugImageClickListener = View.OnClickListener { hidePhoneKeyboard(this@LoginFragment, it) }
    /**
     * Shows a password prompt. Any exception while the dialog is being built is caught and
     * printed, so the dialog simply does not appear.
     */
    private fun showDebugDialog(activity: Activity) {
        try {
            val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
            dialog.window!!.attributes.windowAnimations = R.style.Animations_LoadingDialogFade
            dialog.setContentView(R.layout.dialog_edittext_confirm)

            val rv = dialog.findViewById<RelativeLayout>(R.id.rv)
            ASSL(activity, rv, 1134, 720, true)

            dialog.window!!.attributes.dimAmount = 0.6f
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            val textHead = dialog.findViewById<TextView>(R.id.textHead)
            textHead.setTypeface(Fonts.headingTypeface(activity), BOLD)

            val textMessage = dialog.findViewById<TextView>(R.id.textMessage)
            textMessage.typeface = Fonts.messageTypeface(activity)

            val etCode = dialog.findViewById<EditText>(R.id.etCode)
            etCode.typeface = Fonts.defaultTypeface(activity)

            textHead.setText(R.string.login_screen_alert_confirm_debug_password)
            textMessage.setText(R.string.login_screen_alert_please_enter_password_to_continue)

            textHead.visibility = View.GONE
            textMessage.visibility = View.GONE

            val btnConfirm = dialog.findViewById<Button>(R.id.btnConfirm)
            btnConfirm.typeface = Fonts.headingTypeface(activity)
            btnConfirm.setOnClickListener {
                // The trim predicate removes every leading and trailing character with a code up
                // to the space character, control characters included. For example, "\tab1 \n"
                // becomes "ab1".
                val code = etCode.text.toString().trim { it <= ' ' }
                // The check uses the trimmed text, so input made only of spaces gets the
                // empty-code error instead of a mismatch.
                if ("".equals(code, ignoreCase = true)) {
                    etCode.requestFocus()
                    etCode.error = getString(R.string.login_screen_alert_code_cant_be_empty)
                } else if (Config.getDebugPassword().equals(code, ignoreCase = true)) {
                    dialog.dismiss()
                    activity.startActivity(Intent(activity, DebugOptionsActivity::class.java))
                    activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
                } else {
                    etCode.requestFocus()
                    etCode.error = getString(R.string.login_screen_alert_code_not_matched)
                }
            }

            // Always returns true, so every IME action is consumed. actionId is masked with
            // IME_MASK_ACTION first, so extra flag bits do not stop Done from clicking Confirm.
            etCode.setOnEditorActionListener { _, actionId, _ ->
                if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_DONE) {
                    // Triggers Click on Done Button
                    btnConfirm.performClick()
                }
                true
            }

            // The empty click handler consumes taps on the content area so they never reach rv,
            // whose click dismisses the dialog. As a result, only taps around the content close
            // it.
            val rl1 = dialog.findViewById<LinearLayout>(R.id.rl1)
            rl1.setOnClickListener { /*ignore*/ }


            rv.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()

            // Waits 100 ms so the dialog is on screen before the soft keyboard is requested for
            // etCode.
            Handler().postDelayed({
                showKeyboard(this, etCode)
            }, 100)


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Bolds the whole string. SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text
     * appended later, which lets the calls below add plain text after a bold label.
     */
    private fun makeBoldSpannable(s: String): SpannableStringBuilder {
        val sb = SpannableStringBuilder(s)
        sb.setSpan(StyleSpan(BOLD), 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    /**
     * Shows a full-screen disclosure that the back key and outside touches cannot close. Ok
     * carries the number on to proceedWithLoginChannel. Cancel only dismisses, leaving the typed
     * number in place for another try.
     */
    private fun showLocationDisclosure(phoneNumberWithCountryCode: String) {
        val dialog = Dialog(requireActivity(), R.style.CustomDialogTheme)

        dialog.window!!.attributes.windowAnimations = R.style.Animations_LoadingDialogFade
        dialog.setContentView(R.layout.dialog_location_permission_disclosure)
        dialog.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.findViewById<TextView>(R.id.tvTitle).run {
            setTypeface(Fonts.defaultTypeface(activity), BOLD)
        }
        dialog.findViewById<TextView>(R.id.textMessage).run {
            typeface = Fonts.defaultTypeface(activity)
        }
        dialog.findViewById<TextView>(R.id.textPerm2).run {
            typeface = Fonts.defaultTypeface(activity)
        }
        dialog.findViewById<TextView>(R.id.textPerm3).run {
            typeface = Fonts.defaultTypeface(activity)
        }
        dialog.findViewById<TextView>(R.id.textPerm4).run {
            typeface = Fonts.defaultTypeface(activity)
        }
        dialog.findViewById<TextView>(R.id.textPerm5).run {
            typeface = Fonts.defaultTypeface(activity)
        }
        dialog.findViewById<TextView>(R.id.textPerm6).run {
            typeface = Fonts.defaultTypeface(activity)
        }
        dialog.findViewById<TextView>(R.id.textPerm7).run {
            typeface = Fonts.defaultTypeface(activity)
        }
        // The text is set to a bold app name and then the plain text is appended. The result reads
        // as bold name, plain text, bold label, plain text.
        dialog.findViewById<TextView>(R.id.textPerm8).run {
            typeface = Fonts.defaultTypeface(activity)


            text = makeBoldSpannable(getString(R.string.app_name_short))
            append(" ")
            append(getString(R.string.login_screen_dialog_tv_app_collects))
            append(" ")
            append(makeBoldSpannable(getString(R.string.login_screen_dialog_tv_primary_account_info)))
            append(" ")
            append(getString(R.string.login_screen_dialog_tv_to_enable_these_below_features))
        }

        // These later blocks replace only the text; the typefaces set above stay. textPerm3 keeps
        // its layout text.
        dialog.findViewById<TextView>(R.id.textPerm2).run {
            text = makeBoldSpannable(getString(R.string.login_screen_tv_phone_number_full))
            append(" ")
            append(getString(R.string.login_screen_dialog_tv_phone_number_used_for_info))
        }

        dialog.findViewById<TextView>(R.id.textPerm4).run {
            text = makeBoldSpannable(getString(R.string.login_screen_dialog_tv_sms))
            append(" ")
            append(getString(R.string.login_screen_dialog_tv_sms_used_for_info))
        }

        dialog.findViewById<TextView>(R.id.textPerm5).run {
            text = makeBoldSpannable(getString(R.string.primary_account_disclosure_screen_tv_contacts))
            append(": ")
            // The short app name is passed as a format argument into the contacts explanation.
            append(getString(R.string.login_screen_dialog_tv_contacts_used_for_info, getString(R.string.app_name_short)))
        }

        dialog.findViewById<TextView>(R.id.textPerm6).run {
            text = makeBoldSpannable(getString(R.string.login_screen_dialog_tv_device_id))
            append(" ")
            append(getString(R.string.login_screen_dialog_tv_device_id_used_for_info))
        }

        dialog.findViewById<TextView>(R.id.textPerm7).run {
            text = makeBoldSpannable(getString(R.string.login_screen_dialog_tv_files))
            append(": ")
            append(getString(R.string.primary_account_disclosure_screen_tv_image_usage, getString(R.string.app_name_short)))
        }

        val btnOk = dialog.findViewById<Button>(R.id.btnOk)
        btnOk.setTypeface(Fonts.defaultTypeface(activity), BOLD)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        btnCancel.typeface = Fonts.defaultTypeface(activity)

        // The dialog is dismissed before the next step so it is not left over the screen that
        // follows.
        btnOk.setOnClickListener {
            dialog.dismiss()
            proceedWithLoginChannel(phoneNumberWithCountryCode)
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Called when the view is created and after the debug dialog opens, so the whole three-image
     * gesture must be repeated each time.
     */
    private fun resetFlags() {
        debugTapOne = false
        debugTapTwo = false
        debugState = 0
    }

    /**
     * Reads the channel at click time. A value of 1 sends the full number and the code currently
     * shown in tvCountryCode to onPhoneLoginRequested. Any other value, including 0 when unset,
     * calls onChannelLoginRequested with an empty string, and the typed number is not passed on.
     */
    private fun proceedWithLoginChannel(phoneNumberWithCountryCode: String) {
        val prefs = Prefs.with(requireContext())
        val loginChannel = prefs.getInt("login_channel", 0)
        if (loginChannel == 1) {
            listener.onPhoneLoginRequested(requireActivity(), phoneNumberWithCountryCode, countryCode)
        } else {
            listener.onChannelLoginRequested("")
        }
    }

    /**
     * Handlers read visibility and preferences when clicked, not here, so the visibility that
     * updateUi sets afterwards decides what each click does.
     */
    @SuppressLint("StringFormatInvalid")
    private fun setupListeners() {

        requireView().findViewById<TextView>(R.id.tvCountryCode).setOnClickListener { countryPicker.show(childFragmentManager) }

        requireView().findViewById<Button>(R.id.bLoginPhoneNumber).setOnClickListener {
            // with the number field hidden the button reads "continue with mobile number": it asks for the number
            if (requireView().findViewById<Group>(R.id.groupEditTextPhoneNumber).visibility != View.VISIBLE) {
                listener.onChannelLoginRequested("")
            } else {
                // When the field is visible, the typed number goes through validation and the
                // disclosure before the listener is called.
                validateAndLogin()
            }
        }

        requireView().findViewById<TextView>(R.id.tvFacebook).setOnClickListener {
            // The checkbox is checked only when show_terms_checkbox is 1. Otherwise the login goes
            // ahead whatever its state. The trailing 1 is the duration passed to Utils.showToast.
            if (this.isTermsCheckboxRequired() && !requireView().findViewById<CheckBox>(R.id.cbTerms).isChecked) {
                Utils.showToast(requireContext(), resources
                        .getString(R.string.login_screen_alert_accept_term_condition_for_proceeding), 1)
            } else {
                listener.onFacebookLoginRequested()
                // The analytics event is logged after the request is handed to the listener, and
                // only when the terms check passes.
                GAUtils.logEvent("J ", "Login ", "Facebook Click ")
            }
        }
        requireView().findViewById<TextView>(R.id.tvGoogle).setOnClickListener {
            if (this.isTermsCheckboxRequired() && !requireView().findViewById<CheckBox>(R.id.cbTerms).isChecked) {
                Utils.showToast(requireContext(), resources
                        .getString(R.string.login_screen_alert_accept_term_condition_for_proceeding), 1)
            } else {
                listener.onGoogleLoginRequested()
                GAUtils.logEvent("J ", "Login ", "Google Click ")
            }
        }

        setupTermsText()

        // The terms dialog appears only when the box becomes checked. Unchecking shows nothing,
        // and setting isChecked in code does not trigger this click listener.
        requireView().findViewById<CheckBox>(R.id.cbTerms).setOnClickListener {
            if (requireView().findViewById<CheckBox>(R.id.cbTerms).isChecked) {
                DialogPopup.showTermsDialog(requireContext())
            }
        }

        requireView().findViewById<ImageView>(R.id.imageViewDebug1).setOnClickListener(debugImageClickListener)
        requireView().findViewById<ImageView>(R.id.imageViewDebug2).setOnClickListener(debugImageClickListener)
        requireView().findViewById<ImageView>(R.id.imageViewDebug3).setOnClickListener(debugImageClickListener)

        // Returning false leaves the long press unconsumed, so lifting the finger still runs the
        // plain click listener that hides the keyboard.
        requireView().findViewById<ImageView>(R.id.imageViewDebug1).setOnLongClickListener {
            debugTapOne = true
            checkDebugTapsComplete()
            false
        }
        requireView().findViewById<ImageView>(R.id.imageViewDebug2).setOnLongClickListener {
            debugTapTwo = true
            checkDebugTapsComplete()
            false
        }
        // Does anything only after both other images were long-pressed. For example, long-pressing
        // 2, then 1, then 3 opens the dialog, while pressing 3 first does nothing.
        requireView().findViewById<ImageView>(R.id.imageViewDebug3).setOnLongClickListener {
            if (debugState == 1) {
                showDebugDialog(requireActivity())
                resetFlags()
            }
            false
        }

        // Strips one leading zero on each pass. setText re-enters this watcher, so "00987" becomes
        // "0987" and then "987", with a toast each time. A lone "0" becomes empty.
        requireView().findViewById<EditText>(R.id.editTextPhoneNumber).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.toString().startsWith("0")) {
                    if (s.length > 1) {
                        requireView().findViewById<EditText>(R.id.editTextPhoneNumber).setText(s.toString().substring(1))
                    } else {
                        requireView().findViewById<EditText>(R.id.editTextPhoneNumber).setText("")
                    }
                    Utils.showToast(requireContext(), getString(R.string.login_screen_alert_number_should_not_start_with_zero))
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // Blocks only when the checkbox is visible and unchecked. Otherwise the click is passed to
        // the button's own onClick, which starts its login flow.
        requireView().findViewById<WhatsappLoginButton>(R.id.whatsapp_login).setOnClickListener { view ->
            if (requireView().findViewById<CheckBox>(R.id.cbTerms).visibility == View.VISIBLE && !requireView().findViewById<CheckBox>(R.id.cbTerms).isChecked) {
                DialogPopup.showSimpleAlert(requireActivity(), "", getString(R.string.login_screen_alert_please_accept_terms))
            } else {
                requireView().findViewById<WhatsappLoginButton>(R.id.whatsapp_login).onClick(view)
            }
        }

        // updateUi runs after this and, outside the phone-number state, sets the button's
        // visibility again from notp_enabled. This hiding therefore lasts only in the phone-number
        // state.
        if (Prefs.with(requireContext()).getString("fugu_key", "").isEmpty())
            requireView().findViewById<WhatsappLoginButton>(R.id.whatsapp_login).visibility = View.GONE

        // The key is the same preference read above, read again here; an empty value passes
        // through as empty.
        requireView().findViewById<WhatsappLoginButton>(R.id.whatsapp_login).setResultCallback(

                Prefs.with(requireContext()).getString("fugu_key", ""),
                "live",
                object : NotpUserDetailCallback {
                    override fun onFailure(message: String?) {
                        DialogPopup.showSimpleAlert(requireActivity(), "", message)
                    }

                    override fun onSuccess(response: NotpResponse?) {
                        // The phone number is the code followed directly by the number. For
                        // example, code "+1" and number "5550100" give "+15550100". A missing waId
                        // or code becomes an empty string.
                        listener.onWhatsappLoginResult(response?.waId ?: "", (response?.contactNumber?.code) + (response?.contactNumber?.number), response?.contactNumber?.code ?: "")
                    }
                })
    }

    /**
     * Sets only the fonts, with heading and login button texts made bold where requested. Texts
     * and visibility come from updateUi.
     */
    private fun applyTypefaces() {
        requireView().findViewById<TextView>(R.id.tvStartRideWithMivevex).setTypeface(Fonts.defaultTypeface(requireContext()), BOLD)
        requireView().findViewById<TextView>(R.id.tvCountryCode).setTypeface(Fonts.defaultTypeface(requireContext()))
        requireView().findViewById<EditText>(R.id.editTextPhoneNumber).setTypeface(Fonts.defaultTypeface(requireContext()))
        requireView().findViewById<Button>(R.id.bLoginPhoneNumber).setTypeface(Fonts.defaultTypeface(requireContext()))
        requireView().findViewById<TextView>(R.id.textViewLoginOr).setTypeface(Fonts.defaultTypeface(requireContext()))
        requireView().findViewById<TextView>(R.id.tvFacebook).setTypeface(Fonts.defaultTypeface(requireContext()))
        requireView().findViewById<TextView>(R.id.tvGoogle).setTypeface(Fonts.defaultTypeface(requireContext()))
        requireView().findViewById<TextView>(R.id.tvSTerms).setTypeface(Fonts.defaultTypeface(requireContext()))
    }

    /**
     * Makes the whole second terms string a link. The link opens the URL stored under
     * terms_of_use_url, or the resource default when that preference is unset. Exceptions, such as
     * no app to handle the intent, are caught and printed.
     */
    private fun setupTermsText() {
        val text = SpannableString(resources.getString(R.string.login_screen_tv_splash_terms_second))
        val termsClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(Prefs.with(requireContext()).getString("terms_of_use_url", getString(R.string.terms_of_use_url))))
                    startActivity(browserIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }
        text.setSpan(termsClick,
                0,
                resources.getString(R.string.login_screen_tv_splash_terms_second).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Clearing first means a repeated call rebuilds the line instead of appending a second
        // copy.
        requireView().findViewById<TextView>(R.id.tvSTerms).text = ""
        requireView().findViewById<TextView>(R.id.tvSTerms).append(resources.getString(R.string.login_screen_tv_splash_terms) + " ")
        requireView().findViewById<TextView>(R.id.tvSTerms).append(text)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        requireView().findViewById<TextView>(R.id.tvSTerms).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Checks run in order: country code present, number not empty, number valid, terms accepted.
     * The first failure shows its error and stops.
     */
    private fun validateAndLogin() {
        val phoneNumber = requireView().findViewById<EditText>(R.id.editTextPhoneNumber).text.toString().trim()
        if (TextUtils.isEmpty(countryCode)) {
            Utils.showToast(requireContext(), getString(R.string.login_screen_alert_please_select_country_code))
        } else if (phoneNumber.isEmpty()) {
            requireView().findViewById<EditText>(R.id.editTextPhoneNumber).requestFocus()
            requireView().findViewById<EditText>(R.id.editTextPhoneNumber).error = resources.getString(R.string.login_screen_alert_login_phone_empty_error)
        } else if (!Utils.isValidPhoneNumber(phoneNumber)) {
            requireView().findViewById<EditText>(R.id.editTextPhoneNumber).requestFocus()
            requireView().findViewById<EditText>(R.id.editTextPhoneNumber).error = resources.getString(R.string.login_screen_alert_invalid_phone_error)
        } else if (this.isTermsCheckboxRequired() && !requireView().findViewById<CheckBox>(R.id.cbTerms).isChecked) {
            Utils.showToast(requireContext(), resources
                    .getString(R.string.login_screen_alert_accept_term_condition_for_proceeding), 1)
        } else {
            val pn = Utils.retrievePhoneNumberTenChars(phoneNumber, countryCode)
            // Plain concatenation with no separator. Code "+1" and normalised number "5550100"
            // give "+15550100".
            val phoneNumberWithCountryCode = countryCode + pn
            Utils.hideSoftKeyboard(requireActivity(), requireView().findViewById<EditText>(R.id.editTextPhoneNumber))
            showLocationDisclosure(phoneNumberWithCountryCode)
        }
    }

    // Both debug images long-pressed: flash the background and enable the debug dialog
    private fun checkDebugTapsComplete() {
        // The tap flags are cleared, but debugState stays 1 until image three is long-pressed or
        // resetFlags runs. The background changes colour for 200 ms to confirm the gesture.
        if (debugTapOne && debugTapTwo) {
            debugState = 1
            requireView().findViewById<ScrollView>(R.id.scrollRoot).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.theme_color_pressed))
            Handler().postDelayed({ resetBackgroundColor(this) }, 200)
            debugTapOne = false
            debugTapTwo = false
        }
    }

    /**
     * Re-read from the TextView on every access. The picker, updateUi and the preference fallbacks
     * all set the code by writing to that TextView.
     */
    private val countryCode: String
        get() = requireView().findViewById<TextView>(R.id.tvCountryCode).text.toString()

    private fun isTermsCheckboxRequired(): Boolean {
        // Only 1 makes the checkbox required; the default 0 when unset means it is not required.
        return Prefs.with(requireContext()).getInt("show_terms_checkbox", 0) == 1
    }

    /**
     * Fills the phone field from the listener's default number, normalised against the device's
     * default country code. If that leaves the field empty, it uses the last saved number with its
     * saved code, or else default_sub_country_code. It then shows or hides controls for the given
     * state and the preference flags.
     */
    fun updateUi(state: SplashNewActivity.State) {
        requireView().findViewById<TextView>(R.id.tvCountryCode).text = Utils.getDefaultCountryCode(requireContext())
        // Clears any validation error left from an earlier attempt.
        requireView().findViewById<EditText>(R.id.editTextPhoneNumber).error = null
        requireView().findViewById<EditText>(R.id.editTextPhoneNumber).setText(Utils.retrievePhoneNumberTenChars(listener.getDefaultPhoneNumber(), Utils.getDefaultCountryCode(requireContext())))

        if (requireView().findViewById<EditText>(R.id.editTextPhoneNumber).text.isEmpty()) {
            val lastPhoneNumber = Prefs.with(requireContext()).getString("last_phone_number_saved", "")
            val lastCountryCode = Prefs.with(requireContext()).getString("last_country_code_saved", "")
            requireView().findViewById<EditText>(R.id.editTextPhoneNumber).setText(if (lastPhoneNumber.isNotEmpty()) Utils.retrievePhoneNumberTenChars(lastPhoneNumber, lastCountryCode) else Prefs.with(requireContext()).getString("default_sub_country_code", ""))
            // Moves the cursor to the end so typing continues after the prefilled text.
            requireView().findViewById<EditText>(R.id.editTextPhoneNumber).setSelection(requireView().findViewById<EditText>(R.id.editTextPhoneNumber).text.length)
            if (lastCountryCode.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.tvCountryCode).text = lastCountryCode
            }
        }

        when (state) {
            // Only the phone entry is shown here; social logins, the OR divider and the terms
            // block are hidden. The WhatsApp button and the checkbox state are not changed in this
            // branch.
            SplashNewActivity.State.SPLASH_LOGIN_PHONE_NO -> {
                requireView().findViewById<TextView>(R.id.tvStartRideWithMivevex).setText(R.string.login_screen_tv_confirm_your_mobile_number)
                requireView().findViewById<Group>(R.id.groupEditTextPhoneNumber).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.bLoginPhoneNumber).text = getString(R.string.login_screen_btn_continue).toUpperCase()
                requireView().findViewById<TextView>(R.id.tvFacebook).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvGoogle).visibility = View.GONE
                requireView().findViewById<Group>(R.id.groupOR).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llSTerms).visibility = View.GONE
            }

            else -> {
                requireView().findViewById<TextView>(R.id.tvStartRideWithMivevex).text = getString(R.string.start_ride_with_format, getString(R.string.app_name))

                // Uses the same flag as proceedWithLoginChannel. When the field is hidden, the
                // button's click in setupListeners goes straight to onChannelLoginRequested.
                val loginChannel = Prefs.with(requireContext()).getInt("login_channel", 0)
                if (loginChannel == 1) {
                    requireView().findViewById<Group>(R.id.groupEditTextPhoneNumber).visibility = View.VISIBLE
                    requireView().findViewById<Button>(R.id.bLoginPhoneNumber).text = getString(R.string.login_screen_btn_continue).toUpperCase()
                } else {
                    requireView().findViewById<Group>(R.id.groupEditTextPhoneNumber).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.bLoginPhoneNumber).text = getString(R.string.login_screen_tv_continue_with_mobile_number)
                }

                requireView().findViewById<TextView>(R.id.tvFacebook).visibility = if (Prefs.with(requireContext()).getInt("show_facebook_login", 1) == 1) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(R.id.tvGoogle).visibility = if (Prefs.with(requireContext()).getInt("show_google_login", 1) == 1) View.VISIBLE else View.GONE

                // The button is shown when notp_enabled is 1 or 3, and hidden for any other value,
                // including the unset default of 0.
                requireView().findViewById<WhatsappLoginButton>(R.id.whatsapp_login).visibility = if (Prefs.with(requireContext()).getInt("notp_enabled", 0) == 1 || Prefs.with(requireContext()).getInt("notp_enabled", 0) == 3) View.VISIBLE else View.GONE


                // The divider shows when Facebook or Google is enabled, or when notp_enabled is
                // exactly 1.
                requireView().findViewById<Group>(R.id.groupOR).visibility =
                        if (Prefs.with(requireContext()).getInt("show_facebook_login", 1) == 1 ||
                                Prefs.with(requireContext()).getInt("show_google_login", 1) == 1 ||
                                Prefs.with(requireContext()).getInt("notp_enabled", 0) == 1)
                            View.VISIBLE
                        else
                            View.GONE
                requireView().findViewById<LinearLayout>(R.id.llSTerms).visibility = if (Prefs.with(requireContext()).getInt("show_terms", 1) == 1) View.VISIBLE else View.GONE
                // When the box is not required it is hidden and pre-checked. When required it is
                // shown and unchecked on every updateUi call, so the user must tick it again.
                requireView().findViewById<CheckBox>(R.id.cbTerms).visibility = if (!isTermsCheckboxRequired()) View.GONE else View.VISIBLE
                requireView().findViewById<CheckBox>(R.id.cbTerms).isChecked = !isTermsCheckboxRequired()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement InteractionListener; any other context makes attaching
        // fail with IllegalStateException.
        if (context is InteractionListener) {
            listener = context
        } else {
            throw IllegalStateException("context not implementing LoginFragment.InteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The status bar colour is set each time the view is created.
        Utils.setStatusBarColor(R.color.login_status_bar_color, requireActivity())
        return inflater.inflate(R.layout.layout_splash_login_signup_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetFlags()
        applyTypefaces()
        setupListeners()
        // updateUi needs the listeners already in place so its visibility settings decide what the
        // click handlers do.
        updateUi(listener.getLoginState())

        // Set after updateUi, so the first programmatic isChecked does not change the alpha; later
        // updateUi calls do. Alpha is visual only, and validateAndLogin still enforces the terms.
        requireView().findViewById<CheckBox>(R.id.cbTerms).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<Button>(R.id.bLoginPhoneNumber).alpha = 1.0f
            } else {
                requireView().findViewById<Button>(R.id.bLoginPhoneNumber).alpha = 0.8f
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The host's side of the screen. It receives every login request and supplies the screen state
     * and the default phone number.
     */
    interface InteractionListener {
        fun onPhoneLoginRequested(activity: Activity, phoneNumber: String, countryCode: String)
        fun onChannelLoginRequested(phoneNumber: String)
        fun getLoginState(): SplashNewActivity.State
        fun onGoogleLoginRequested()
        fun onFacebookLoginRequested()
        fun onWhatsappLoginResult(userId: String, phoneNumber: String, countryCode: String)
        fun getDefaultPhoneNumber(): String
    }

    companion object {
        /**
         * Attaches an empty arguments bundle; the fragment reads no arguments.
         */
        fun newInstance() = LoginFragment().apply {
            val args = Bundle()
            arguments = args
        }

        /**
         * Companion helpers take the fragment explicitly because the companion has no instance of
         * its own.
         */
        private fun showKeyboard(fragment: LoginFragment, etCode: EditText) {
            Utils.showSoftKeyboard(fragment.requireActivity(), etCode)
        }

        /**
         * Always hides the keyboard of the phone field, whichever view was tapped.
         */
        private fun hidePhoneKeyboard(fragment: LoginFragment, v: View) {
            Utils.hideSoftKeyboard(fragment.requireActivity(), fragment.requireView().findViewById(R.id.editTextPhoneNumber))
        }

        private fun resetBackgroundColor(fragment: LoginFragment) {
            fragment.requireView().findViewById<ScrollView>(R.id.scrollRoot).setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.menu_item_selector_color_F7))
        }
    }


    override fun onCountrySelected(country: Country?) {
        // A null country is ignored. Otherwise the dial code replaces the text that countryCode
        // reads next.
        country?.let {
            requireView().findViewById<TextView>(R.id.tvCountryCode).text = country.dialCode
        }
    }

}
