/*
 * Shows a shuttle driver's profile. On creation it styles the text views, turns the status bar
 * white with dark icons, reads the driver id extra and requests FETECH_DRIVER_DETAILS through
 * ApiCommon with a loader shown. Only a successful response stores the model in driverDetails and
 * calls populateViews, which fills in the photo, name, vehicle, rating, ride count, tenure, first
 * badge and feedback list. Tenure comes from the registration time through toYearsString and
 * toDaysString. The back arrow and OK button are wired inside populateViews, so they respond only
 * after a successful load; both close the screen.
 */
package product.clicklabs.jugnoo.home

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import java.util.concurrent.TimeUnit
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.home.adapters.ShuttleDriverFeedbackAdaptere
import product.clicklabs.jugnoo.home.models.DriverDetailsModel
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.LocaleHelper
import product.clicklabs.jugnoo.utils.Utils

class ShuttleDriverDetailActivity : AppCompatActivity() {

    /**
     * Set from the "driver_id" extra in onCreate; it stays null if the extra is absent and is put
     * into the request params as null.
     */
    private var driverId: String? = ""
    /**
     * Set only in onSuccess; populateViews dereferences it with !!, so it must run after a
     * response arrives.
     */
    private var driverDetails: DriverDetailsModel? = null
    /**
     * Created the first time populateViews sees feedback; later calls reuse it through
     * setFeedbackList.
     */
    private var feedbackAdapter: ShuttleDriverFeedbackAdaptere? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shuttle_driver_detail)

        applyTypefaces()
        setupStatusBar()
        loadDriverIdFromIntent()

        // Must follow loadDriverIdFromIntent, since it passes the field that method sets.
        fetchDriverDetails(driverId)
    }

    /**
     * Values and headings get the bold app typeface, and their captions get the regular one.
     */
    private fun applyTypefaces() {
        findViewById<AppCompatTextView>(R.id.tvDName).setTypeface(Fonts.appTypeface(this), Typeface.BOLD)
        findViewById<AppCompatTextView>(R.id.tvVechileNumber).typeface = Fonts.appTypeface(this)
        findViewById<TextView>(R.id.tvtripcount).setTypeface(Fonts.appTypeface(this), Typeface.BOLD)
        findViewById<TextView>(R.id.tvtripcountText).typeface = Fonts.appTypeface(this)
        findViewById<TextView>(R.id.tvtriprating).setTypeface(Fonts.appTypeface(this), Typeface.BOLD)
        findViewById<TextView>(R.id.tvtripratingText).typeface = Fonts.appTypeface(this)
        findViewById<TextView>(R.id.tvtripyear).setTypeface(Fonts.appTypeface(this), Typeface.BOLD)
        findViewById<TextView>(R.id.tvtripyearText).typeface = Fonts.appTypeface(this)
        findViewById<TextView>(R.id.Complimentstext).setTypeface(Fonts.appTypeface(this), Typeface.BOLD)
        findViewById<TextView>(R.id.tvservicequality).setTypeface(Fonts.appTypeface(this), Typeface.BOLD)
        findViewById<TextView>(R.id.tvservicequalityExplain).typeface = Fonts.appTypeface(this)
        findViewById<TextView>(R.id.tvFeedbacktext).setTypeface(Fonts.appTypeface(this), Typeface.BOLD)
        findViewById<Button>(R.id.buttonOk).setTypeface(Fonts.appTypeface(this), Typeface.BOLD)
    }

    private fun setupStatusBar() {
        // The light-status-bar flag draws dark icons so they stay visible on the white bar set
        // next; assigning it replaces any other system UI flags on the decor view.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
    }

    private fun loadDriverIdFromIntent() {
        driverId = intent.getStringExtra("driver_id")
    }

    private fun fetchDriverDetails(driverId: String?) {
        // The access token comes from the current user data, and the locale is the application's
        // default language.
        val params: HashMap<String, String?> = hashMapOf(
            "driver_id" to driverId,
            "access_token" to Data.userData.accessToken,
            "locale" to LocaleHelper.getDefaultLanguage(MyApplication.getInstance())
        )

        ApiCommon<DriverDetailsModel>(this)
            .showLoader(true)
            .execute(params, ApiName.FETECH_DRIVER_DETAILS, object : APICommonCallback<DriverDetailsModel>() {
                override fun onSuccess(model: DriverDetailsModel?, message: String?, code: Int) {
                    driverDetails = model

                    populateViews()
                }

                // Returns false and touches no views; populateViews does not run, so the screen
                // keeps its layout defaults.
                override fun onError(model: DriverDetailsModel?, message: String?, code: Int): Boolean {
                    return false
                }
            })
    }

    /**
     * Gives the days left over after whole 365-day years: for 400 days, 34,560,000 s % 31,536,000
     * = 3,024,000, and dividing by 86,400 gives "35". Leap days are not counted.
     */
    private fun toDaysString(seconds: Long): String {
        val days = 60 * 60 * 24
        return ((seconds % (365 * 24 * 60 * 60))/days).toInt().toString()
    }

    /**
     * Gives whole 365-day years, truncated: 34,560,000 s / 31,536,000 gives "1", and anything
     * under a year gives "0".
     */
    private fun toYearsString(seconds: Long): String {
        return (seconds / (365 * 24 * 60 * 60)).toInt().toString()
    }

    private fun populateViews() {

        findViewById<ImageView>(R.id.imageViewBack).setOnClickListener { onBackClick(it) }
        findViewById<Button>(R.id.buttonOk).setOnClickListener { onOkClick(it) }

        try {

            // Picasso is skipped when the image URL is an empty string, which leaves the layout's
            // image. Otherwise the image loads as a 52 dp square, centre-cropped and
            // circle-transformed, with exceptions only printed.
            if (!"".equals(driverDetails!!.driverInfo.getDriverImage(), ignoreCase = true)) {
                val padding: Int = Utils.dpToPx(this, 52f)

                Picasso.with(this)
                    .load(driverDetails!!.driverInfo.getDriverImage())
                    .transform(CircleTransform())
                    .placeholder(R.drawable.ic_contact_placeholder)
                    .resize(padding, padding)
                    .centerCrop()
                    .into(findViewById<AppCompatImageView>(R.id.ivDriverImage))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        findViewById<AppCompatTextView>(R.id.tvDName).text = driverDetails!!.driverInfo.getDriverName()

        // With no vehicle name, only the number is shown. Otherwise the name and number are joined
        // by the bullet string with a space on each side.
        if (driverDetails!!.driverInfo.getVehicleName() == null ||driverDetails!!.driverInfo.getVehicleName() == ""){
            findViewById<AppCompatTextView>(R.id.tvVechileNumber).text = driverDetails!!.driverInfo.getVehicleNumber()
        }else{
            findViewById<AppCompatTextView>(R.id.tvVechileNumber).text = driverDetails!!.driverInfo.getVehicleName()+" ${getString(R.string.bullet)} ${driverDetails!!.driverInfo.getVehicleNumber()}"
        }

        findViewById<TextView>(R.id.tvtriprating).text = driverDetails!!.driverInfo.getFormattedDriverRating()
        findViewById<TextView>(R.id.tvtripcount).text =  driverDetails!!.driverInfo.getNumberOfRides().toString()

        val currentTime = DateOperations.getCurrentTime()
        // The difference is treated as milliseconds and converted to seconds for the year/day
        // split.
        val db = DateOperations.getTimeDifference(currentTime, driverDetails!!.driverInfo.getDateRegistered())
        val seconds = TimeUnit.MILLISECONDS.toSeconds(db)
        val toChat: String = toYearsString(seconds)
        // Under one year the count is shown in days with a "Days" caption: 100 days is 8,640,000
        // s, which gives years "0" and days "100". Otherwise whole years are shown with "Years".
        if (toChat == "0") {
            findViewById<TextView>(R.id.tvtripyear).text = toDaysString(seconds)
            findViewById<TextView>(R.id.tvtripyearText).text = "Days"
        } else {
            findViewById<TextView>(R.id.tvtripyear).text = toYearsString(seconds)
            findViewById<TextView>(R.id.tvtripyearText).text = "Years"
        }

        // Only the first badge is shown, and its name fills both the title and the explanation
        // views; an empty list leaves that section as laid out.
        if (driverDetails!!.driverInfo.getBadgesList()!!.size >0){
            try {

                if (!"".equals(driverDetails!!.driverInfo.getBadgesList()!![0].getImage(), ignoreCase = true)) {
                    val padding: Int = Utils.dpToPx(this, 52f)

                    Picasso.with(this)
                        .load(driverDetails!!.driverInfo.getBadgesList()!![0].getImage())
                        .transform(CircleTransform())
                        .placeholder(R.drawable.ic_contact_placeholder)
                        .resize(padding, padding)
                        .centerCrop()
                        .into(findViewById<AppCompatImageView>(R.id.ivDriverServiceImage))
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.tvservicequality).text = driverDetails!!.driverInfo.getBadgesList()!![0].getName()
            findViewById<TextView>(R.id.tvservicequalityExplain).text = driverDetails!!.driverInfo.getBadgesList()!![0].getName()
        }

        // An empty feedback list leaves the RecyclerView untouched. The first list attaches a
        // vertical LinearLayoutManager and a new adapter; later lists go to the same adapter.
        if (driverDetails!!.driverInfo.getFeedbacksList()!!.size >0){
            if (findViewById<RecyclerView>(R.id.rvFeedback).adapter == null || feedbackAdapter == null) {
                findViewById<RecyclerView>(R.id.rvFeedback).layoutManager = LinearLayoutManager(this)
                feedbackAdapter = ShuttleDriverFeedbackAdaptere(driverDetails!!.driverInfo.getFeedbacksList())
                findViewById<RecyclerView>(R.id.rvFeedback).adapter = feedbackAdapter
            } else {
                feedbackAdapter!!.setFeedbackList(driverDetails!!.driverInfo.getFeedbacksList())
            }
        }

    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onOkClick(view: View) {
        finish()
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
