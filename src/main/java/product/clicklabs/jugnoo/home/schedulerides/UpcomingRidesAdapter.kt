/*
 * Shows upcoming rides in a RecyclerView, giving each ride either a shuttle row or a regular row.
 * The rows come from the list passed to updateList. The presenter's ride list acts as a gate: when
 * it is null or empty, getItemCount reports no rows, and when it is null, the type and bind checks
 * treat every row as regular. getItemViewType picks the layout and onCreateViewHolder inflates it.
 * onBindViewHolder then fills the row through ViewHolderFixed or ViewHolder and routes its clicks
 * to OnClickFixed, the menu callback or the make-and-model dialog.
 */
package product.clicklabs.jugnoo.home.schedulerides

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.databinding.ListItemUpcomingRideBinding
import product.clicklabs.jugnoo.databinding.ListItemUpcomingRideShuttleBinding
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

/**
 * The context is cast to BaseAppCompatActivity to show the dialog and to Activity to place calls,
 * so it has to be an activity of that kind.
 */
class UpcomingRidesAdapter(
    val context: Context,
    private val presenter: UpcomingRidesPresenter,
    private val currency: String,
    private val onClickFixed: OnClickFixed,
    private val menuCallback: UpcomingRidesAdapterMenuCallback
) :
    ListAdapter<UpcomingRide, RecyclerView.ViewHolder>(UpcomingRideDiffCallback) {
    /**
     * Holds at most one dialog at a time, because showMakeModelDialog dismisses the previous one
     * before creating the next.
     */
    private var makeModelDialog: UpcomingRideMakeModelDialog? = null
    private fun showMakeModelDialog(ride: UpcomingRide) {
        // A ride whose driver number is null or empty gets a long toast instead of the dialog.
        if (ride.getDriverNumber() != null && ride.getDriverNumber() != "") {
            // Dismissing first means two quick taps leave one dialog open rather than stacking
            // two.
            if (makeModelDialog != null) {
                makeModelDialog!!.dismiss()
                makeModelDialog = null
            }
            makeModelDialog = UpcomingRideMakeModelDialog.newInstance(ride)
            if (makeModelDialog != null) {
                // The dialog is shown through a new transaction on the activity's fragment manager
                // and tagged with the dialog's simple class name.
                makeModelDialog!!.show(
                    (context as BaseAppCompatActivity?)!!.supportFragmentManager.beginTransaction(),
                    UpcomingRideMakeModelDialog::class.java.simpleName
                )
            }
        } else {
            Toast.makeText(
                context,
                context.resources.getString(R.string.upcoming_rides_screen_alert_driver_info_not_available),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Chooses the shuttle or regular branch with its own ride-type test. It then fills the row and
     * attaches the click listeners, which read the item again at click time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val res: Boolean
        var listRide: UpcomingRide?
        if (presenter.getUpcomingRides() != null) {
            listRide = getItem(position)
            // The holder is cast according to this result, so for each position it has to reach
            // the same answer as getItemViewType did when the holder was created.
            res = listRide != null && listRide.getRideType() == shuttleViewType
        } else {
            res = false
        }
        if (res) {
            // Shuttle rows are tagged with the booking id, while regular rows are tagged with the
            // whole ride object.
            holder.itemView.tag = getItem(position)!!.getBookingId()
            val ride: UpcomingRide = getItem(position)
            (holder as ViewHolderFixed).bind(ride)
            // Consumes clicks on the item itself
            holder.itemView.setOnClickListener { }
            // Both branches set the modify button and the label, because a recycled holder keeps
            // whatever the last ride left there. An ongoing ride hides modify and offers tracking
            // instead of details.
            if (getItem(position)!!.isOngoing()) {
                holder.itemView.findViewById<View>(R.id.tvModifyRide).setVisibility(View.GONE)
                (holder.itemView.findViewById<View>(R.id.tvViewDetails) as TextView).text =
                    context.getString(R.string.upcoming_rides_screen_tv_track_ride_text)
            } else {
                holder.itemView.findViewById<View>(R.id.tvModifyRide)
                    .setVisibility(View.VISIBLE)
                (holder.itemView.findViewById<View>(R.id.tvViewDetails) as TextView).text =
                    context.getString(R.string.view_details)
            }
            // Each listener calls getItem with the position captured at bind time, so it reads
            // whatever ride sits at that index when the tap happens.
            holder.itemView.findViewById<View>(R.id.tvModifyRide)
                .setOnClickListener { onClickFixed.onModifyRide(getItem(position)) }
            holder.itemView.findViewById<View>(R.id.tvViewDetails)
                .setOnClickListener { onClickFixed.onViewDetails(getItem(position)) }
        } else {
            // Regular rows are filled by ViewHolder.bind, then the modify and make-model buttons
            // are wired to their handlers.
            listRide=getItem(position)
            (holder as ViewHolder).itemView.tag=listRide
           holder.bind(listRide, currency)
            holder.itemView.findViewById<View>(R.id.tvModify)
                .setOnClickListener { menuCallback.onModifyMenuSelected(getItem(position)) }
            holder.itemView.findViewById<View>(R.id.tvMakeModelInfo).setOnClickListener {
                this.showMakeModelDialog(
                    getItem(position)
                )
            }
        }
    }

    /**
     * Regular rows get their presenter and typefaces here, once per holder, because binding later
     * only changes the ride data. Shuttle rows get nothing beyond inflation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding
        return if (viewType == shuttleViewType) {
            binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_upcoming_ride_shuttle,
                    parent,
                    false
                );
            ViewHolderFixed(binding as ListItemUpcomingRideShuttleBinding);

        } else {
            binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_upcoming_ride,
                    parent,
                    false
                );
             val binding1:ListItemUpcomingRideBinding=   binding as ListItemUpcomingRideBinding
            // Gives the layout's binding expressions access to the presenter for every ride this
            // holder later shows.
            binding1.setPresenter(presenter);
            binding1.textViewNineteen.setTypeface(Fonts.primary(context), Typeface.BOLD)
            binding1.textViewTwenty.setTypeface(Fonts.primary(context))
            binding1.textViewOne.setTypeface(Fonts.primary(context), Typeface.BOLD)
            binding1.textViewTwo.setTypeface(Fonts.primary(context))
            binding1.textViewThree.setTypeface(Fonts.primary(context), Typeface.BOLD)
            binding1.textViewFour.setTypeface(Fonts.primary(context))
            binding1.textViewSeven.setTypeface(Fonts.secondary(context))
            binding1.textViewSixteen.setTypeface(Fonts.secondary(context))
            binding1.textViewSeventeen.setTypeface(Fonts.secondary(context))
            binding1.textViewTwelve.setTypeface(Fonts.primary(context))
            binding1.textViewFifteen.setTypeface(Fonts.primary(context))
            binding1.textViewSix.setTypeface(Fonts.primary(context))
            binding1.textViewFive.setTypeface(Fonts.primary(context),Typeface.BOLD)
            binding1.textViewEleven.setTypeface(Fonts.primary(context),Typeface.BOLD)
            binding1.textViewTen.setTypeface(Fonts.primary(context))
            binding1.textViewEight.setTypeface(Fonts.primary(context),Typeface.BOLD)
            binding1.textViewNine.setTypeface(Fonts.primary(context))
            binding1.textViewEighteen.setTypeface(Fonts.primary(context))
            binding1.textViewFourteen.setTypeface(Fonts.primary(context))
            return ViewHolder(binding1)
        };
    }

    /**
     * Shows a freshly loaded list. Rows are counted from the list ListAdapter has applied (see
     * getItemCount), so every row is redrawn once ListAdapter has applied the list.
     */
    fun updateList(list: List<UpcomingRide?>) {
        submitList(list.filterNotNull()) {
            notifyDataSetChanged()
        }
    }

    /**
     * The count comes from the list ListAdapter has applied. A null or empty presenter list
     * shows no rows, even if a list was submitted.
     */
    override fun getItemCount(): Int {
        return if (presenter.getUpcomingRides() != null && presenter.getUpcomingRides()!!.isNotEmpty()) {
            currentList.size
        } else {
            0
        }
    }

    /**
     * Reads the item first, then returns shuttleViewType only when the presenter list is non-null
     * and the ride type equals the SHUTTLE service type. Every other case, including a null ride,
     * returns regularViewType.
     */
    override fun getItemViewType(position: Int): Int {
        val res: Boolean
        val ride: UpcomingRide? = getItem(position)
        res = if (presenter.getUpcomingRides() != null) {
            ride != null && ride.getRideType() == ServiceTypeValue.SHUTTLE.getType()
        } else {
            false
        }
        return if (res) {
            shuttleViewType
        } else {
            regularViewType
        }
    }

    /**
     * Fills a regular row from the ride variable of the data binding, then sets by hand the views
     * that depend on formatted text or parsed colours.
     */
    class ViewHolder(private val binding: ListItemUpcomingRideBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(upcomingRide: UpcomingRide, currency: String) {
            binding.setRide(upcomingRide);
            // Runs the pending binding expressions now, so the manual changes below come after
            // them.
            binding.executePendingBindings()
            val context = binding.textViewFifteen.context
            val multipleDestinationsText: String = upcomingRide.getMultipleDestinationsText(
                context
            )
            // The extra-destinations line is shown only when the ride produces non-empty text for
            // it.
            if (!TextUtils.isEmpty(multipleDestinationsText)) {
                binding.textViewFifteen.setText(multipleDestinationsText)
                binding.textViewFifteen.setVisibility(View.VISIBLE)
            } else {
                binding.textViewFifteen.setVisibility(View.GONE)
            }
            // Color.parseColor throws IllegalArgumentException for text it cannot read, so both
            // status colour getters must return colour strings such as "#RRGGBB".
            binding.textViewSeventeen.setBackgroundColor(
                Color.parseColor(
                    upcomingRide.getStatusBackgroundColorAlpha()
                )
            )
            binding.textViewSeventeen.setTextColor(
                Color.parseColor(
                    upcomingRide.getStatusColor()
                )
            )
            val fareEstimateText: String = upcomingRide.getFormattedFareEstimate(currency)
            binding.textViewEleven.setText(fareEstimateText)
            // Each of the fare group and the distance group is hidden when its text is empty.
            binding.groupSecondary.setVisibility(if (TextUtils.isEmpty(fareEstimateText)) View.GONE else View.VISIBLE)
            val estimatedDistanceText: String = upcomingRide.getEstimatedDistanceText()
            binding.textViewEight.setText(estimatedDistanceText)
            binding.groupPrimary.setVisibility(if (TextUtils.isEmpty(estimatedDistanceText)) View.GONE else View.VISIBLE)
            // The divider shows when at least one group is visible. For example, an empty fare
            // with a distance of "3 km" hides the fare group, shows the distance group, and so
            // shows the divider.
            binding.dividerStart.setVisibility(if (binding.groupSecondary.getVisibility() == View.VISIBLE || binding.groupPrimary.getVisibility() == View.VISIBLE) View.VISIBLE else View.GONE)

            // TextUtils.isEmpty counts null as empty, so a missing driver number also hides this
            // view.
            binding.textViewThirteen.setVisibility(if (!TextUtils.isEmpty(upcomingRide.getDriverNumber())) View.VISIBLE else View.GONE)

            val alarm: Double? = upcomingRide.getSchedulerAlarmTime()
            // The tracking note appears only for an alarm time above zero. A null or 0.0 value
            // hides it.
            if (alarm != null && alarm > 0.0) {
                binding.textViewEighteen.setVisibility(View.VISIBLE)
                binding.textViewEighteen.setText(
                    binding.textViewEighteen.getContext().getString(
                        R.string.upcoming_rides_screen_tv_schedule_ride_driver_tracking_info_format,
                        Utils.getDecimalFormat().format(alarm)
                    )
                )
            } else {
                binding.textViewEighteen.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Declared inner so it can use the adapter's context for the dp conversion and the call
     * intent.
     */
    inner class ViewHolderFixed(private val binding: ListItemUpcomingRideShuttleBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(upcomingRide: UpcomingRide) {
            binding.setRide(upcomingRide)
            binding.executePendingBindings()
            // An exception while loading the image or setting visibility is only printed. The call
            // button below is still wired either way.
            try {
                val image = upcomingRide.getDriverImage()
                // The driver image is loaded only when it is not the empty string, and then as a
                // 52 dp square, centre-cropped, made circular, with a placeholder shown while it
                // loads.
                if (!"".equals(image, ignoreCase = true)) {
                    val size = Utils.dpToPx(context, 52f)
                    Picasso.with(binding.driverImage.context)
                        .load(upcomingRide.getDriverImage())
                        .transform(CircleTransform())
                        .placeholder(R.drawable.ic_contact_placeholder)
                        .resize(size, size)
                        .centerCrop()
                        .into(binding.driverImage)
                }
                val driverName = upcomingRide.getDriverName()
                // The driver details stay visible if either the driver name or the vehicle name is
                // non-empty. With a null name and a vehicle name of "X", the group is shown, and
                // it is hidden only when both are null or empty.
                if (driverName == null || driverName.length == 0) {
                    val driverVehicleName = upcomingRide.getDriverVehicleName()
                    if (driverVehicleName == null || driverVehicleName.length == 0) {
                        binding.driverDetailsGroup.setVisibility(View.GONE)
                    } else {
                        binding.driverDetailsGroup.setVisibility(View.VISIBLE)
                    }
                } else {
                    binding.driverDetailsGroup.setVisibility(View.VISIBLE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Dials the number held by the ride bound at this moment, with the adapter's context
            // cast to Activity.
            binding.callImage.setOnClickListener {
                Utils.openCallIntent(
                    context as Activity?,
                    upcomingRide.getDriverNumber()
                )
            }
        }
    }

    /**
     * Receives the shuttle row's view-details and modify actions, each called with the ride at the
     * tapped position.
     */
    interface OnClickFixed {
        fun onViewDetails(ride: UpcomingRide)
        fun onModifyRide(ride: UpcomingRide)
    }

    /**
     * Receives the regular row's modify action.
     */
    interface UpcomingRidesAdapterMenuCallback {
        fun onModifyMenuSelected(ride: UpcomingRide)
    }

    companion object {
        /**
         * These two values are the view types returned by getItemViewType, and onCreateViewHolder
         * switches on them to pick a layout.
         */
        private const val regularViewType = 2
        private const val shuttleViewType = 8
    }
}
