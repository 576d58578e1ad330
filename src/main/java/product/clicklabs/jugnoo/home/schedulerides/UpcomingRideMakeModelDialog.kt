/*
 * Shows one upcoming ride's driver and vehicle details in a full-screen dialog that cannot be
 * cancelled and closes only through its OK button in the shown code. The ride travels as a
 * Serializable argument from newInstance into onCreateView, which inflates the layout, sets fonts
 * and then calls bindRide in that order. bindRide fills each field from the ride, hides a view or
 * a whole row when its value is null or empty, and finally decides the two divider lines from the
 * rows that stayed visible.
 */
package product.clicklabs.jugnoo.home.schedulerides

import android.annotation.TargetApi
import android.app.Dialog
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import product.clicklabs.jugnoo.R as AppR
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class UpcomingRideMakeModelDialog : DialogFragment() {

    /**
     * Set only in onCreateView. applyFonts and bindRide throw if they run before it is assigned.
     */
    private lateinit var rootView: View

    companion object {

        /**
         * The ride is stored in the arguments Bundle so it survives fragment recreation; the key
         * must match the one read in onCreateView.
         */
        fun newInstance(upcomingRide: UpcomingRide): UpcomingRideMakeModelDialog {
            val fragment = UpcomingRideMakeModelDialog()
            val args = Bundle()
            args.putSerializable("upcoming_ride", upcomingRide)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Looks up each label and value text view in the inflated layout, so it must run after
     * rootView is assigned; value views get the bold medium font and label views the regular one.
     */
    private fun applyFonts() {
        (rootView.findViewById(AppR.id.tvDName) as AppCompatTextView)
                .setTypeface(Fonts.medium(rootView.getContext()), Typeface.BOLD)
        (rootView.findViewById(AppR.id.tvVechileNumber) as AppCompatTextView)
                .setTypeface(Fonts.medium(rootView.getContext()))

        (rootView.findViewById(AppR.id.dVehicle_name_text) as AppCompatTextView)
                .setTypeface(Fonts.regular(rootView.getContext()))
        (rootView.findViewById(AppR.id.dVehicleName) as AppCompatTextView)
                .setTypeface(Fonts.medium(rootView.getContext()), Typeface.BOLD)

        (rootView.findViewById(AppR.id.dVehicle_number_text) as AppCompatTextView)
                .setTypeface(Fonts.regular(rootView.getContext()))
        (rootView.findViewById(AppR.id.dVehicleNumber) as AppCompatTextView)
                .setTypeface(Fonts.medium(rootView.getContext()), Typeface.BOLD)

        (rootView.findViewById(AppR.id.dVehicle_brand_text) as AppCompatTextView)
                .setTypeface(Fonts.regular(rootView.getContext()))
        (rootView.findViewById(AppR.id.dVehicle_brand_name) as AppCompatTextView)
                .setTypeface(Fonts.medium(rootView.getContext()), Typeface.BOLD)
    }

    /**
     * A null ride leaves the inflated layout untouched except for fonts, and the OK button then
     * gets no listener.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun bindRide(upcomingRideDriver: UpcomingRide?) {


        if (upcomingRideDriver != null) {

            try {
                // Image loading is wrapped so that any exception is only printed and the remaining
                // fields are still bound.
                if (upcomingRideDriver.getDriverVehicleImage() != null
                        && upcomingRideDriver.getDriverVehicleImage() != "") {
                    rootView.findViewById<AppCompatImageView>(AppR.id.ivDriverVechileImage).visibility = View.VISIBLE
                    Picasso.with(context).load(upcomingRideDriver.getDriverVehicleImage())
                            .placeholder(R.drawable.placeholder)
                            .into(rootView.findViewById<AppCompatImageView>(AppR.id.ivDriverVechileImage))
                } else {
                    rootView.findViewById<AppCompatImageView>(AppR.id.ivDriverVechileImage).visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // With no driver image URL nothing is loaded and the view keeps its layout
                // content. Otherwise the image is resized to 70dp by 70dp, center-cropped and made
                // circular, and the placeholder is shown on error.
                if (upcomingRideDriver.getDriverImage() != null
                        && upcomingRideDriver.getDriverImage() != "") {
                    Picasso.with(context)
                            .load(upcomingRideDriver.getDriverImage())
                            .placeholder(R.drawable.ic_driver_placeholder)
                            .transform(CircleTransform())
                            .error(R.drawable.ic_driver_placeholder)
                            .resize(Utils.dpToPx(requireContext(), 70f), Utils.dpToPx(requireContext(), 70f))
                            .centerCrop()
                            .into(rootView.findViewById<AppCompatImageView>(AppR.id.ivDriverImage))
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Driver name and number hide only their own text view, whereas vehicle number, name
            // and brand hide their whole row below.
            if (upcomingRideDriver.getDriverName() != null
                    && upcomingRideDriver.getDriverName() != "") {
                rootView.findViewById<AppCompatTextView>(AppR.id.tvDName).text = upcomingRideDriver.getDriverName()
            } else {
                rootView.findViewById<AppCompatTextView>(AppR.id.tvDName).visibility = View.GONE
            }

            if (upcomingRideDriver.getDriverNumber() != null
                    && upcomingRideDriver.getDriverNumber() != "") {
                rootView.findViewById<AppCompatTextView>(AppR.id.tvVechileNumber).text = upcomingRideDriver.getDriverNumber()
            } else {
                rootView.findViewById<AppCompatTextView>(AppR.id.tvVechileNumber).visibility = View.GONE
            }


            if (upcomingRideDriver.getVehicleNo() != null
                    && upcomingRideDriver.getVehicleNo() != "") {
                rootView.findViewById<AppCompatTextView>(AppR.id.dVehicleNumber).text = upcomingRideDriver.getVehicleNo()
            } else {
                rootView.findViewById<LinearLayout>(AppR.id.llVechileNumber).visibility = View.GONE
            }


            // TextUtils.isEmpty treats null and "" alike, the same test the neighbouring checks
            // write out by hand.
            if (!TextUtils.isEmpty(upcomingRideDriver.getDriverVehicleName())) {
                rootView.findViewById<AppCompatTextView>(AppR.id.dVehicleName).text = upcomingRideDriver.getDriverVehicleName()
            } else {
                rootView.findViewById<LinearLayout>(AppR.id.llVechileName).visibility = View.GONE
            }


            if (upcomingRideDriver.getDriverVehicleBrand() != null
                    && upcomingRideDriver.getDriverVehicleBrand() != "") {
                rootView.findViewById<AppCompatTextView>(AppR.id.dVehicle_brand_name).text = upcomingRideDriver.getDriverVehicleBrand()
            } else {
                rootView.findViewById<LinearLayout>(AppR.id.llVechileBrand).visibility = View.GONE
            }


            // Elvis binds tighter than the comparison, so a null rating counts as 0.0 and only a
            // positive rating is shown. For example, 4.5 sets four and a half stars, while null or
            // 0.0 hides the bar.
            if (upcomingRideDriver.getDriverRating() ?: 0.0 > 0) {
                rootView.findViewById<RatingBar>(AppR.id.ratingBar).rating = (upcomingRideDriver.getDriverRating() ?: 0.0).toFloat()
            } else {
                rootView.findViewById<RatingBar>(AppR.id.ratingBar).visibility = View.GONE
            }


            // Reads the row visibility left by the steps above, so it must come after them. The
            // first divider shows only when both the number and name rows are visible.
            rootView.findViewById<View>(AppR.id.dividerone_view)
                    .visibility = if (rootView.findViewById<LinearLayout>(AppR.id.llVechileNumber).visibility == View.VISIBLE &&
                    rootView.findViewById<LinearLayout>(AppR.id.llVechileName).visibility == View.VISIBLE)
                View.VISIBLE else View.GONE

            // The second divider needs the brand row plus at least one of the number or name rows.
            // For example, with number hidden and name and brand shown, divider one is gone and
            // divider two is visible.
            rootView.findViewById<View>(AppR.id.dividertwo_view)
                    .visibility = if (rootView.findViewById<LinearLayout>(AppR.id.llVechileBrand).visibility == View.VISIBLE &&
                    (rootView.findViewById<LinearLayout>(AppR.id.llVechileNumber).visibility == View.VISIBLE
                            || rootView.findViewById<LinearLayout>(AppR.id.llVechileName).visibility == View.VISIBLE))
                View.VISIBLE else View.GONE



            // Because onStart makes the dialog non-cancelable, this button is the dialog's own way
            // to close.
            rootView.findViewById<AppCompatButton>(AppR.id.btnOk).setOnClickListener {

                dismiss()
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if called before the dialog is created, which is why it is
        // set in onCreate rather than later.
        setStyle(
                STYLE_NORMAL,
                R.style.CustomDialogThemeForUpcomingRides
        )

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requesting no title must happen before any content is set on the window, so it is done
        // right after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        rootView = inflater.inflate(R.layout.dialog_schedule_ride_make_model, container, false)
        applyFonts()
        // A missing argument casts to null, and bindRide then does nothing; an argument of another
        // type would throw here.
        bindRide(arguments?.getSerializable("upcoming_ride") as UpcomingRide?)
        return rootView
    }


    override fun onStart() {
        super.onStart()

        val dialog = dialog
        if (dialog != null) {
            // Window sizing is applied in onStart, once the dialog's window exists, so the dialog
            // fills the screen in both directions.
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
            // Back presses and outside touches no longer close the dialog, leaving the OK button's
            // dismiss.
            dialog.setCancelable(false)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
