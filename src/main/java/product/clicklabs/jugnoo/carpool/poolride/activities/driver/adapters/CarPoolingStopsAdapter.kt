/*
 * Renders the stops of a car-pool ride as a vertical timeline in a RecyclerView and reports taps
 * on a stop's picture or feedback button through Callback. onBindViewHolder picks one of five bind
 * functions from each item's passengerCount and isSelected, then sets the dotted connector lines
 * from the row's position in the list. Clicks travel from MyViewHolder into the adapter as the
 * ItemListener. The adapter then turns the tapped row back into a list index and passes the
 * matching PickupDropInfo on. Every bind function resets the visibility of the views it uses,
 * because recycled holders keep whatever the previous row left behind.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.mimevo.adapters.ItemListener
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso

import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.PickupDropInfo
import product.clicklabs.jugnoo.utils.CarPoolingStatusUtils
import product.clicklabs.jugnoo.utils.CustomerCarPoolStatus
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class CarPoolingStopsAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val callback: Callback,
    private val pickupDropInfo: MutableList<PickupDropInfo>,
    private val isDriver: Boolean
) :
    RecyclerView.Adapter<CarPoolingStopsAdapter.MyViewHolder>(),
    ItemListener {

    /**
     * Caches the row's views and forwards taps on the profile picture and the feedback text to the
     * ItemListener. It also passes the row's root view, so the listener can work out which list
     * position was tapped.
     */
    class MyViewHolder(itemView: View, itemListener: ItemListener) :
        RecyclerView.ViewHolder(itemView) {
        val nameView: AppCompatTextView = itemView.findViewById(R.id.tvName)
        val addressView: AppCompatTextView = itemView.findViewById(R.id.tvAddress)
        val dateTimeView: AppCompatTextView = itemView.findViewById(R.id.tvDateTime)
        private val callView: AppCompatImageView = itemView.findViewById(R.id.ivCall)
        val startEndView: AppCompatImageView = itemView.findViewById(R.id.ivStartEnd)
        val dottedLineUpperView: AppCompatImageView =
            itemView.findViewById(R.id.ivDottedLineUpper)
        val dottedLineBottomView: AppCompatImageView =
            itemView.findViewById(R.id.ivDottedLineBottom)
        val profilePicView: AppCompatImageView = itemView.findViewById(R.id.ivUserProfilePic)
        val userImageGroup: Group = itemView.findViewById(R.id.groupUserImage)
        public val addFeedbackView: TextView = itemView.findViewById(R.id.tvAddFeedback)

        init {
            profilePicView.setOnClickListener {
                itemListener.onClickItem(
                    profilePicView,
                    itemView
                )
            }
            addFeedbackView.setOnClickListener {
                itemListener.onClickItem(
                    addFeedbackView,
                    itemView
                )
            }
        }
    }

    /**
     * Set once in init and used by onCreateViewHolder, so the non-null assertion there always
     * holds.
     */
    private var inflater: LayoutInflater? = null

    init {
        inflater = LayoutInflater.from(context)
    }

    /**
     * Finds the tapped row's index from its root view, then sends the matching stop to the
     * callback according to which child view was clicked. NO_POSITION comes back for a view that
     * is no longer bound to an adapter position, and such clicks are dropped so the list is never
     * indexed with -1.
     */
    override fun onClickItem(viewClicked: View, parentView: View) {
        val position = recyclerView.getChildAdapterPosition(parentView)

        if (position != RecyclerView.NO_POSITION) {
            when (viewClicked.id) {
                R.id.ivUserProfilePic -> {
                    callback.onStopClick(pickupDropInfo[position])
                }
                R.id.tvAddFeedback -> {
                    callback.onFeedbackClick(pickupDropInfo[position], isDriver)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        // passengerCount is checked before isSelected and picks the row kind: 1 is a start row, 2
        // an end row and 3 a fellow-passenger row. Any other count gives a pickup row when
        // isSelected is true and a drop row otherwise.
        if (pickupDropInfo[position].passengerCount == 1) {
            bindStartRow(holder, position)
        } else if (pickupDropInfo[position].passengerCount == 2) {
            bindEndRow(holder, position)
        } else if (pickupDropInfo[position].passengerCount == 3) {
            bindFellowPassengerRow(holder, position)
        } else if (pickupDropInfo[position].isSelected) {
            bindPickupRow(holder, position)
        } else {
            bindDropRow(holder, position)
        }


        // The first row shows only the lower connector and the last row only the upper one, so the
        // line joins neighbouring stops without sticking out past the ends. In a one-item list the
        // position-0 branch wins, leaving only the lower line visible.
        if (position == 0) {
            holder.dottedLineBottomView.visibility = View.VISIBLE
            holder.dottedLineUpperView.visibility = View.GONE
        } else if (position == pickupDropInfo.size - 1) {
            holder.dottedLineBottomView.visibility = View.GONE
            holder.dottedLineUpperView.visibility = View.VISIBLE
        } else {
            holder.dottedLineBottomView.visibility = View.VISIBLE
            holder.dottedLineUpperView.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val itemView: View =
            inflater!!.inflate(R.layout.item_view_car_pooling_ride_summary, parent, false)
        return MyViewHolder(itemView, this)
    }

    /**
     * Fills the ride's starting point with its address and its time, converted from UTC to local
     * before formatting. The name line is hidden for this row.
     */
    private fun bindStartRow(
        holder: MyViewHolder,
        position: Int
    ) {
        holder.nameView.visibility = View.GONE
        holder.dateTimeView.visibility = View.VISIBLE
        holder.addressView.visibility = View.VISIBLE
        // The passenger picture group is shown only to a non-driver, and only when seatCount is 0,
        // 1 or 4. For the driver it stays hidden.
        if (
            !isDriver &&
            ((pickupDropInfo[position].seatCount == 0)
                    || (pickupDropInfo[position].seatCount == 1)
                    || (pickupDropInfo[position].seatCount == 4))
        ) {
            holder.userImageGroup.visibility = View.VISIBLE
        } else {
            holder.userImageGroup.visibility = View.GONE
        }
        holder.addressView.text = pickupDropInfo[position].address
        holder.dateTimeView.text = DateOperations.formatDateTime(
            DateOperations.utcToLocal(
                pickupDropInfo[position].dateTime
            )
        )
        holder.startEndView.setImageResource(R.drawable.ic_car_pooling_start)
        // A blank image URL falls back to the default user icon, so a recycled holder never keeps
        // another row's picture.
        if (pickupDropInfo[position].image.isNotEmpty()) {
            Picasso.with(holder.itemView.context).load(pickupDropInfo[position].image)
                .transform(CircleTransform()).into(holder.profilePicView)
        } else {
            holder.profilePicView.setImageResource(R.drawable.icon_user)
        }

        // Start rows never offer feedback, and this clears a button a previous row may have left
        // visible.
        holder.addFeedbackView.visibility = View.GONE
    }

    /**
     * Fills a pickup stop for a passenger. The picture group appears only when the driver is
     * viewing and seatCount equals the accepted, requested or started status type.
     */
    private fun bindPickupRow(
        holder: MyViewHolder,
        position: Int
    ) {
        holder.dateTimeView.visibility = View.GONE
        holder.nameView.visibility = View.VISIBLE
        holder.addressView.visibility = View.VISIBLE
        if (isDriver && (
                    pickupDropInfo[position].seatCount == CustomerCarPoolStatus.ACCEPTED.type ||
                            pickupDropInfo[position].seatCount == CustomerCarPoolStatus.REQUESTED.type ||
                            pickupDropInfo[position].seatCount == CustomerCarPoolStatus.STARTED.type
                    )
        ) {
            holder.userImageGroup.visibility = View.VISIBLE
        } else {
            holder.userImageGroup.visibility = View.GONE
        }
        // Builds "<pickup label> <name> (<status text>)", where the status text comes from
        // CarPoolingStatusUtils using the same seatCount value.
        holder.nameView.text =
            context.getString(R.string.carpool_screen_tv_pickup) + " " + pickupDropInfo[position].name + " (${
                CarPoolingStatusUtils.getEngagementStatus(pickupDropInfo[position].seatCount, context)
            })"
        holder.nameView.typeface = Fonts.primaryTypeface(context)
        holder.addressView.text = pickupDropInfo[position].address
        holder.startEndView.setImageResource(R.drawable.ic_car_pooling_pickup_location)
        if (pickupDropInfo[position].image.isNotEmpty()) {
            Picasso.with(holder.itemView.context).load(pickupDropInfo[position].image)
                .transform(CircleTransform()).into(holder.profilePicView)
        } else {
            holder.profilePicView.setImageResource(R.drawable.icon_user)
        }

        // Pickup rows never offer feedback.
        holder.addFeedbackView.visibility = View.GONE
    }

    /**
     * Fills a drop stop, using the secondary typeface and no passenger picture. The feedback
     * button appears only after that passenger's ride has ended.
     */
    private fun bindDropRow(
        holder: MyViewHolder,
        position: Int
    ) {
        holder.dateTimeView.visibility = View.GONE
        holder.nameView.visibility = View.VISIBLE
        holder.addressView.visibility = View.VISIBLE
        holder.userImageGroup.visibility = View.GONE
        holder.nameView.text =
            context.getString(R.string.carpool_screen_tv_drop) + " " + pickupDropInfo[position].name
        holder.nameView.typeface = Fonts.secondaryTypeface(context)
        holder.addressView.text = pickupDropInfo[position].address
        holder.startEndView.setImageResource(R.drawable.ic_car_pooling_drop_location)

        // Once the status is ENDED, a positive fare disables the button and shows the "you rated"
        // text followed by the fare. For example, fare 4.0 gives "<you rated> 4.0". A fare of 0.0
        // or less leaves the button enabled with the add-feedback prompt.
        if (pickupDropInfo[position].seatCount == CustomerCarPoolStatus.ENDED.type) {
            holder.addFeedbackView.visibility = View.VISIBLE
            if (pickupDropInfo[position].fare > 0.0) {
                holder.addFeedbackView.setEnabled(false);
                holder.addFeedbackView.text =
                    context.getString(R.string.carpool_screen_tv_you_rated) + " " + pickupDropInfo[position].fare
            } else {
                holder.addFeedbackView.setEnabled(true);
                holder.addFeedbackView.text =
                    context.getString(R.string.carpool_ride_summary_screen_tv_add_a_feedback)
            }
        } else {
            holder.addFeedbackView.visibility = View.GONE
        }
    }

    /**
     * Fills a fellow-passenger row with only a labelled name and the users icon. Unlike drop and
     * end rows, its feedback button is shown whatever the status, using the same rated or
     * not-rated rule based on fare.
     */
    private fun bindFellowPassengerRow(
        holder: MyViewHolder,
        position: Int
    ) {
        holder.dateTimeView.visibility = View.GONE
        holder.nameView.visibility = View.VISIBLE
        holder.addressView.visibility = View.GONE
        holder.userImageGroup.visibility = View.GONE
        holder.nameView.text =
            context.getString(R.string.carpool_screen_tv_fellow_passenger) + ": " + pickupDropInfo[position].name
        holder.nameView.typeface = Fonts.primaryTypeface(context)
        holder.startEndView.setImageResource(R.drawable.ic_users)

        holder.addFeedbackView.visibility = View.VISIBLE
        if (pickupDropInfo[position].fare > 0.0) {
            holder.addFeedbackView.setEnabled(false);
            holder.addFeedbackView.text =
                context.getString(R.string.carpool_screen_tv_you_rated) + " " + pickupDropInfo[position].fare
        } else {
            holder.addFeedbackView.setEnabled(true);
            holder.addFeedbackView.text =
                context.getString(R.string.carpool_ride_summary_screen_tv_add_a_feedback)
        }
    }

    /**
     * Fills the ride's end point with its address only. A driver never sees feedback here, while a
     * non-driver gets the same ENDED and fare rule as a drop row.
     */
    private fun bindEndRow(
        holder: MyViewHolder,
        position: Int
    ) {
        holder.nameView.visibility = View.GONE
        holder.dateTimeView.visibility = View.GONE
        holder.addressView.visibility = View.VISIBLE
        holder.userImageGroup.visibility = View.GONE
        holder.addressView.text = pickupDropInfo[position].address
        holder.startEndView.setImageResource(R.drawable.ic_car_pooling_end)

        if (isDriver) {
            holder.addFeedbackView.visibility = View.GONE
        } else {
            if (pickupDropInfo[position].seatCount == CustomerCarPoolStatus.ENDED.type) {
                holder.addFeedbackView.visibility = View.VISIBLE
                if (pickupDropInfo[position].fare > 0.0) {
                    holder.addFeedbackView.setEnabled(false);
                    holder.addFeedbackView.text =
                        context.getString(R.string.carpool_screen_tv_you_rated) + " " + pickupDropInfo[position].fare
                } else {
                    holder.addFeedbackView.setEnabled(true);
                    holder.addFeedbackView.text =
                        context.getString(R.string.carpool_ride_summary_screen_tv_add_a_feedback)
                }
            } else {
                holder.addFeedbackView.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return pickupDropInfo.size
    }

    /**
     * onFeedbackClick receives the adapter's isDriver flag as its second argument.
     */
    interface Callback {
        fun onStopClick(activeRequest: PickupDropInfo)
        fun onFeedbackClick(activeRequest: PickupDropInfo, isFeedbackOnly: Boolean)
    }

}
