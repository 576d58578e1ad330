/*
 * Collects a new user's name, email and optional referral code after login, plus gender and date
 * of birth when int flags in Prefs switch those sections on, and posts them to the profile-update
 * API. The host activity supplies the access token and the saved name and email through
 * InteractionListener, and is told when signup finishes or is skipped. onViewCreated reads the
 * registration type, styles the views, wires the click handlers, builds the gender spinner and
 * then fills the form in refreshViews. Both a successful submit and a skip parse
 * SplashNewActivity.loginData with the current Data coordinates before notifying the listener.
 */
package product.clicklabs.jugnoo.splash.fragments

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.google.android.gms.maps.model.LatLng
import com.mimevo.analytics.GAUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.layout_splash_onboarding.*
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.JSONParser
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.SplashNewActivity
import product.clicklabs.jugnoo.adapters.GenderDropdownAdapter
import product.clicklabs.jugnoo.base.BaseFragment
import product.clicklabs.jugnoo.config.Config
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.retrofit.model.Gender
import product.clicklabs.jugnoo.retrofit.model.GenderValues
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray

class SignupOnboardingFragment : BaseFragment() {

    /**
     * Assigned in onAttach; because it is lateinit, any use before the fragment is attached
     * throws.
     */
    private lateinit var listener: InteractionListener
    private val tag = SignupOnboardingFragment::class.java.simpleName
    /**
     * Stays EMAIL unless the arguments carry another type; it selects which saved name and email
     * the listener returns and whether the email field can be edited.
     */
    private var registrationType = SplashNewActivity.RegisterationType.EMAIL.kOrdinal
    /**
     * Starts at 0, the "select gender" placeholder, and follows the spinner selection so that a
     * rebuilt adapter receives the last chosen position.
     */
    private var genderPosition = 0
    /**
     * Shared by every date picker opened from this fragment, so the dialog reopens on the last
     * picked day; before any pick it holds the current date.
     */
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * The host activity must implement this, or onAttach throws.
     */
    interface InteractionListener {
        fun getAccessToken(): String
        fun getSavedName(registrationType: Int): String
        fun getSavedEmail(registrationType: Int): String
        fun onSignupComplete()
        fun onSkipped()
        fun setSignupInProgress(inProgress: Boolean)
    }

    companion object {
        /**
         * The type is stored under "registration_type", the same key onViewCreated reads back.
         */
        fun newInstance(type: Int): SignupOnboardingFragment {
            val f = SignupOnboardingFragment()
            val args = Bundle()
            args.putInt("registration_type", type)
            f.arguments = args
            return f
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails here at attach time, instead of later
        // when the lateinit field is first read.
        if (context is InteractionListener) {
            listener = context
        } else {
            throw IllegalStateException("context not implementing SignupOnboardingFragment.InteractionListener")
        }
    }

    /**
     * Reloads each text and hint from resources so they follow a configuration change such as a
     * locale switch.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        tvRegistration.setText(R.string.registration_screen_tv_registration)
        tvReferralTitle.setText(R.string.registration_screen_tv_do_you_have_a_referral_code)
        etReferralCode.setHint(R.string.registration_screen_et_enter_promocode_optional)
        tvEnterPersonalDetails.setText(R.string.registration_screen_tv_please_enter_your_personal_info)
        etOnboardingName.setHint(R.string.registration_screen_tv_first_name)
        etOnboardingLastName.setHint(R.string.registration_screen_tv_last_name)

        etOnboardingEmail.setHint(R.string.registration_screen_et_email_address)

        tvDOB.setHint(R.string.registration_screen_et_date_of_birth)
        bPromoSubmit.setText(R.string.registration_screen_btn_confirm)
        tvSkip.setHint(R.string.registration_screen_tv_skip_this_step)
        // This must come after the plain hints set above for last name and email, otherwise those
        // hints would drop the "(optional)" suffix.
        updateOptionalHints()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Utils.setStatusBarColor(R.color.menu_item_selector_color_F7,requireActivity())
        return inflater.inflate(R.layout.layout_splash_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, registrationType keeps its EMAIL default.
        arguments?.let {
            registrationType = it.getInt("registration_type", registrationType)
        }

        applyTypefaces()
        bindClickListeners()
        setupGenderSpinner()
        // Runs last because it needs registrationType from the arguments and the spinner that
        // setupGenderSpinner has just built.
        refreshViews()
    }

    /**
     * Each section is driven by an int pref compared with 1; the referral and skip sections
     * default to shown (1), gender and date of birth default to hidden (0).
     */
    fun refreshViews() {
        val showPromoCode = Prefs.with(requireContext()).getInt("show_promo", 1) == 1
        if (showPromoCode) {
            groupReferralCode.visibility = View.VISIBLE
            etReferralCode.setText(Data.referralCode)
            // The referral field is locked with a tick icon only when the prefilled code is
            // non-empty and the login response marks the user with referrer == 1; each null check
            // guards a missing response or missing userData.
            if (etReferralCode.text.isNotEmpty() && SplashNewActivity.loginResponse != null && SplashNewActivity.loginResponse.userData != null && SplashNewActivity.loginResponse.userData.referrer == 1) {
                tvReferralTitle.setText(R.string.registration_screen_tv_referral_code_applied)
                etReferralCode.isEnabled = false
                etReferralCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_tick_coupon, 0)
            } else {
                tvReferralTitle.setText(R.string.registration_screen_tv_do_you_have_a_referral_code)
                etReferralCode.isEnabled = true
                etReferralCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        } else {
            groupReferralCode.visibility = View.GONE
        }

        val showSkip = Prefs.with(requireContext()).getInt("show_skip_onboarding", 1) == 1
        if (showSkip) {
            tvSkip.visibility = View.VISIBLE
        } else {
            tvSkip.visibility = View.GONE
        }
        etOnboardingEmail.setText(listener.getSavedEmail(registrationType))
        // A Google-registered email is shown read-only; email and every other registration type
        // can be edited.
        etOnboardingEmail.isEnabled = registrationType != SplashNewActivity.RegisterationType.GOOGLE.kOrdinal
        // splitName's pair supplies the first name from first and the last name from second.
        val names = Utils.splitName(listener.getSavedName(registrationType))
        etOnboardingName.setText(names.first)
        etOnboardingLastName.setText(names.second)
        val showGender = Prefs.with(requireContext()).getInt("customer_gender_filter", 0) == 1
        if (showGender) {
            groupGender.visibility = View.VISIBLE
        } else {
            groupGender.visibility = View.GONE
        }
        val showDob = Prefs.with(requireContext()).getInt("customer_dob_input", 0) == 1
        if (showDob) {
            groupDOB.visibility = View.VISIBLE
        } else {
            groupDOB.visibility = View.GONE
        }

    }

    /**
     * Ends with updateOptionalHints, so the "(optional)" suffixes are already present on first
     * display.
     */
    private fun applyTypefaces() {
        tvRegistration.setTypeface(Fonts.regular(requireContext()), Typeface.BOLD)
        tvReferralTitle.setTypeface(Fonts.regular(requireContext()))
        etReferralCode.setTypeface(Fonts.regular(requireContext()))
        tvEnterPersonalDetails.setTypeface(Fonts.regular(requireContext()))
        etOnboardingName.setTypeface(Fonts.regular(requireContext()))
        etOnboardingLastName.setTypeface(Fonts.regular(requireContext()))
        etOnboardingEmail.setTypeface(Fonts.regular(requireContext()))
        tvDOB.setTypeface(Fonts.regular(requireContext()))
        bPromoSubmit.setTypeface(Fonts.regular(requireContext()))
        tvSkip.setTypeface(Fonts.regular(requireContext()))
        updateOptionalHints()
    }

    private fun bindClickListeners() {
        tvDOB.setOnClickListener { showDatePicker() }

        // The handler does nothing unless SplashNewActivity.loginData is non-empty, and any
        // exception is only printed, so a failure leaves the form as it was.
        bPromoSubmit.setOnClickListener {
            try {
                if (!TextUtils.isEmpty(SplashNewActivity.loginData)) {
                    val isEmailOptional = isEmailOptional()
                    val isLastNameOptional = isLastNameOptional()
                    val firstName = etOnboardingName.text.toString().trim()
                    val lastName = etOnboardingLastName.text.toString().trim()
                    val emailId = etOnboardingEmail.text.toString().trim()
                    // The first-name, last-name and email checks apply only while the skip link is
                    // hidden; with skip visible, blank fields go through and may turn into a skip
                    // further down.
                    if (tvSkip.visibility != View.VISIBLE && TextUtils.isEmpty(firstName)) {
                        Utils.showToast(requireContext(), getString(R.string.registration_screen_alert_please_enter_first_name))
                        return@setOnClickListener
                    }
                    // Last name is required unless the pref signup_last_name_optional equals 1,
                    // and email likewise depends on signup_email_optional.
                    if (tvSkip.visibility != View.VISIBLE &&TextUtils.isEmpty(lastName) && !isLastNameOptional) {
                        Utils.showToast(requireContext(), getString(R.string.registration_screen_alert_please_enter_last_name))
                        return@setOnClickListener
                    }
                    if (tvSkip.visibility != View.VISIBLE &&TextUtils.isEmpty(emailId) && !isEmailOptional) {
                        Utils.showToast(requireContext(), getString(R.string.registration_screen_alert_please_enter_email))
                        return@setOnClickListener
                    }
                    // The trim drops the joining space when a part is blank, so first name "Ann"
                    // with an empty last name gives "Ann", not "Ann ".
                    val userName = ("$firstName $lastName").trim()
                    var promo = etReferralCode.text.toString().trim()
                    // The format check runs only on a non-empty email, so a blank email that is
                    // allowed still passes.
                    if (!TextUtils.isEmpty(emailId) && !Utils.isEmailValid(emailId)) {
                        Utils.showToast(requireContext(), getString(R.string.registration_screen_alert_invalid_email_error))
                        return@setOnClickListener
                    }
                    val showGender = Prefs.with(requireContext()).getInt("customer_gender_filter", 0) == 1
                    // Position 0 is the placeholder that setupGenderSpinner adds first, so it
                    // counts as no gender chosen.
                    if (showGender && spinnerGender.selectedItemPosition == 0) {
                        Utils.showToast(requireContext(), getString(R.string.registration_screen_alert_please_select_your_gender))
                        return@setOnClickListener
                    }
                    val isDobShow = Prefs.with(requireContext()).getInt("customer_dob_input", 0) == 1
                    if (isDobShow && TextUtils.isEmpty(tvDOB.text.toString().trim())) {
                        Utils.showToast(requireContext(), getString(R.string.registration_screen_alert_please_select_your_dob))
                        return@setOnClickListener
                    }

                    // With skip visible and name, email and referral code all blank, confirm
                    // behaves like tapping skip; gender and date of birth are not part of this
                    // test.
                    if (tvSkip.visibility == View.VISIBLE && TextUtils.isEmpty(userName) && TextUtils.isEmpty(emailId) && TextUtils.isEmpty(promo)) {
                        tvSkip.performClick()
                        return@setOnClickListener
                    } else {
                        // When a prefilled referral code exists and the login response shows
                        // referrer == 1, the code is cleared so it is not sent again; refreshViews
                        // has already locked the field in that case.
                        if (!TextUtils.isEmpty(Data.referralCode) && SplashNewActivity.loginResponse != null
                                && SplashNewActivity.loginResponse.userData != null) {
                            if (SplashNewActivity.loginResponse.userData.referrer == 1) {
                                promo = ""
                            }
                        }
                        // The joined full name is passed in the firstName parameter and is sent as
                        // updated_user_name.
                        updateUserProfile(requireActivity(), listener.getAccessToken(), userName, emailId, promo)
                        // The request runs asynchronously, so the keyboard is hidden right after
                        // it is started, not when it completes.
                        Utils.hideSoftKeyboard(requireActivity(), etOnboardingName)
                        GAUtils.logEvent("J ", "Referral Signup ", "Submit Click ")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Marks signup in progress and parses the stored login data before calling onSkipped; if
        // parsing throws, an error toast is shown and onSkipped is not called.
        tvSkip.setOnClickListener {
            try {
                listener.setSignupInProgress(true)
                JSONParser().parseLoginData(requireContext(), SplashNewActivity.loginData, SplashNewActivity.loginResponse,
                        LatLng(Data.latitude, Data.longitude))
                listener.onSkipped()
                GAUtils.logEvent("J ", "Referral Signup ", "skip_feedbackClick ")
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.showToast(requireContext(), getString(R.string.alert_some_error_occured_try_again))
            }
        }
    }


    /**
     * Does nothing but show an alert when offline; otherwise it shows a loading dialog and sends
     * only the non-empty fields, so blank name, email or referral code values never reach the
     * server.
     */
    private fun updateUserProfile(activity: Activity, accessToken: String,
                                  firstName: String, emailId: String,
                                  referralCode: String) {
        if (MyApplication.getInstance().isOnline()) {
            DialogPopup.showLoadingDialog(activity, getString(R.string.progress_wheel_loading))
            val params = HashMap<String, String>()
            params.put("client_id", Config.getAutosClientId())
            params.put("access_token", accessToken)
            params.put("is_access_token_new", "1")
            params.put("signup_onboarding", "1")
            if (!TextUtils.isEmpty(firstName)) {
                params.put("updated_user_name", firstName)
            }
            if (!TextUtils.isEmpty(emailId)) {
                params.put("updated_user_email", emailId)
            }
            if (!TextUtils.isEmpty(referralCode)) {
                params.put("referral_code", referralCode)
            }
            // Gender is sent as the numeric type of the chosen entry, and only when the selection
            // is not the placeholder at position 0.
            if (spinnerGender.selectedItemPosition > 0) {
                val gender = spinnerGender.selectedItem as Gender
                params.put("gender", gender.type.toString())
            }
            // The text here is the yyyy-MM-dd string written by showDatePicker.
            if (!TextUtils.isEmpty(tvDOB.text.toString().trim())) {
                params.put("date_of_birth", tvDOB.text.toString().trim())
            }
            HomeUtil().putDefaultParams(params)

            RestClient.getApiService().updateUserProfile(params, object : Callback<SettleUserDebt> {
                override fun success(settleUserDebt: SettleUserDebt?, response: Response) {
                    // The raw body bytes are parsed as JSON instead of using the typed
                    // settleUserDebt argument, which assumes the body is a TypedByteArray.
                    val responseStr = String((response.body as TypedByteArray).bytes)
                    Log.i(tag, "updateUserProfile response = $responseStr")
                    // Dismissed before parsing, so the loading dialog is gone on every branch
                    // below.
                    DialogPopup.dismissProgressDialog()
                    try {
                        val jObj = JSONObject(responseStr)
                        // When handleApiErrors returns true, the response has already been dealt
                        // with and nothing else happens here.
                        if (!SplashNewActivity.handleApiErrors(activity, jObj)) {
                            val flag = jObj.getInt("flag")
                            // ACTION_FAILED shows the server's "error" text, ACTION_COMPLETE
                            // finishes signup, and any other flag shows the connection-lost alert.
                            if (ApiResponseFlags.ACTION_FAILED.getOrdinal() == flag) {
                                val message = jObj.getString("error")
                                Utils.showToast(activity, message)
                            } else if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag) {
                                val message = jObj.optString("message", "")
                                Utils.showToast(activity, message)
                                listener.setSignupInProgress(true)
                                JSONParser().parseLoginData(requireContext(), SplashNewActivity.loginData, SplashNewActivity.loginResponse,
                                        LatLng(Data.latitude, Data.longitude))
                                // Email and name are copied into Data.userData only when the
                                // server returns a flag of 1 for them and the value sent was
                                // non-empty.
                                if (jObj.has("email_correct") &&
                                        jObj.optInt("email_correct", 0) == 1
                                        && !TextUtils.isEmpty(emailId)) {
                                    Data.userData.userEmail = emailId
                                }
                                if (jObj.has("username_correct") &&
                                        jObj.optInt("username_correct", 0) == 1
                                        && !TextUtils.isEmpty(firstName)) {
                                    Data.userData.userName = firstName
                                }
                                // optInt gives 0 when "referral_correct" is missing, so the
                                // referral is marked applied only on an explicit 1.
                                if (jObj.optInt("referral_correct", 0) == 1) {
                                    Data.userData?.setReferralCodeApplied(1)
                                }
                                Utils.trackEvent("Signup Completed")
                                // Called last, after Data.userData has been updated from the
                                // response.
                                listener.onSignupComplete()
                            } else {
                                DialogPopup.showSimpleAlert(activity, "",
                                        activity.getString(R.string.alert_connection_lost_please_try_again))
                            }
                        }
                    } catch (e: Exception) {
                        // A malformed response or missing "flag" key ends here with the
                        // connection-lost alert.
                        e.printStackTrace()
                        DialogPopup.showSimpleAlert(activity, "",
                                activity.getString(R.string.alert_connection_lost_please_try_again))
                        DialogPopup.dismissProgressDialog()
                    }

                }

                // Network or HTTP failures show the same connection-lost alert as an unrecognised
                // flag.
                override fun failure(error: RetrofitError) {
                    Log.e(tag, "updateUserProfile error=$error")
                    DialogPopup.dismissProgressDialog()
                    DialogPopup.showSimpleAlert(activity, "",
                            activity.getString(R.string.alert_connection_lost_please_try_again))
                }
            })

        } else {
            // When offline, no request is built and no loading dialog is shown.
            DialogPopup.showSimpleAlert(activity, "", activity.getString(R.string.alert_connection_lost_desc))
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * A value of 1 makes email optional; the default of 0 keeps it required for both validation
     * and the hint.
     */
    private fun isEmailOptional(): Boolean {
        return Prefs.with(requireContext())
                .getInt("signup_email_optional", 0) == 1
    }
    private fun isLastNameOptional(): Boolean {
        return Prefs.with(requireContext())
                .getInt("signup_last_name_optional", 0) == 1
    }

    /**
     * The list order fixes the spinner positions: 0 is the placeholder with type 0, followed by
     * male, female and other, and both validation and updateUserProfile depend on position 0 being
     * the placeholder.
     */
    private fun setupGenderSpinner() {
        val list: ArrayList<Gender> = ArrayList()
        list.add(Gender(0, getString(R.string.registration_screen_tv_select_gender)))
        list.add(Gender(GenderValues.MALE.type, getString(R.string.registration_screen_tv_male)))
        list.add(Gender(GenderValues.FEMALE.type, getString(R.string.registration_screen_tv_female)))
        list.add(Gender(GenderValues.OTHER.type, getString(R.string.registration_screen_tv_others)))

        val dataAdapter = GenderDropdownAdapter(requireContext(),
                android.R.layout.simple_spinner_dropdown_item, list, genderPosition)
        spinnerGender.adapter = dataAdapter
        spinnerGender.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, i: Int, id: Long) {
                // Only the position is stored; the Gender object is read from the spinner again
                // when the profile is sent.
                genderPosition = i
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Appends the bracketed "optional" string after a space, so the last-name hint reads as the
     * plain hint followed by that suffix whenever its pref is 1.
     */
    private fun updateOptionalHints() {
        if (isLastNameOptional()) {
            etOnboardingLastName.hint = getString(R.string.registration_screen_tv_last_name) + " " +
                    getString(R.string.registration_screen_tv_optional_bracket)
        } else {
            etOnboardingLastName.hint = getString(R.string.registration_screen_tv_last_name)
        }
        if (isEmailOptional()) {
            etOnboardingEmail.hint = getString(R.string.registration_screen_et_email_address) + " " +
                    getString(R.string.registration_screen_tv_optional_bracket)
        } else {
            etOnboardingEmail.hint = getString(R.string.registration_screen_et_email_address)

        }
    }

    /**
     * The dialog opens on the date held in calendar, which is the current date until the user
     * picks one.
     */
    private fun showDatePicker() {
        val datePickerDialog = DatePickerDialog(requireContext(), R.style.DatePickerDialogTheme, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            // The picker's month is zero-based, as Calendar.MONTH is, so it can be set directly
            // without adjustment.
            calendar.set(Calendar.MONTH, monthOfYear)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            // Locale.ENGLISH keeps the digits ASCII on any device locale; the zero-based month
            // index 2 is formatted as "03", and the resulting text is what validation checks and
            // what is sent as date_of_birth.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            tvDOB.text = sdf.format(calendar.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        // maxDate is today, so any date up to today can be chosen, even after an earlier pick.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        // earliest selectable date is roughly 100 years back
        datePickerDialog.datePicker.minDate = (System.currentTimeMillis() - 3.154E12).toLong()
        // The picked value reaches the form only through the listener above; closing the dialog
        // leaves tvDOB unchanged.
        datePickerDialog.show()
    }

}
