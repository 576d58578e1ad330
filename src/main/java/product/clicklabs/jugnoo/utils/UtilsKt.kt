/*
 * Collects standalone helpers used by the app's screens: view padding, margin and status-bar
 * tweaks, phone-number splitting with libphonenumber, a picked-contact confirmation flow, currency
 * formatting, address shortening, multipart file parts, walking-time estimates, keyboard hiding,
 * an auto-time check and in-app review requests. The contact flow runs fetchContactDetails, then
 * splitPhoneNumber, then dialogConfirmEmergencyContact, which hands the edited ContactBean back
 * through the caller's lambda when OK is tapped. Two pieces of file-level state are shared: a
 * lazily created PhoneNumberUtil and the cached currency symbol and code pair that formatCurrency
 * reuses. The UtilsKt object and the @JvmName extensions expose the same helpers under other call
 * forms.
 */
package product.clicklabs.jugnoo.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds
import android.provider.Settings
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.country.picker.Country
import com.country.picker.CountryPicker
import com.country.picker.OnCountryPickerListener
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textview.MaterialTextView
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber

import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.HashMap
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.emergency.models.ContactBean
import product.clicklabs.jugnoo.white.R

/**
 * Replaces only the top padding and keeps start, end and bottom. Relative padding is used so start
 * and end stay on their sides in right-to-left layouts.
 */
fun setTopPadding(view: View, top: Int) {
    val lp = view.paddingStart
    val rp = view.paddingEnd
    val bp = view.paddingBottom
    view.setPaddingRelative(lp, top, rp, bp)
}


/**
 * Created on the first splitPhoneNumber call and reused by every later call in the process.
 */
private var phoneNumberUtil : PhoneNumberUtil? = null
/**
 * Splits a raw contact number into dial code, region code and local part. For example, "+91 98765
 * 43210" loses its spaces, parses with country code 91, and returns "+91", the region
 * libphonenumber maps 91 to, and the helper's result. A number without "+" or one that fails to
 * parse returns empty code and region.
 */
fun splitPhoneNumber(context: Context, number: String): CountryCodePhoneNo {
    if (phoneNumberUtil == null) {
        phoneNumberUtil = PhoneNumberUtil.createInstance(context)
    }
    var pno = ""
    var cp = ""
    var code = ""

    pno = number.replace (" ", "")
    // Only one leading zero is removed. "0+44..." becomes "+44..." and is parsed as international,
    // while "0044..." becomes "044..." and takes the no-country branch.
    if(pno.startsWith ("0")) {
        pno = pno .replaceFirst ("0","")
    }

    if (pno.startsWith("+")) {
        // Parsing with a null default region only works for numbers in "+" form, which this branch
        // guarantees. A NumberParseException is logged and turned into null.
        val swissNumberProto: Phonenumber.PhoneNumber? = try {
            phoneNumberUtil?.parse(pno, null)
        } catch (e: NumberParseException) {
            Log.e(
                "PhoneNumberUtil",
                "error during parsing a number $pno"
            )
            null
        }
        // An unparseable number falls back to the same no-country result as a number without "+".
        if (swissNumberProto == null) {
            cp = Utils.retrievePhoneNumberTenChars(pno, "")
            return CountryCodePhoneNo("", "", cp)
        }
        // Falls back to an empty region when the util is missing or the lookup returns null.
        code = phoneNumberUtil?.getRegionCodeForCountryCode(swissNumberProto.countryCode) ?: ""
        val countryCode = "+" + swissNumberProto.countryCode
        cp = Utils.retrievePhoneNumberTenChars(pno, countryCode)
        return CountryCodePhoneNo(countryCode, code, cp)
    } else {
        cp = Utils.retrievePhoneNumberTenChars(pno, "")
        return CountryCodePhoneNo("", "", cp)
    }
}

/**
 * Shows the emergency-contact confirmation as DialogPopup's single current dialog, filled from
 * contactBean, and lets the user change the country code before confirming. contactBean is changed
 * in place: the initial or default code, every picker selection, and the unselected flag on close
 * are written into it. On OK that same object goes to result. Invalid input shows a toast and
 * keeps the dialog open.
 */
private fun dialogConfirmEmergencyContact(
    activity: FragmentActivity, title: String, positiveButtonStr: String,
    message: String, cancelable: Boolean, contactBean: ContactBean?,
    result: (ContactBean?) -> Unit
) {
    try {
        // The old dialog must be dismissed first because currentDialog is overwritten on the next
        // line and would otherwise be left showing with no reference.
        DialogPopup.dismissCurrentDialog()
        DialogPopup.currentDialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        DialogPopup.currentDialog.window?.attributes?.windowAnimations =
            R.style.Animations_LoadingDialogFade
        DialogPopup.currentDialog.setContentView(R.layout.dialog_confirm_emergency_contact)
        val rv: RelativeLayout? = DialogPopup.currentDialog.findViewById<RelativeLayout>(R.id.rv)
        ASSL(activity, rv, 1134, 720, false)
        DialogPopup.currentDialog.window?.attributes?.dimAmount = 0.6f
        DialogPopup.currentDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        DialogPopup.currentDialog.setCancelable(cancelable)
        DialogPopup.currentDialog.setCanceledOnTouchOutside(cancelable)
        val textHead: TextView? =
            DialogPopup.currentDialog.findViewById<TextView>(R.id.textHead)
        textHead?.typeface = Fonts.primaryFont(activity)
        val textMessage: TextView? =
            DialogPopup.currentDialog.findViewById<TextView>(R.id.textMessage)
        textMessage?.typeface = Fonts.secondaryFont(activity)
        var llCCContainer: LinearLayout? = DialogPopup.currentDialog.findViewById<LinearLayout>(R.id.llCountryCode)
        val tvCountryCode: TextView? =
            DialogPopup.currentDialog.findViewById<TextView>(R.id.tvCountryCode)
        val editTextPhoneNumber: MaterialTextView? =
            DialogPopup.currentDialog.findViewById<MaterialTextView>(R.id.editTextPhoneNumber)
        editTextPhoneNumber?.typeface = Fonts.primaryFont(activity)
        val countryPicker = CountryPicker.Builder().with(activity)
            .listener( object : OnCountryPickerListener<Country> {
                override fun onCountrySelected(country: Country?) {
                    tvCountryCode?.setText(country?.dialCode)
                    tvCountryCode?.setCompoundDrawablesWithIntrinsicBounds(country?.flag!!, 0, 0, 0)
                    contactBean?.setCountryCode(country?.dialCode)
                    contactBean?.setCountry(country)
                }
            }).build()

        // The picker is only enabled when there is more than one country to choose from
        if ((countryPicker?.getAllCountries()?.size ?: 0) > 1) {
            llCCContainer?.setEnabled(true)
            tvCountryCode?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0,
                R.drawable.ic_arrow_down_vector_otp, 0
            )
        } else {
            llCCContainer?.setEnabled(false)
            tvCountryCode?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        llCCContainer?.setOnClickListener { v : View ->
            countryPicker?.show(activity.getSupportFragmentManager())
        }


        // A code already on the bean wins; otherwise the device default from
        // Utils.getDefaultCountryCode is shown.
        tvCountryCode?.setText (if ( !TextUtils.isEmpty(contactBean?.getCountryCode()) ) contactBean?.getCountryCode() else Utils.getDefaultCountryCode(activity))
        // Writes the shown code back so the bean matches the label even when the default was used.
        contactBean?.setCountryCode(tvCountryCode?.text.toString())

        // Looks up the Country for that dial code so the next step can show its flag. If no
        // country is found, the fallback to 0 means no drawable is shown.
        contactBean?.setCountry(CountryPicker.getCountryByDialCode(tvCountryCode?.text.toString()))


        tvCountryCode?.setCompoundDrawablesWithIntrinsicBounds(contactBean?.getCountry()?.flag ?: 0, 0, 0, 0)
        editTextPhoneNumber?.setText (contactBean?.getPhoneNo())
        textMessage?.movementMethod = LinkMovementMethod.getInstance()
        // Caps the message at 800 scaled by ASSL.yScale(). LinkMovementMethod lets a longer
        // message scroll and keeps links in it clickable.
        textMessage?.maxHeight = (ASSL.yScale() * 800).toInt()
        textHead?.setText (title)
        textMessage?.setText (message)

        val btnOk: Button? = DialogPopup.currentDialog.findViewById<Button>(R.id.btnOk)
        btnOk?.typeface = Fonts.primaryFont(activity)
        btnOk?.setText(positiveButtonStr)
        val close: ImageView? =
            DialogPopup.currentDialog.findViewById<ImageView>(R.id.close)
        // The country code is checked before the phone number. The trim removes whitespace and
        // control characters, so a blank entry counts as empty. result runs before dismiss, only
        // when both are filled.
        btnOk?.setOnClickListener { v: View ->
            if (tvCountryCode?.text.toString().length == 0) {
                Utils.showToast(
                    activity,
                    activity.resources.getString(R.string.emergency_contacts_screen_alert_please_select_country_code)
                )
            } else if (editTextPhoneNumber?.text.toString().trim { it <= ' ' }.length == 0) {
                Utils.showToast(
                    activity,
                    activity.resources.getString(R.string.referrals_screen_alert_please_enter_phone_number)
                )
            } else {
                result.invoke(contactBean)
                DialogPopup.currentDialog.dismiss()
            }
        }

        // Closing marks the bean unselected and never calls result.
        close?.setOnClickListener {
            DialogPopup.currentDialog.dismiss()
            contactBean?.setSelected(false)
        }
        // A tap on the translucent backdrop dismisses the dialog only when it is cancelable.
        rv?.setOnClickListener {
            if (cancelable) {
                DialogPopup.currentDialog.dismiss()
            }
        }
        // This empty listener consumes taps inside the card so they never reach the backdrop's
        // dismiss listener.
        DialogPopup.currentDialog.findViewById<View>(R.id.linearLayoutInner)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {}
            })
        DialogPopup.currentDialog.show()
    } catch (e: Exception) {
        // A failure while building the dialog is only printed; nothing reaches the caller and
        // result is never called.
        e.printStackTrace()
    }
}

/**
 * Reads the name and number from the first row at the picked contact's uri, splits the number, and
 * opens a non-cancelable confirmation with a fresh ContactBean. result receives the split local
 * number, the confirmed bean (whose country code the user may have changed) and the display name.
 * It runs only when OK is tapped, so it fires after this function has returned.
 */
fun fetchContactDetails(
    uri: Uri,
    activity: FragmentActivity,
    dialogTitle: String,
    positiveText: String,
    result: (String, ContactBean?, String) -> Unit
) {
    try {
        // getData() method will have the Content Uri of the selected contact
        val cursorPhone: Cursor? =
            activity.contentResolver.query(uri, null, null, null, null)
        // A null cursor means nothing happens and result is never called.
        cursorPhone?.let {
            var phoneNo: String = ""
            var countryCode: String = ""
            // Let's read the first contact
            it.moveToFirst()
            // Column index of the phone number
            val phoneIndex: Int = it.getColumnIndex(CommonDataKinds.Phone.NUMBER)
            // Column index of the contact name
            val nameIndex: Int = it.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME)
            // Let's read the contact info
            val pCurrentPhone: String = it.getString(phoneIndex)
            val name: String = it.getString(nameIndex)

            val cc = splitPhoneNumber(activity, pCurrentPhone)
            phoneNo = cc.getPhoneNo()
            countryCode = cc.getCountryCode()


            // An empty positiveText falls back to the default add label.
            val pos: String = positiveText.takeIf { it.length > 0 } ?: activity.resources.getString(R.string.emergency_contacts_screen_dialog_btn_add)
            dialogConfirmEmergencyContact(
                activity, dialogTitle, pos, "", false, ContactBean(
                        name,
                        phoneNo, countryCode, "", ContactBean.ContactBeanViewType.CONTACT, null, null
                    )
            ) { cBean: ContactBean? -> result.invoke(phoneNo, cBean, name) }

            // The cursor is closed right after the dialog is shown; the dialog does not need it.
            it.close()
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Lets the layout draw behind a transparent status bar with dark status-bar icons. Clearing the
 * translucent flag and adding the draw-backgrounds flag are both needed for statusBarColor to take
 * effect.
 */
fun setTransparentStatusBar(activity: Activity) {
    var window: Window? = null
    window = activity.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    window.statusBarColor = Color.TRANSPARENT
}

/**
 * Parses a raw JSON resource into a string map with Gson, using the application's resources, so no
 * Context is needed. use closes the reader. A parse exception is not caught and reaches the
 * caller.
 */
fun readHashMapFromRawResource(rawResId: Int): HashMap<String, String> {
    val gson = Gson()
    val inputStream = MyApplication.getInstance().resources.openRawResource(rawResId)
    val hashMap = inputStream.bufferedReader().use {
        gson.fromJson<Any>(it, object : TypeToken<HashMap<String, String>>() {}.type) as HashMap<String, String>
    }
    return hashMap
}

/**
 * Sets the top margin and resets left, right and bottom to 0. The view must already have
 * MarginLayoutParams, or the cast throws. Reassigning layoutParams triggers a new layout.
 */
fun setTopMargin (view: View, topMargin : Int) {
    val layoutParams = view.layoutParams
    val mlp = layoutParams as ViewGroup.MarginLayoutParams
    mlp.setMargins(0,topMargin,0,0)
    view.layoutParams = layoutParams
}

/**
 * Inflates _resId into a full-screen dialog. viewSend runs before show, so the caller can bind
 * views and keep the Dialog to dismiss it later. isOutsideClickDismiss only reaches setCancelable,
 * which governs the back key.
 */
fun View.showFullScreenDialog(
    _resId: Int, isOutsideClickDismiss: Boolean,
    viewSend: (View, Dialog) -> Unit
) {
    try {
        val dialog = Dialog(context, R.style.DialogFullScreen)
        val content = LayoutInflater.from(context).inflate(_resId, null)
        dialog.setContentView(content)
        dialog.setCancelable(isOutsideClickDismiss)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        viewSend.invoke(content, dialog)
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The cached symbol is reused only while the cached code still equals Data.autoData.currency.
 */
private var cachedCurrencySymbol: String = ""
private var cachedCurrencyCode: String = ""

/**
 * Formats with at most two decimals and English symbols, so "." is the separator on any locale,
 * then prefixes the currency symbol. For example, "10.50" becomes symbol plus "10.5", and "3.456"
 * becomes symbol plus "3.46".
 */
fun String.formatCurrency(context: Context) : String {
    val df = DecimalFormat("#.##")
    df.decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH)

    // A text that is no amount (a wallet's "--" when it is not linked) is shown as it is.
    val value:String = df.format(this.toDoubleOrNull() ?: return this)
    android.util.Log.d("CCCC", "after double: "+value)
    return try {
        // On the first call, or after the currency changes, the symbol is looked up again and the
        // cache is refreshed.
        if(cachedCurrencySymbol!!.isNotEmpty() && (cachedCurrencyCode!! == Data.autoData.currency)) {
            cachedCurrencySymbol + value
        } else {
            cachedCurrencySymbol = Utils.getCurrencySymbol(Data.autoData .currency)
            cachedCurrencyCode = Data.autoData .currency
            cachedCurrencySymbol + value
        }
    } catch ( e: Exception) {
        Utils.getCurrencySymbol(context.getString (R.string.default_currency)) + value
    }
}

/**
 * Keeps the first comma part, and adds the second only when the first is shorter than 20
 * characters. "12 Park St, Sector 5, City" gives "12 Park St, Sector 5". An empty address gives
 * "". ", Foo" gives "Foo" with no separator.
 */
fun shortenAddress(address: String): String {
    val newString = StringBuilder()
    val list = address.split(",")
    if(list.size > 0) {
        newString.append (list.get(0).trim())
    }
    if(newString.length < 20) {
        if(newString.length > 0) {
            newString.append (", ")
        }
        if(list.size > 1) {
            newString.append (list.get(1).trim())
        }
    }
    return newString.toString()
}

/**
 * A null file gives a null part. The form filename is the file's own name, and an unrecognised
 * contentType gives a part with no media type.
 */
fun createFilePart(file: File?, param : String, contentType: String) : MultipartBody.Part? {
    return file?.let {
        val photoBody = it.asRequestBody(contentType.toMediaTypeOrNull())
        MultipartBody.Part.createFormData(param, it.name, photoBody)
    }
}

/**
 * Example: 1000 m straight becomes 1400 m walked. At 5 km/h (1.389 m/s) that takes 1008 s, or 16.8
 * min, which rounds up to 17. A stored preference overrides the resource speed.
 */
fun estimateWalkingTimeMinutes(context: Context, latLng1: LatLng, latLng2: LatLng) : Int {
    // Straight-line distance scaled up to approximate the walking route
    val walkingDistance = (MapUtils.distanceMeters(latLng1, latLng2)*1.4)
    val defaultSpeed = Prefs.with(context).getInt("shuttle_default_walking_speed", context.resources.getInteger(R.integer.shuttle_default_walking_speed))
    // km/h to m/s
    val speedInMS = defaultSpeed/3.6
    val requiredTimeSec = walkingDistance/speedInMS
    val requiredTimeMin = requiredTimeSec/60
    return Math.ceil(requiredTimeMin).toInt()
}

/**
 * Any view attached to the window can hide the keyboard, since only its window token is used.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService (Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * A missing setting reads as 0, so the result is false.
 */
fun isAutoTimeEnabled(c: Context): Boolean {
    return Settings.Global.getInt(c.contentResolver, Settings.Global.AUTO_TIME, 0) == 1
}

/**
 * Does nothing unless the eligibility preference is true. The review flow is requested
 * asynchronously and launched only on success; a failed request is silently ignored. Only
 * synchronous setup errors reach the catch.
 */
fun requestAppReview(activity: Activity) {
    try {
        if( !Prefs.with(activity).getBoolean("is_eligible_for_review", false)) {
            return
        }
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { _ ->
                    // Nothing to do once the review flow has finished
                }
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * The helpers above under one name, for the screens that call them as UtilsKt.x(...) (Java:
 * UtilsKt.x(...) or UtilsKt.INSTANCE.x(...)).
 */
object UtilsKt {
    @JvmStatic
    fun formatCurrency(value: String, context: Context): String = value.formatCurrency(context)

    /**
     * The full package path is required: an unqualified call would resolve to this same member and
     * recurse forever.
     */
    @JvmStatic
    fun shortenAddress(address: String): String = product.clicklabs.jugnoo.utils.shortenAddress(address)

    /**
     * Exposes estimateWalkingTimeMinutes under the name getWalkTimeMinutes.
     */
    @JvmStatic
    fun getWalkTimeMinutes(context: Context, latLng1: LatLng, latLng2: LatLng): Int =
        estimateWalkingTimeMinutes(context, latLng1, latLng2)

    @JvmStatic
    fun showPickedContactDialog(uri: Uri, activity: FragmentActivity, dialogTitle: String, positiveText: String,
                                result: (String, ContactBean?, String) -> Unit) =
        fetchContactDetails(uri, activity, dialogTitle, positiveText, result)

    /**
     * Qualified for the same reason as shortenAddress above, to avoid calling itself.
     */
    @JvmStatic
    fun requestAppReview(activity: Activity) = product.clicklabs.jugnoo.utils.requestAppReview(activity)
}


/** Extension form of [setTopMargin] that the partner screens call on the view. */
@JvmName("setTopMarginExt") fun View.setTopMargin(topMargin: Int) = setTopMargin(this, topMargin)
/**
 * An extension on View taking an Int has the same JVM signature as the top-level
 * setTopPadding(View, Int). The distinct JvmName is what lets both exist in this file; the same
 * holds for the two lines around it.
 */
@JvmName("setTopPaddingExt") fun View.setTopPadding(top: Int) = setTopPadding(this, top)
@JvmName("setTransparentStatusBarExt") fun Activity.setTransparentStatusBar() = setTransparentStatusBar(this)

/** Pads the view's top by the status bar inset, so a bar drawn under the status bar keeps its content below it. */
fun View.applyTopInset(topInset: Int) {
    // Unlike setTopPadding, this keeps left and right padding rather than start and end.
    setPadding(paddingLeft, topInset, paddingRight, paddingBottom)
}

/** Lets the screen's layout (and its top image) run full screen under the transparent status bar. */
fun Activity.fullScreenIV() = setTransparentStatusBar(this)
