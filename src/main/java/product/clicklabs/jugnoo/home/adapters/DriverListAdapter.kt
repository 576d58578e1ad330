/*
 * Lists nearby drivers with a name, an estimated distance from the current pickup point, a round
 * photo and a call button. The distance is worked out at bind time from the pickup location held
 * in the shared Data.autoData and each driver's location. Tapping the call icon hands the matching
 * DriverInfo to DriverContactListener. Each bind sets the text, the image and a fresh click
 * listener, while the bold heading font is set once per holder.
 */
package product.clicklabs.jugnoo.home.adapters

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.android.synthetic.main.list_item_driver_contact.view.*
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.datastructure.DriverInfo
import product.clicklabs.jugnoo.utils.ASSL
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.MapUtils
import product.clicklabs.jugnoo.white.R

class DriverListAdapter(
    val activity: Activity?,
    val driverList: ArrayList<DriverInfo>,
    val driverContactListener: DriverContactListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(activity)
            .inflate(R.layout.list_item_driver_contact, parent, false)
        return ViewHolderVehicle(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolderVehicle) {
            holder.bindDriver(position)
        }
    }

    override fun getItemCount(): Int {
        return driverList.size
    }

    inner class ViewHolderVehicle(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The heading typeface is applied once when the holder is created, so rebinding a
            // reused holder does not reset it.
            itemView.tvDriverName.setTypeface(Fonts.headingTypeface(activity), Typeface.BOLD)
        }

        fun bindDriver(position: Int) {
            val driverInfo = driverList[position]

            // The "#.#" pattern keeps at most one decimal digit and drops a trailing zero. English
            // symbols force a dot as the decimal separator whatever the device locale.
            val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ENGLISH))
            // The straight-line distance in metres is scaled by 1.4 and divided by 1000 to give
            // kilometres. For example, 2000 m becomes 2000 × 1.4 / 1000 = 2.8 and shows as "2.8",
            // while 5000 m becomes exactly 7.0 and shows as "7".
            val distFromAutoInKMs = MapUtils.distanceMeters(
                Data.autoData.getPickupLatLng(),
                driverInfo.location
            ) * 1.4 / 1000
            // The name and the formatted "km away" string are joined with a newline, so the single
            // TextView shows two lines.
            itemView.tvDriverName.text = driverInfo.name + "\n" +
                    activity?.getString(
                        R.string.home_screen_dialog_tv_distance_km_away_format,
                        df.format(distFromAutoInKMs)
                    )
            // The image is resized to 160 times the smaller of the two ASSL scale factors in each
            // dimension, keeping it square. For example, scales of 0.9 and 1.1 give 144 × 144 px
            // before centerCrop and the circle transform.
            val smallerWidth = Math.min(ASSL.xScale(), ASSL.yScale())
            // Picasso is only asked to load a non-empty URL. Otherwise the placeholder is set
            // directly, which also clears any image left on a reused holder.
            if (!driverInfo.photoUrl.isNullOrEmpty()) {
                Picasso.with(activity)
                    .load(driverInfo.photoUrl)
                    .placeholder(
                        ContextCompat.getDrawable(
                            itemView.ivDriverImage.context,
                            R.drawable.ic_profile_img_placeholder
                        )
                    )
                    .transform(CircleTransform())
                    .error(ContextCompat.getDrawable(
                        itemView.ivDriverImage.context,
                        R.drawable.ic_profile_img_placeholder
                    )!!)
                    .resize((smallerWidth * 160f).toInt(), (smallerWidth * 160f).toInt())
                    .centerCrop()
                    .into(itemView.ivDriverImage)
            } else {
                itemView.ivDriverImage.setImageResource(R.drawable.ic_profile_img_placeholder)
            }
            // The listener is replaced on every bind and looks up the driver by the position this
            // bind received.
            itemView.ivCallDriver.setOnClickListener {
                driverContactListener.onDriverContact(driverList[position])
            }
        }
    }

    interface DriverContactListener {
        fun onDriverContact(driverInfo: DriverInfo)
    }
}
