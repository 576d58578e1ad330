/*
 * Turns a mixed list of ride, order, job and shuttle history records into RecyclerView rows of
 * four kinds: a plain summary row, a scheduled-service card, a shuttle upcoming-ride card and a
 * trailing "show more" footer. getItemViewType sorts each position by ride type, product type and
 * the upcoming flag. onCreateViewHolder inflates the layout for that kind, and onBindViewHolder
 * fills it and wires its clicks. Those clicks either go out through the Callback interface or open
 * popup menus and a make-and-model dialog inside the adapter. Adapter positions map one-to-one
 * onto historyData indices, and the footer sits at the index equal to the list size.
 */
package product.clicklabs.jugnoo.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.mimevo.pros.ui.adapters.ProsCatalogueAdapter
import com.mimevo.retrofit.model.common.IciciPaymentRequestStatus
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.Constants
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.R as MivevexR
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.databinding.ItemScheduleRideBinding
import product.clicklabs.jugnoo.databinding.ItemShuttleUpcomingRidesBinding
import product.clicklabs.jugnoo.datastructure.ProductType
import product.clicklabs.jugnoo.fixedRoute.model.ShuttleEngagementStatus
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.home.models.RideTypeValue
import product.clicklabs.jugnoo.home.models.VehicleIconSet
import product.clicklabs.jugnoo.home.models.VehicleTypeValue
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRideMakeModelDialog
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue
import product.clicklabs.jugnoo.utils.ASSL
import product.clicklabs.jugnoo.utils.CarPoolingStatusUtils
import product.clicklabs.jugnoo.utils.CustomerCarPoolStatus
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.DriverCarPoolStatus
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R
import com.mimevo.utils.Utils as SabkuchUtils

/**
 * historyData may be null, and getItemCount then reports zero rows. Every other helper
 * dereferences it with !!, so they depend on RecyclerView asking for positions only while the
 * count is above zero. displayLimit never trims the list; it only decides whether the footer slot
 * exists.
 */
class RideTransactionsAdapter(
    private val historyData: ArrayList<HistoryResponse.Datum>?,
    private val activity: Activity,
    private val itemLayoutRes: Int,
    private val callback: Callback,
    private var displayLimit: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // variables
    private val carPoolMenuHandler = CarPoolPopUpMenuHandler(activity, null, null)
    /**
     * Holds at most one open dialog. showMakeModelDialog dismisses and clears any previous
     * instance before it creates the next one, so repeated taps do not stack dialogs.
     */
    private var makeModelDialog: UpcomingRideMakeModelDialog? = null

    /**
     * The view-type codes only need to be distinct. getItemViewType can also return -1, which none
     * of these match, so onCreateViewHolder handles it in its else branch.
     */
    companion object {
        private const val TYPE_ITEM_NORMAL_SERVICE = 5
        private const val TYPE_ITEM_FIXED_ROUTE = 4
        private const val TYPE_FOOTER = 3
        private const val TYPE_ITEM_SCHEDULE_SERVICE = 6
    }

    // override methods
    override fun getItemCount(): Int {
        // The footer adds one slot only when displayLimit is larger than the list. For example,
        // with 10 records and a limit of 20 the count is 11 and position 10 is the footer. With 10
        // records and a limit of 10 the count is 10 and there is no footer. A null or empty list
        // gives 0 in either case.
        historyData?.run {
            if (isNotEmpty()) {
                return if (displayLimit > historyData!!.size)
                    historyData!!.size + 1 else historyData!!.size
            }
        }
        return 0
    }

    /**
     * The checks run in a fixed order. The footer test comes first because the later helpers index
     * historyData, and position == size would be out of range. Service and delivery records are
     * classified before feed and shuttle records. An upcoming service record becomes a schedule
     * card, an upcoming shuttle record becomes a fixed-route card, and every other match uses the
     * plain row.
     */
    override fun getItemViewType(position: Int): Int {

        if (isFooterPosition(position)) return TYPE_FOOTER
        // isServiceOrDeliveryItem indexes the list without a bounds check, so it may only run
        // after the footer test above.
        if (isServiceOrDeliveryItem(position)) {
            val datum = historyData!![position]
            return if (isUpcomingItem(datum)) TYPE_ITEM_SCHEDULE_SERVICE else TYPE_ITEM_NORMAL_SERVICE
        }
        // Feed records never get a card layout, whatever their upcoming flag says.
        if (isFeedItem(position)) return TYPE_ITEM_NORMAL_SERVICE
        if (isShuttleItem(position)) {
            val datum = historyData!![position]
            return if (isUpcomingItem(datum)) TYPE_ITEM_FIXED_ROUTE else TYPE_ITEM_NORMAL_SERVICE
        }
        // A record that matches none of the tests gets -1. onCreateViewHolder sends that code to
        // its else branch, which inflates the plain row layout.
        return -1
    }

    /**
     * The type is recomputed from the position rather than read from the holder, and each branch
     * also checks that the holder is the class it expects. Every click listener set here captures
     * the position as it was at bind time.
     */
    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        val datum = getItemAt(position)
        val itemViewType = getItemViewType(position)
        when {
            itemViewType == TYPE_ITEM_FIXED_ROUTE -> {
                // Fixed-route rows are tagged with the engagement id, not with the position as
                // plain rows are.
                viewholder.itemView.tag = getItemAt(position)?.engagementId
                (viewholder as ViewHolderFixed).bindFixedRide(datum)
                // the row itself takes no action on click
                viewholder.itemView.setOnClickListener {
                }

                // A ride in progress hides the modify action and relabels the details button as
                // tracking. The else branch restores both, because a recycled holder may still
                // show the previous ride's state.
                if (getItemAt(position)!!.isRideInProgress()) {
                    viewholder.itemView.findViewById<TextView>(MivevexR.id.tvModifyRide).visibility = View.GONE
                    viewholder.itemView.findViewById<TextView>(MivevexR.id.tvViewDetails).text =
                        activity.getString(R.string.ride_transactions_screen_tv_track_ride_text)
                } else {
                    viewholder.itemView.findViewById<TextView>(MivevexR.id.tvModifyRide).visibility = View.VISIBLE
                    viewholder.itemView.findViewById<TextView>(MivevexR.id.tvViewDetails).text = activity.getString(R.string.view_details)
                }
                // Both buttons pass the bound position on. The handlers re-read the record and
                // convert it with toUpcomingRide(true).
                viewholder.itemView.findViewById<TextView>(MivevexR.id.tvModifyRide).setOnClickListener {
                    onModifyRideClick(position, it)
                }
                viewholder.itemView.findViewById<TextView>(MivevexR.id.tvViewDetails).setOnClickListener {
                    onViewDetailsClick(position, it)
                }
            }
            // Schedule cards are tagged with the record itself. Their three buttons call handlers
            // that look the record up again by position.
            itemViewType == TYPE_ITEM_SCHEDULE_SERVICE -> {
                val datum = getItemAt(position)
                viewholder as ViewHolderSchedule
                viewholder.itemView.tag = datum
                viewholder.bindScheduledRide(datum)
                viewholder.itemView.findViewById<ImageView>(MivevexR.id.ivDeleteScheduleRide).setOnClickListener {
                    onDeleteScheduleClick(position, it)
                }

                viewholder.itemView.findViewById<TextView>(MivevexR.id.tvModify).setOnClickListener {
                    onModifyScheduleClick(position, it)
                }
                viewholder.itemView.findViewById<TextView>(MivevexR.id.tvMakeModelInfo).setOnClickListener {
                    onMakeModelInfoClick(position, it)
                }
            }
            // A plain row is filled only when the holder really is a ViewHolder and a record
            // exists. getItemAt returns null only at the footer position.
            itemViewType == TYPE_ITEM_NORMAL_SERVICE && viewholder is ViewHolder && datum != null -> {
                // onMoreClick reads this tag back as an Int to find the record, so the tag must
                // stay the position.
                viewholder.mainLayout().tag = position
                // Defaults are reset on every bind because holders are reused across product
                // types. The car-pool branch turns the overflow button back on.
                viewholder.amountView().visibility = View.VISIBLE
                viewholder.moreImage().visibility = View.GONE
                // This is the generic label. The shuttle and car-pool branches below overwrite it.
                viewholder.productTypeView().text = datum.getProductTypeText()
                // The branches are tried in order: shuttle ride type, then the AUTO, CAR_POOL,
                // order-style, PROS and FEED product types. A record with the shuttle ride type
                // never reaches the product checks. A record matching none of them keeps only the
                // defaults set above.
                if (datum.rideType != null && datum.rideType != null && datum.rideType == RideTypeValue.SHUTTLE.getkOrdinal()) {
                    viewholder.productTypeView().text = datum.getTitle()
                    viewholder.productTypeImage().setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.theme_color
                        )
                    )
                    // An engagement id of 0 hides the id view. Any other value is shown with a
                    // leading "#", for example 812 becomes "#812".
                    if (datum.engagementId != 0) viewholder.itemView.findViewById<TextView>(MivevexR.id.tvEngID).text =
                        "#" + datum.engagementId
                    else viewholder.itemView.findViewById<TextView>(MivevexR.id.tvEngID).visibility = View.GONE
                    viewholder.productTypeImage().setImageResource(R.drawable.ic_history_shuttle)
                    viewholder.fromView().text = datum.pickupStopName
                    viewholder.toView().text = datum.dropStopName
                    viewholder.detailsView().text = DateOperations.formatDateTime(DateOperations.utcToLocal(datum.getDate()))
                    // A cancelled shuttle ride always shows an amount. That amount is either the
                    // cancellation charge, for example 25.0 formatted with the stored currency
                    // symbol, or a formatted zero.
                    if (datum.isCancelledRide == 1) {
                        viewholder.idLabelView().setText(R.string.ride_transactions_screen_tv_id_colon)
                        viewholder.idValueView().text = datum.engagementId.toString()
                        viewholder.statusView().setText(R.string.ride_transactions_screen_tv_ride_cancelled)
                        viewholder.statusView().setTextColor(viewholder.itemView.context.resources.getColor(R.color.red))
                        if (datum.getCancellationCharges() != 0.0) {
                            viewholder.amountView().text = Utils.formatCurrencyText(
                                Data.autoData.getCurrencySymbol(),
                                "" + datum.getCancellationCharges()
                            )
                            viewholder.amountView().visibility = View.VISIBLE
                        } else {
                            viewholder.amountView().text = Utils.formatCurrencyText(Data.autoData.getCurrencySymbol(), "0")
                            viewholder.amountView().visibility = View.VISIBLE
                        }
                    } else {
                        viewholder.idLabelView().setText(R.string.ride_transactions_screen_tv_id_colon)
                        viewholder.idValueView().text = datum.engagementId.toString()
                        // Non-cancelled rides start with the amount hidden. It becomes visible
                        // below only when there is a non-zero fare.
                        viewholder.amountView().visibility = View.GONE
                        // A status of 0 together with engagement id 0 means the request never
                        // turned into a ride, so it is labelled expired. Any status other than
                        // STARTED is labelled completed at this point.
                        if (datum.status == ShuttleEngagementStatus.STARTED.type) {
                            viewholder.statusView().setText(R.string.ride_transactions_screen_tv_started)
                        } else if (datum.status == 0 && datum.engagementId == 0) {
                            viewholder.statusView().setText(R.string.ride_transactions_screen_tv_request_expired)
                        } else {
                            viewholder.statusView().setText(R.string.ride_transactions_screen_tv_ride_compeleted)
                        }
                        // Expired requests use a fixed colour. Otherwise the server's colour
                        // string is parsed, and Color.parseColor throws on a null or malformed
                        // string, which sends the row to the record's colour resource instead.
                        try {
                            if (datum.status == 0 && datum.engagementId == 0) {
                                viewholder.statusView().setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.red_status
                                    )
                                )
                            } else {
                                viewholder.statusView().setTextColor(
                                    Color.parseColor(
                                        datum.getStatusColor()
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            viewholder.statusView().setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    datum.getStatusColorRes()
                                )
                            )
                        }
                        // A zero fare leaves the text empty and the view still hidden from the
                        // step above.
                        if (datum.amount != 0.0) {
                            viewholder.amountView().text = Utils.formatCurrencyText(
                                Data.autoData.getCurrencySymbol(),
                                "" + datum.amount
                            )
                            viewholder.amountView().visibility = View.VISIBLE
                        } else {
                            viewholder.amountView().text = ""
                        }
                        // For the three cancel and reject statuses, this step runs after the text
                        // and colour logic above and so overrides it. It shows the record's own
                        // shuttle status text in red and a zero amount, and leaves the amount's
                        // visibility as already set.
                        if (datum.status == ShuttleEngagementStatus.CANCELLED_BY_USER.type || datum.status == ShuttleEngagementStatus.REJECTED_BY_DRIVER.type || datum.status == ShuttleEngagementStatus.CANCELLED_BY_ADMIN.type) {
                            viewholder.statusView().text = datum.getShuttleStatusText()
                            viewholder.statusView().setTextColor(viewholder.itemView.context.resources.getColor(R.color.red))
                            viewholder.amountView().text =
                                Utils.formatCurrencyText(Data.autoData.getCurrencySymbol(), "0")
                        }
                    }
                } else if (datum.productType != null && datum.productType != null && datum.productType == ProductType.AUTO.getOrdinal()) {
                    // AUTO rides show the id both as "#id" and in the labelled id field.
                    viewholder.itemView.findViewById<TextView>(MivevexR.id.tvEngID).text =
                        "#" + datum.engagementId
                    viewholder.idLabelView().setText(R.string.ride_transactions_screen_tv_id_colon)
                    viewholder.idValueView().text = datum.engagementId.toString()
                    viewholder.fromView().text = datum.fromAddress
                    viewholder.toView().text = datum.toAddress
                    viewholder.amountView().text =
                        Utils.formatCurrency(datum.currency, datum.amount)
                    // The fare shows unless the stored preference is set to something other than
                    // 1. A missing preference counts as 1.
                    viewholder.amountView().visibility =
                        if (Prefs.with(activity)
                                .getInt("show_fare_in_ride_history", 1) == 1
                        ) View.VISIBLE else View.GONE
                    viewholder.detailsView().text =
                        DateOperations.formatDateTime(DateOperations.utcToLocal(datum.getDate()))
                    // The !! on vehicleType and rideType throws when either is null. That
                    // exception, or any exception from icon resolution or loading, drops to the
                    // catch, which loads the icon URL directly with the autos drawable as
                    // placeholder and error image.
                    try {
                        val vehicleType = datum.vehicleType!!
                        val serviceType = datum.rideType!!
                        val iconRes = getVehicleIconRes(vehicleType, serviceType, datum.iconSet)
                        HomeUtil.loadVehicleImage(
                            activity,
                            viewholder.productTypeImage(),
                            datum.getVehicleIconUrl(),
                            iconRes,
                            false,
                            viewholder.imageCallback()
                        )
                    } catch (e: Exception) {
                        Picasso.with(activity).load(datum.getVehicleIconUrl())
                            .placeholder(R.drawable.autos_ride_txn_icon)
                            .error(R.drawable.autos_ride_txn_icon)
                            .into(viewholder.productTypeImage())
                        e.printStackTrace()
                    }
                    // A value of 0 means not cancelled. In both cases a non-null autosStatus lets
                    // the server's status text replace the default label. An unparseable server
                    // colour falls back to blue here and to red in the cancelled branch.
                    if (datum.isCancelledRide == 0) {
                        if (datum.autosStatus == null) {
                            viewholder.statusView().setText(R.string.ride_transactions_screen_tv_ride_compeleted)
                        } else {
                            viewholder.statusView().text = datum.autosStatusText
                        }
                        try {
                            viewholder.statusView().setTextColor(
                                Color.parseColor(
                                    datum.autosStatusColor
                                )
                            )
                        } catch (e: Exception) {
                            viewholder.statusView().setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.text_color_blue
                                )
                            )
                        }
                        // The destination line is shown again explicitly, because the PROS branch
                        // and self-pickup orders hide it on holders that may be reused here.
                        viewholder.toView().visibility = View.VISIBLE
                        viewholder.dottedImage().visibility = View.VISIBLE
                        viewholder.endImage().visibility = View.VISIBLE
                    } else {
                        if (datum.autosStatus == null) {
                            viewholder.statusView().setText(R.string.ride_transactions_screen_tv_ride_cancelled)
                        } else {
                            viewholder.statusView().text = datum.autosStatusText
                        }
                        try {
                            viewholder.statusView().setTextColor(
                                Color.parseColor(
                                    datum.autosStatusColor
                                )
                            )
                        } catch (e: Exception) {
                            viewholder.statusView().setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.text_color_red
                                )
                            )
                        }
                        viewholder.toView().visibility = View.VISIBLE
                        viewholder.dottedImage().visibility = View.VISIBLE
                        viewholder.endImage().visibility = View.VISIBLE
                    }
                } else if (datum.productType != null && datum.productType == ProductType.CAR_POOL.getOrdinal()) {
                    viewholder.fromView().text = datum.fromAddress
                    viewholder.toView().text = datum.toAddress
                    viewholder.moreImage().visibility = View.VISIBLE
                    viewholder.amountView().text =
                        Utils.formatCurrency(datum.currency, datum.amount)
                    viewholder.amountView().visibility =
                        if (Prefs.with(activity)
                                .getInt("show_fare_in_ride_history", 1) == 1
                        ) View.VISIBLE else View.GONE
                    // Tinting with a transparent colour leaves the car-pool icon in its own
                    // colours, even on a holder an earlier bind tinted with the theme colour.
                    viewholder.productTypeImage().setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.transparent
                        )
                    )
                    viewholder.productTypeImage().setImageResource(if (datum.getIsDriver() == 1) R.drawable.ic_car_pooling_driver else R.drawable.ic_car_pooling_customer)
                    // A driver record shows the pool request id and the ride status text. It turns
                    // red only for the driver CANCELLED status, and its button opens the driver
                    // menu with reschedule and repeat options.
                    if (datum.getIsDriver() == 1) {
                        viewholder.idLabelView().setText(R.string.ride_transactions_screen_tv_id_colon)
                        viewholder.idValueView().text = datum.getPoolRequestId().toString()
                        viewholder.statusView().text =
                            CarPoolingStatusUtils.getRideStatus(datum.status, activity)
                        viewholder.statusView().setTextColor(
                            ContextCompat.getColor(
                                activity,
                                if (datum.status == DriverCarPoolStatus.CANCELLED.type) R.color.text_color_red else R.color.text_color_blue
                            )
                        )
                        viewholder.moreImage().setOnClickListener {
                            onScheduleMenuClick(
                                viewholder, datum, it
                            )
                        }
                    } else {
                        viewholder.idLabelView().setText(R.string.ride_transactions_screen_tv_id_colon)
                        viewholder.idValueView().text = datum.getPoolRequestId().toString()
                        // A customer record uses the engagement status wording. It is red for
                        // rejected, cancelled or unlinked, and blue otherwise.
                        viewholder.statusView().text =
                            CarPoolingStatusUtils.getEngagementStatus(datum.status, activity)
                        viewholder.statusView().setTextColor(
                            ContextCompat.getColor(
                                activity, if ((datum.status == CustomerCarPoolStatus.REJECTED.type)
                                    || (datum.status == CustomerCarPoolStatus.CANCELLED.type)
                                    || (datum.status == CustomerCarPoolStatus.UNLINKED.type)
                                )
                                    R.color.text_color_red
                                else R.color.text_color_blue
                            )
                        )

                        // These statuses are compared by enum ordinal, not by the type codes used
                        // for the colour above. A match hides the overflow button on this bind.
                        if (datum.status == CustomerCarPoolStatus.CANCELLED.ordinal ||
                            datum.status == CustomerCarPoolStatus.STARTED.ordinal ||
                            datum.status == CustomerCarPoolStatus.ENDED.ordinal ||
                            datum.status == CustomerCarPoolStatus.REJECTED.ordinal ||
                            datum.status == CustomerCarPoolStatus.UNLINKED.ordinal
                        ) {
                            viewholder.moreImage().visibility = View.GONE
                        }
                        viewholder.moreImage().setOnClickListener {
                            onCarPoolMenuClick(
                                viewholder, datum, it
                            )
                        }
                    }
                    // Car-pool rows show the scheduled time rather than the record date.
                    viewholder.detailsView().text =
                        DateOperations.formatDateTime(DateOperations.utcToLocal(datum.getScheduleTime()))
                    viewholder.productTypeView()
                        .text = activity.resources.getString(R.string.ride_transactions_screen_tv_car_pool)
                } else if (datum.productType != null && (datum.productType == ProductType.FRESH.getOrdinal() ||
                            datum.productType == ProductType.MEALS.getOrdinal() ||
                            datum.productType == ProductType.GROCERY.getOrdinal()
                            || datum.productType == ProductType.MENUS.getOrdinal() ||
                            datum.productType == ProductType.DELIVERY_CUSTOMER.getOrdinal() ||
                            datum.productType == ProductType.PAY.getOrdinal())
                ) {
                    // Order-style products show the order status text and the order id. An
                    // unparseable status colour falls back to blue.
                    viewholder.statusView().text = datum.orderStatus
                    viewholder.engIdView().text = "#" + datum.orderId
                    try {
                        viewholder.statusView().setTextColor(
                            Color.parseColor(
                                datum.getStatusColor()
                            )
                        )
                    } catch (e: Exception) {
                        viewholder.statusView().setTextColor(activity.resources.getColor(R.color.text_color_blue))
                    }
                    viewholder.idLabelView().setText(R.string.ride_transactions_screen_tv_id_colon)
                    viewholder.idValueView().text = datum.orderId.toString()
                    // Menu and delivery orders show their order time. The other order types show
                    // "<expectedDeliveryDate>, <start> - <end>", built from the delivery window's
                    // start and end times.
                    if (datum.productType != null && ((datum.productType != null && datum.productType == ProductType.MENUS.getOrdinal()) ||
                                (datum.productType != null && datum.productType == ProductType.DELIVERY_CUSTOMER.getOrdinal()))) {
                        viewholder.detailsView().text =
                            DateOperations.formatDateTime(DateOperations.utcToLocal(datum.orderTime))
                    } else {
                        viewholder.detailsView().text =
                            datum.expectedDeliveryDate + ", " + DateOperations.formatTime(
                                datum.startTime,
                                false
                            ) + " - " + DateOperations.formatTime(
                                datum.endTime,
                                false
                            )
                    }
                    // The amount comes from the order amount with its currency code and symbol,
                    // not from the ride amount field.
                    viewholder.amountView().text = SabkuchUtils.formatCurrency(
                        datum.orderAmount,
                        datum.currencyCode,
                        datum.currency
                    )
                    viewholder.productTypeImage().setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.theme_color
                        )
                    )
                    // FRESH and GROCERY share one icon. A product type outside these six keeps
                    // whatever image the holder already had.
                    when (datum.productType) {
                        ProductType.FRESH.getOrdinal() -> viewholder.productTypeImage().setImageResource(R.drawable.ic_groceries_new_vector)
                        ProductType.MEALS.getOrdinal() -> viewholder.productTypeImage().setImageResource(R.drawable.ic_history_meal)
                        ProductType.GROCERY.getOrdinal() -> viewholder.productTypeImage().setImageResource(R.drawable.ic_groceries_new_vector)
                        ProductType.MENUS.getOrdinal() -> viewholder.productTypeImage().setImageResource(R.drawable.ic_history_menu)
                        ProductType.DELIVERY_CUSTOMER.getOrdinal() -> viewholder.productTypeImage().setImageResource(R.drawable.delivery_order_txn_icon)
                        ProductType.PAY.getOrdinal() -> viewholder.productTypeImage().setImageResource(R.drawable.ic_pay_grey)
                    }
                    // A self-pickup order has no destination, so the to-address, dotted connector
                    // and end marker are all hidden. Delivered orders show them again, because the
                    // holder may come from a self-pickup bind.
                    if (!datum.getCustomParams().isSelfPickup()) {

                        viewholder.toView().visibility = View.VISIBLE
                        viewholder.dottedImage().visibility = View.VISIBLE
                        viewholder.endImage().visibility = View.VISIBLE
                        // For menu and delivery orders the origin line is the restaurant name and
                        // address. Other orders use the plain from-address.
                        if ((datum.productType != null && datum.productType == ProductType.MENUS.getOrdinal()) || (datum.productType != null && datum.productType == ProductType.DELIVERY_CUSTOMER.getOrdinal())) {
                            viewholder.fromView().text = datum.restaurantName + ", " + datum.restaurantAddress
                        } else {
                            viewholder.fromView().text = datum.fromAddress
                        }
                        viewholder.toView().text = datum.deliveryAddress
                    } else {
                        viewholder.fromView().setText(activity.resources.getString(R.string.ride_transactions_screen_tv_self_pickup))

                        viewholder.toView().visibility = View.GONE
                        viewholder.dottedImage().visibility = View.GONE
                        viewholder.endImage().visibility = View.GONE
                    }


                    IciciPaymentRequestStatus.parseOrderStatus((datum.productType != null && datum.productType == ProductType.MENUS.getOrdinal()), datum.getPaymentStatus()!!, false)
                } else if (datum.productType != null && datum.productType == ProductType.PROS.getOrdinal()) {
                    // The second element of the pair from ProsCatalogueAdapter.getStatusPair is
                    // the display text for the job status.
                    viewholder.statusView().text =
                        ProsCatalogueAdapter.getStatusPair(
                            activity,
                            datum.jobStatus
                        ).second
                    try {
                        viewholder.statusView().setTextColor(
                            Color.parseColor(
                                datum.getStatusColor()
                            )
                        )
                    } catch (e: Exception) {
                        viewholder.statusView().setTextColor(
                            ContextCompat.getColor(
                                activity,
                                datum.getJobStatusColor()
                            )
                        )
                    }

                    viewholder.idLabelView().setText(R.string.ride_transactions_screen_tv_id_colon)
                    viewholder.idValueView().text = datum.jobId.toString()
                    viewholder.fromView().text = datum.getJobTitle()
                    // The first element of this pair is the time text joined to the date, and the
                    // second is the amount string. An empty or null amount shows "-" instead of a
                    // formatted currency.
                    val newDateAndTime =
                        datum.getJobTimeAndAmount()
                    viewholder.detailsView().text =
                        DateOperations.formatDate(
                            datum.getJobDate()
                        ) + ", " + newDateAndTime.first
                    viewholder.amountView().text = if (newDateAndTime.second.isNullOrEmpty()) "-" else Utils.formatCurrencyText(
                        datum.currency,
                        newDateAndTime.second
                    )
                    viewholder.productTypeImage().setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.theme_color
                        )
                    )
                    viewholder.productTypeImage().setImageResource(R.drawable.ic_history_pros)
                    // Jobs have only a title line, so the route views are hidden.
                    viewholder.toView().visibility = View.GONE
                    viewholder.dottedImage().visibility = View.GONE
                    viewholder.endImage().visibility = View.GONE
                } else if (datum.productType != null && datum.productType == ProductType.FEED.getOrdinal()) {
                    // Feed rows show the order id and status like order rows, with green as the
                    // colour fallback. Their amount comes from the ride amount field.
                    viewholder.engIdView().text = "#" + datum.orderId
                    viewholder.statusView().text = datum.orderStatus
                    try {
                        viewholder.statusView().setTextColor(
                            Color.parseColor(
                                datum.getStatusColor()
                            )
                        )
                    } catch (e: Exception) {
                        viewholder.statusView().setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.green_status
                            )
                        )
                    }

                    viewholder.idLabelView().setText(R.string.ride_transactions_screen_tv_id_colon)
                    viewholder.idValueView().text = datum.orderId.toString()
                    viewholder.fromView().text = datum.fromAddress
                    viewholder.toView().text = datum.toAddress
                    viewholder.detailsView().text =
                        DateOperations.formatDateTime(DateOperations.utcToLocal(datum.getDate()))
                    viewholder.amountView().text = (SabkuchUtils.formatCurrency(
                        datum.amount,
                        datum.currencyCode,
                        datum.currency
                    ))
                    viewholder.productTypeImage().setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.theme_color
                        )
                    )
                    // A user flag chooses between the two feed icons.
                    viewholder.productTypeImage().setImageResource(if (!Data.userData.isDeliveryIconEnabled()) R.drawable.ic_anywhere_fab else R.drawable.delivery_order_txn_icon)

                    viewholder.toView().visibility = View.VISIBLE
                    viewholder.dottedImage().visibility = View.VISIBLE
                    viewholder.endImage().visibility = View.VISIBLE
                }

                // The whole row's click goes through the position tag set at the start of this
                // branch.
                viewholder.mainLayout().setOnClickListener {
                    onMoreClick(it)
                }
            }
            // The footer needs only its click. Its text and font are set once when the holder is
            // created.
            viewholder is ViewFooterHolder -> {
                viewholder.showMoreLayout().setOnClickListener {
                    onShowMoreClick(it)
                }
            }
        }
    }

    /**
     * Schedule and fixed-route cards use data-binding layouts. The plain row and the fallback both
     * inflate the layout resource the caller passed in. The footer uses its own layout and is the
     * only kind not passed through ASSL.scaleView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {

            TYPE_ITEM_SCHEDULE_SERVICE -> {
                val binding  = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_schedule_ride,
                    parent,
                    false
                )
                // The cast holds because DataBindingUtil returns the binding class generated for
                // item_schedule_ride.
                ViewHolderSchedule(binding as ItemScheduleRideBinding, activity)
            }

            TYPE_ITEM_NORMAL_SERVICE -> {
                val view = LayoutInflater.from(parent.context).inflate(itemLayoutRes, parent, false)
                // The row's layout params are replaced with full width and wrap-content height
                // before scaling, whatever the inflated root declared.
                view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                ASSL.scaleView(view)
                ViewHolder(view, activity)
            }
            TYPE_FOOTER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.list_item_show_more, parent, false)
                ViewFooterHolder(view, activity)
            }
            TYPE_ITEM_FIXED_ROUTE -> {
                val binding  = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_shuttle_upcoming_rides,
                    parent,
                    false
                )
                // The fixed-route holder is inner, so it reaches the adapter's activity and
                // callback without being handed them.
                ViewHolderFixed(binding as ItemShuttleUpcomingRidesBinding)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(itemLayoutRes, parent, false)
                view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                ASSL.scaleView(view)
                ViewHolder(view, activity)
            }
        }
        return viewHolder
    }

    /**
     * A non-empty icon name always wins and is resolved through HomeUtil.getVehicleIconSet.
     * Otherwise the vehicle type picks the drawable, and autos, bikes and taxis switch to the pool
     * drawable for the POOL ride type. For example, TAXI with POOL gives ic_pool_white, TAXI with
     * any other ride type gives ic_car_white, and an unknown vehicle type gives the autos icon.
     */
    private fun getVehicleIconRes(vehicleType: Int, serviceType: Int, icon: String?): Int {

        return if (!TextUtils.isEmpty(icon)) HomeUtil.getVehicleIconSet(icon).iconInvoice
        else if (vehicleType == VehicleTypeValue.AUTOS.getOrdinal()) {
            if (serviceType == RideTypeValue.POOL.getOrdinal())
                R.drawable.ic_pool_white
            else R.drawable.autos_ride_txn_icon
        } else if (vehicleType == VehicleTypeValue.BIKES.getOrdinal()) {
            if (serviceType == RideTypeValue.POOL.getOrdinal()) R.drawable.ic_pool_white
            else R.drawable.ic_bike_white
        } else if (vehicleType == VehicleTypeValue.TAXI.getOrdinal()) {
            if (serviceType == RideTypeValue.POOL.getOrdinal()) R.drawable.ic_pool_white
            else R.drawable.ic_car_white
        } else if (vehicleType == VehicleTypeValue.HELICOPTER.getOrdinal())
            R.drawable.ic_copter_white
        else if (vehicleType == VehicleTypeValue.ERICKSHAW.getOrdinal())
            R.drawable.ic_erickshaw_white
        else if (vehicleType == VehicleTypeValue.TRANSPORT.getOrdinal() || !TextUtils.isEmpty(icon) && icon!!.equals(
                VehicleIconSet.TRANSPORT.getName(), ignoreCase = true)
        )
            R.drawable.ic_transport_white
        else R.drawable.autos_ride_txn_icon

    }

    /**
     * The NORMAL, RENTAL, OUTSTATION and AIRPORT types map to themselves, 2 and 5 map to NORMAL,
     * and everything else maps to -1. isServiceOrDeliveryItem compares a ride type with its mapped
     * value to decide whether it counts as a service.
     */
    private fun normalizeServiceType(serviceType: Int): Int {
        return when (serviceType) {
            ServiceTypeValue.NORMAL.getType() -> ServiceTypeValue.NORMAL.getType()
            2 -> ServiceTypeValue.NORMAL.getType()
            5 -> ServiceTypeValue.NORMAL.getType()
            ServiceTypeValue.RENTAL.getType() -> ServiceTypeValue.RENTAL.getType()
            ServiceTypeValue.OUTSTATION.getType() -> ServiceTypeValue.OUTSTATION.getType()
            ServiceTypeValue.AIRPORT.getType() -> ServiceTypeValue.AIRPORT.getType()
            else -> -1
        }
    }

    // helper methods
    private fun isServiceOrDeliveryItem(position: Int): Boolean {
        // This throws when historyData is null. getItemCount returns 0 in that case, so no
        // position reaches here.
        val size = historyData?.size!!
        if (size > 0) {

            // Only a rideType equal to its own normalized value is judged here. Any other value,
            // such as the shuttle type when it maps to -1, skips this block and falls through to
            // the product-type check.
            historyData!![position].rideType?.let {
                val normalized = normalizeServiceType(it)
                if (it == normalized) {
                    // A rideType that is itself -1 also equals its normalized value. It lands in
                    // the else branch and returns false without the product-type check.
                    when {
                        normalizeServiceType(historyData!![position].rideType!!) == ServiceTypeValue.NORMAL.getType() -> return true
                        normalizeServiceType(historyData!![position].rideType!!) == ServiceTypeValue.OUTSTATION.getType() -> return true
                        normalizeServiceType(historyData!![position].rideType!!) == ServiceTypeValue.RENTAL.getType() -> return true
                        normalizeServiceType(historyData!![position].rideType!!) == ServiceTypeValue.AIRPORT.getType() -> return true
                        else -> return false
                    }
                }
            }

            // product type checking
            historyData!![position].productType?.let {
                // Menu and delivery orders count as service rows, so one carrying the upcoming
                // flag is drawn as a schedule card.
                if (it == ProductType.MENUS.getOrdinal() || it == ProductType.DELIVERY_CUSTOMER.getOrdinal())
                    return true
            }
        }
        return false
    }

    /**
     * Only an upcoming flag of exactly 1 counts. A null flag or any other value is treated as a
     * past record.
     */
    private fun isUpcomingItem(datum: HistoryResponse.Datum): Boolean {
        datum.isUpcomingRide?.let {
            if (it == 1) {
                Log.d("dataUpcoming", datum.isUpcomingRide.toString())
                return true
            }
        }
        return false
    }

    /**
     * The bounds check lets this run at the footer position without indexing past the list.
     */
    private fun isFeedItem(position: Int): Boolean {
        if (position < historyData!!.size && historyData!![position].productType != null) {
            if (historyData!![position].productType == ProductType.FEED.getOrdinal()) return true
        }
        return false
    }

    /**
     * Only the exact SHUTTLE type code matches. normalizeServiceType is not applied here.
     */
    private fun isShuttleItem(position: Int): Boolean {
        if (position < historyData!!.size && historyData!![position].rideType != null) {
            if (historyData!![position].rideType == ServiceTypeValue.SHUTTLE.getType()) return true
        }
        return false
    }

    private fun getItemAt(position: Int): HistoryResponse.Datum? {
        // The footer position has no record, so callers must handle null.
        return if (isFooterPosition(position)) null else historyData!![position]
    }

    private fun isFooterPosition(position: Int): Boolean {
        // The footer index is always the list size. getItemCount exposes that slot only when the
        // footer is counted, so otherwise RecyclerView never asks for it.
        return position == historyData!!.size
    }

    private fun onDeleteScheduleClick(position: Int, view: View) {
        getItemAt(position)?.let {
            // Schedule rows convert with toUpcomingRide(false), while the shuttle card handlers
            // pass true.
            callback.onDeleteScheduleClicked(it.toUpcomingRide(false))
        }
    }

    private fun onModifyScheduleClick(position: Int, view: View) {
        getItemAt(position)?.let {
            callback.onModifyScheduleClicked(it.toUpcomingRide(false))
        }
    }

    private fun onMakeModelInfoClick(position: Int, view: View) {
        getItemAt(position)?.let {
            // The dialog opens only when the converted ride carries a driver name. Otherwise a
            // toast is shown.
            showMakeModelDialog(it.toUpcomingRide(false))
        }
    }

    /**
     * The position comes from the row's tag. A missing or non-Int tag throws, the exception is
     * caught and printed, and the tap does nothing.
     */
    private fun onMoreClick(v: View) {
        try {
            val pos = v.tag as Int
            callback.onItemClicked(pos, getItemAt(pos))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onShowMoreClick(view: View) {
        callback.onShowMoreClicked()
    }

    private fun onModifyRideClick(position: Int, view: View) {
        val datum = getItemAt(position)
        // The !! throws at the footer position. These listeners are attached only to fixed-route
        // rows, which always have a record.
        callback.onModifyRideClicked(datum!!.toUpcomingRide(true))
    }

    private fun onViewDetailsClick(position: Int, view: View) {
        val datum = getItemAt(position)
        callback.onViewDetailsClicked(datum!!.toUpcomingRide(true))
    }

    private fun onScheduleMenuClick(holder : ViewHolder, datum: HistoryResponse.Datum, v: View) {
        // The popup is built with the view's application context. The menu titles are still read
        // from the adapter's activity.
        val applicationContext = v.context.applicationContext
        showScheduleMenu(applicationContext, holder, datum)
    }

    private fun onCarPoolMenuClick(holder : ViewHolder,datum: HistoryResponse.Datum, v: View) {
        val applicationContext = v.context.applicationContext
        showCarPoolMenu(applicationContext, holder, datum)
    }

    /**
     * Same effect as notifyList. Changing the limit can add or remove the footer, so the whole
     * list is redrawn.
     */
    fun setDisplayLimit(limit : Int)
    {
        displayLimit = limit
        notifyDataSetChanged()
    }



    private fun showMakeModelDialog(ride: UpcomingRide) {
        // A null or empty driver name means there is nothing to show, so the user gets a long
        // toast instead of a dialog.
        if (ride.getDriverName() != null && ride.getDriverName() != "") {
            makeModelDialog?.let {
                it.dismiss()
                makeModelDialog = null
            }

            makeModelDialog = UpcomingRideMakeModelDialog.newInstance(
                ride
            )

            // The host activity must be a BaseAppCompatActivity, or this cast throws when the
            // dialog is shown.
            makeModelDialog?.run {
                show(
                    (activity as BaseAppCompatActivity).supportFragmentManager.beginTransaction(),
                    UpcomingRideMakeModelDialog::class.java.simpleName
                )
            }
        } else {
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.upcoming_rides_screen_alert_driver_info_not_available),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The driver menu reuses the car-pool summary menu. It retitles four items from string
     * resources and always drops the weekly recurring item. For STARTED, CANCELLED or ENDED rides,
     * compared by ordinal, cancel and reschedule are removed as well, leaving the return-ride and
     * repeat-once items.
     */
    private fun showScheduleMenu(context: Context, holder: ViewHolder, datum  : HistoryResponse.Datum){
        val menu = PopupMenu(context, holder.moreImage())
        menu.inflate(R.menu.carpool_summary_menu)
        menu.menu.findItem(R.id.menu_reschedule).title = activity.resources.getString(R.string.ride_transactions_screen_tv_menu_reschedule)
        menu.menu.findItem(R.id.menu_schedule_return_ride).title = activity.resources.getString(R.string.ride_transactions_screen_tv_menu_schedule_return_ride)
        menu.menu.findItem(R.id.menu_repeat_once).title = activity.resources.getString(R.string.ride_transactions_screen_tv_menu_repeat_once)
        menu.menu.findItem(R.id.menu_cancel).title =  activity.resources.getString(R.string.ride_transactions_screen_tv_cancel)
        menu.menu.removeItem(R.id.menu_schedule_returning)

        if (datum.status == DriverCarPoolStatus.STARTED.ordinal ||
            datum.status == DriverCarPoolStatus.CANCELLED.ordinal ||
            datum.status == DriverCarPoolStatus.ENDED.ordinal ) {
            menu.menu.removeItem(R.id.menu_cancel)
            menu.menu.removeItem(R.id.menu_reschedule)
        }
        // The click listener returns false after dispatching the action.
        menu.setOnMenuItemClickListener { menu ->
            onScheduleMenuItemSelected(datum, menu)
            false
        }
        menu.show()

    }

    /**
     * Each action first hands the record to the shared carPoolMenuHandler, then starts the
     * handler's flow for that item. The chosen item is the only input besides the record.
     */
    private fun onScheduleMenuItemSelected(datum: HistoryResponse.Datum, item: MenuItem) : Boolean{
        when (item.itemId) {
            R.id.menu_cancel -> {
                // Cancelling a driver ride also sends the last known coordinates from Data, with
                // an empty label.
                carPoolMenuHandler.setTripDatum(datum)
                    .setUserLocations(UserLocations(Data.previousLatitude, Data.previousLongitude, ""))
                    .cancelDriverRide(true)
            }
            R.id.menu_repeat_once -> {
                carPoolMenuHandler.setTripDatum(datum).openRecurring(Constants.Recurring.RECURRINGONCE)
            }

            R.id.menu_reschedule -> {
                carPoolMenuHandler.setTripDatum(datum).showRescheduleDialog()
            }
            R.id.menu_schedule_return_ride -> {
                carPoolMenuHandler.setTripDatum(datum).returnRideToHome()
            }
            R.id.menu_schedule_returning -> {
                carPoolMenuHandler.setTripDatum(datum).openRecurring(Constants.Recurring.RECURRINGWEEK)
            }

        }

        return false
    }

    /**
     * Customers can only cancel, so every other item is removed. For a cancelled, started, ended,
     * rejected or unlinked ride, cancel is removed too and the overflow button is hidden. The
     * popup is still shown after that.
     */
    private fun showCarPoolMenu(context: Context, holder: ViewHolder, datum  : HistoryResponse.Datum){
        val menu = PopupMenu(context, holder.moreImage())
        menu.inflate(R.menu.carpool_summary_menu)
        menu.menu.findItem(R.id.menu_reschedule).title = activity.resources.getString(R.string.ride_transactions_screen_tv_menu_reschedule)
        menu.menu.findItem(R.id.menu_schedule_return_ride).title = activity.resources.getString(R.string.ride_transactions_screen_tv_menu_schedule_return_ride)
        menu.menu.findItem(R.id.menu_repeat_once).title = activity.resources.getString(R.string.ride_transactions_screen_tv_menu_repeat_once)
        menu.menu.findItem(R.id.menu_cancel).title =  activity.resources.getString(R.string.ride_transactions_screen_tv_cancel)
        menu.menu.removeItem(R.id.menu_reschedule)
        menu.menu.removeItem(R.id.menu_schedule_return_ride)
        menu.menu.removeItem(R.id.menu_repeat_once)
        menu.menu.removeItem(R.id.menu_schedule_returning)
        if (datum.status == CustomerCarPoolStatus.CANCELLED.ordinal ||
            datum.status == CustomerCarPoolStatus.STARTED.ordinal ||
            datum.status == CustomerCarPoolStatus.ENDED.ordinal ||
            datum.status == CustomerCarPoolStatus.REJECTED.ordinal ||
            datum.status == CustomerCarPoolStatus.UNLINKED.ordinal) {
            menu.menu.removeItem(R.id.menu_cancel)
            holder.moreImage().visibility = View.GONE
        }
        menu.setOnMenuItemClickListener { menu ->
            onCarPoolMenuItemSelected(datum, menu)
            false
        }
        menu.show()
    }

    /**
     * Only cancel is handled. Every other item id is ignored.
     */
    private fun onCarPoolMenuItemSelected(datum: HistoryResponse.Datum, item: MenuItem) : Boolean{
        when (item.itemId) {
            R.id.menu_cancel -> {
                carPoolMenuHandler.setTripDatum(datum).cancelCustomerRide(true)
            }
        }
        return false
    }

    // view holders
    inner class ViewHolder(convertView: View, activity : Activity) : RecyclerView.ViewHolder(convertView) {
        private val tvEngId: TextView =
            convertView.findViewById(R.id.tvEngID)
        private val tvStatus: TextView = convertView.findViewById(R.id.textViewStatusValue)
        private val tvProductType: TextView = convertView.findViewById(R.id.tvProductType)
        private val tvId: TextView = convertView.findViewById(R.id.textViewId)
        private val tvIdValue: TextView = convertView.findViewById(R.id.textViewIdValue)
        private val tvFrom: TextView = convertView.findViewById(R.id.textViewFromValue)
        private val tvTo: TextView = convertView.findViewById(R.id.textViewToValue)
        private val tvDetails: TextView = convertView.findViewById(R.id.textViewDetailsValue)
        private val tvAmount: TextView = convertView.findViewById(R.id.textViewAmount)
        private val ivProductType: ImageView = convertView.findViewById(R.id.imageViewProductType)
        private val ivEnd: ImageView = convertView.findViewById(R.id.ivEnd)
        private val ivDotted: ImageView = convertView.findViewById(R.id.ivDotted)
        private val ivMore: ImageView = convertView.findViewById(R.id.iv_more)
        private val llMain: LinearLayout = convertView.findViewById(R.id.linearLayoutMain)
        /**
         * Each holder owns one callback bound to its product image. The AUTO branch passes it to
         * HomeUtil.loadVehicleImage.
         */
        private val iconCallback = CustomCallback(ivProductType)
        init {
            tvStatus.typeface = Fonts.labelTypeface(activity)
            tvProductType.typeface = Fonts.labelTypeface(activity)
            tvId.typeface = Fonts.labelTypeface(activity)
            tvIdValue.typeface = Fonts.valueTypeface(activity)
            tvFrom.typeface = Fonts.valueTypeface(activity)
            tvTo.typeface = Fonts.valueTypeface(activity)
            tvDetails.setTypeface(Fonts.labelTypeface(activity), Typeface.BOLD)
            tvAmount.setTypeface(Fonts.labelTypeface(activity), Typeface.BOLD)
        }

        fun engIdView(): TextView {
            return tvEngId
        }

        fun statusView(): TextView {
            return tvStatus
        }

        fun productTypeView(): TextView {
            return tvProductType
        }

        fun idLabelView(): TextView {
            return tvId
        }

        fun idValueView(): TextView {
            return tvIdValue
        }

        fun fromView(): TextView {
            return tvFrom
        }

        fun toView(): TextView {
            return tvTo
        }

        fun detailsView(): TextView {
            return tvDetails
        }

        fun amountView(): TextView {
            return tvAmount
        }

        fun productTypeImage(): ImageView {
            return ivProductType
        }

        fun endImage(): ImageView {
            return ivEnd
        }

        fun dottedImage(): ImageView {
            return ivDotted
        }

        fun moreImage(): ImageView {
            return ivMore
        }

        fun mainLayout() = llMain

        fun imageCallback() = iconCallback


    }

    /**
     * Binds the record through data binding and flushes it at once, so the manual changes made
     * afterwards are not overwritten by a pending binding pass.
     */
    inner class ViewHolderFixed(binding: ItemShuttleUpcomingRidesBinding) : RecyclerView.ViewHolder(binding.root) {
        private val binding: ItemShuttleUpcomingRidesBinding = binding

        fun bindFixedRide(datum: HistoryResponse.Datum?) {
            binding.setDatum(datum)
            binding.executePendingBindings()

            try {
                // Only an exactly empty driverImage skips the load, so a null value still reaches
                // Picasso. The image is resized to 52dp square, center-cropped and cut to a
                // circle. The surrounding try catches any exception from loading or from the
                // visibility step.
                if (!"".equals(datum?.driverImage, ignoreCase = true)) {
                    val dimen = SabkuchUtils.dpToPixels(activity, 52f)
                    Picasso.with(binding.imageViewDriver.context).load(datum?.driverImage)
                        .transform(CircleTransform())
                        .placeholder(R.drawable.ic_contact_placeholder).resize(dimen, dimen)
                        .centerCrop().into(binding.imageViewDriver)
                }
                // The vehicle-type line is hidden only when both the title and the subtitle are
                // null or empty.
                if (datum?.getTitle().isNullOrEmpty() && datum?.getSubtitle().isNullOrEmpty()) {
                    binding.tvVehicleType.visibility = android.view.View.GONE
                } else {
                    binding.tvVehicleType.visibility = android.view.View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The !! on datum in both listeners throws only if the card was bound with a null
            // record.
            binding.imageViewCall.setOnClickListener { onContactClick(datum!!, it) }
            binding.ivNotificationHandling.setOnClickListener { onTrackClick(datum!!, it) }

        }

        private fun onContactClick(datum: HistoryResponse.Datum, it: View) {
            Utils.openCallIntent(activity, datum.driverNumber)
        }

        private fun onTrackClick(datum: HistoryResponse.Datum, it: View) {
            callback.onTrackRideClicked(datum)
        }
    }

    /**
     * The footer's label text and font are fixed when the holder is created and are never changed
     * on bind.
     */
    inner class ViewFooterHolder(convertView: View, context: Activity) : RecyclerView.ViewHolder(
        convertView
    ) {
        private val llShowMore: LinearLayout =
            convertView.findViewById(R.id.relativeLayoutShowMore)
        private val tvShowMore: TextView = convertView.findViewById(R.id.textViewShowMore)

        fun showMoreLayout() = llShowMore

        init {
            tvShowMore.typeface = Fonts.footerTypeface(context)
            tvShowMore.text = (context.resources.getString(R.string.pagination_tv_show_more))
        }
    }

    /**
     * This nested class has no outer adapter reference, so the activity is passed in for colour
     * lookups.
     */
    class ViewHolderSchedule(binding: ItemScheduleRideBinding, private val activity: Activity) : RecyclerView.ViewHolder(binding.root) {
        private val binding: ItemScheduleRideBinding = binding

        fun bindScheduledRide(datum: HistoryResponse.Datum?) {
            binding.setDatum(datum)
            binding.executePendingBindings()
            val date = datum?.getPickupTimeText()
            // A null or empty pickup time hides the time view. Otherwise the text is set and the
            // view shown, which matters on reused cards.
            if (!TextUtils.isEmpty(date)) {
                binding.tvTime.text = date
                binding.tvTime.visibility = View.VISIBLE
            } else {
                binding.tvTime.visibility = View.GONE
            }

            // A missing or malformed colour string falls back to a colour resource.
            try {
                binding.tvStatus.setBackgroundColor(Color.parseColor(datum?.getStatusBackgroundColor()))
            } catch (e: Exception) {
                binding.tvStatus.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent))
            }
            try {
                binding.tvStatus.setTextColor(Color.parseColor(datum?.getStatusColor()))
            } catch (e: Exception) {
                binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.text_color_blue))
            }
            // Each address group is hidden when its address is null or empty.
            val pickUpAddress = datum?.pickupAddress
            binding.tvPickupValue.text = pickUpAddress
            binding.groupPickup.visibility =  if(TextUtils.isEmpty(pickUpAddress)) View.GONE else View.VISIBLE

            val dropAddress = datum?.dropAddress
            binding.tvDropValue.text = dropAddress
            binding.groupDrop.visibility = if(TextUtils.isEmpty(dropAddress)) View.GONE else View.VISIBLE
            // The extra group stays visible when at least one of the pickup and drop groups is
            // visible, and is hidden only when both are gone.
            binding.groupExtra.visibility = if((binding.groupPickup.visibility == View.VISIBLE) or (binding.groupDrop.visibility == View.VISIBLE)) View.VISIBLE else View.GONE

            // The first action is shown only when a driver number is present.
            binding.tvAction1.visibility = if(datum?.driverNumber.isNullOrEmpty()) View.GONE else View.VISIBLE

            // A tracking time above zero shows the note, with the time formatted by
            // Utils.getDecimalFormat inside the format string. Zero or null hides it.
            if (datum?.getDriverTrackingTime() != null && datum.getDriverTrackingTime() > 0.0) {
                binding.tvNote.visibility = View.VISIBLE
                binding.tvNote.text = binding.tvNote.context.getString(
                    R.string.upcoming_rides_screen_tv_schedule_ride_driver_tracking_info_format,
                    Utils.getDecimalFormat().format(datum.getDriverTrackingTime())
                )
            } else {
                binding.tvNote.visibility = View.GONE
            }
        }

    }

    /**
     * On success the holder image loses its padding and background, so the loaded image fills the
     * view. On error the placeholder styling is left as it is.
     */
    inner class CustomCallback(private val imageView: ImageView) : com.squareup.picasso.Callback {

        override fun onSuccess() {
            imageView?.run {
                imageView.setPaddingRelative(0, 0, 0, 0)
                imageView.background = null
            }
        }

        override fun onError() {
        }

    }

    /** The list was reloaded or grew: rows up to the new total are shown. */
    fun notifyList(displayLimit: Int) {
        // Only the footer depends on displayLimit. Every record in historyData is bound whatever
        // the limit is.
        this.displayLimit = displayLimit
        notifyDataSetChanged()
    }

    /**
     * Implemented by the host screen. onItemClicked receives the tagged position and its record.
     * The three modify and delete methods and onViewDetailsClicked receive rides built with
     * toUpcomingRide, and onTrackRideClicked receives the raw shuttle record.
     */
    interface Callback {
        fun onItemClicked(position: Int, item: HistoryResponse.Datum?)
        fun onShowMoreClicked()
        fun onModifyRideClicked(ride: UpcomingRide)
        fun onModifyScheduleClicked(ride: UpcomingRide)
        fun onDeleteScheduleClicked(ride: UpcomingRide)
        fun onViewDetailsClicked(ride: UpcomingRide)
        fun onTrackRideClicked(datum: HistoryResponse.Datum)
    }
}
