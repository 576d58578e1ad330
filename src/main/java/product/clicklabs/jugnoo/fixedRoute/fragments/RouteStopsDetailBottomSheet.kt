/*
 * Shows a fixed route's stops in an expandable bottom sheet and reports back-arrow or close taps
 * to the hosting activity. The layout is inflated through data binding in onCreateView.
 * onViewCreated then configures the sheet behaviour, looks up and styles the views, and fills the
 * route list from the fragment arguments, in that order. The arguments carry the serialized stop
 * list plus pickup and drop stop ids, which are handed to ImageRouteSatusAdapter. The host
 * receives events only if it implements RouteStopsInteractionListener.
 */
package product.clicklabs.jugnoo.fixedRoute.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import product.clicklabs.jugnoo.databinding.FragmentRouteStopsDetailBottomSheetBinding
import product.clicklabs.jugnoo.fixedRoute.adapter.ImageRouteSatusAdapter
import product.clicklabs.jugnoo.fixedRoute.model.StopDetails
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class RouteStopsDetailBottomSheet : BottomSheetDialogFragment() {
    /**
     * Callback the host activity implements to close the stops view; the back image and close
     * button both call onCloseRouteStops.
     */
    interface RouteStopsInteractionListener {
        fun onCloseRouteStops()
    }

    private lateinit var rootView: View
    /**
     * Set in onCreateView; the sheet callbacks and the top bar listener reach backIcon and topBar
     * through it, so they must not run before inflation.
     */
    lateinit var binding: FragmentRouteStopsDetailBottomSheetBinding

    private lateinit var backImage: ImageView
    private var dotsLayout: View? = null
    private var destinationSearchBar: RelativeLayout? = null
    private var initialSearchBar: RelativeLayout? = null
    private lateinit var destinationSearchText: TextView
    private lateinit var dropLocationText: TextView
    private lateinit var initialSearchText: TextView
    private lateinit var pickupLocationText: TextView
    private lateinit var routeDetailsText: TextView
    private lateinit var routeDetailsList: RecyclerView
    private lateinit var moveStatusList: RecyclerView
    private lateinit var pickupAddressText: TextView
    private lateinit var walkTimeText: TextView
    private lateinit var walkTimeDestText: TextView
    private lateinit var dropAddressText: TextView
    private lateinit var titleText: TextView
    private lateinit var stopsLayout: RelativeLayout
    private lateinit var closeButton: Button
    /**
     * Created on the first setupRouteList call and kept, so later calls update it instead of
     * replacing the list's adapter.
     */
    private var routeStatusAdapter: ImageRouteSatusAdapter? = null
    /**
     * Stays null unless the attached context implements the interface, in which case back and
     * close taps do nothing.
     */
    private var interactionListener: RouteStopsInteractionListener? = null
    private var routeData: ArrayList<StopDetails>? = null
    /**
     * Read from the "pickUpStopId" argument; Bundle.getInt yields 0 when the key is missing, so 0
     * also means "not supplied".
     */
    private var pickUpStopId = 0
    private var dropStopId = 0

    companion object {

    }

    /**
     * Must run before setupRouteList, which reads routeDetailsList; touching that lateinit
     * property earlier throws UninitializedPropertyAccessException.
     */
    private fun bindViews() {
        destinationSearchBar = rootView.findViewById(R.id.relativeLayoutDestinationSearchBar)
        initialSearchBar = rootView.findViewById(R.id.relativeLayoutInitialSearchBar)
        destinationSearchText = rootView.findViewById(R.id.textViewDestinationSearch)
        destinationSearchText.typeface = Fonts.b(context)
        dropLocationText = rootView.findViewById(R.id.textViewDropLocation)
        dropLocationText.typeface = Fonts.g(context)
        initialSearchText = rootView.findViewById(R.id.textViewInitialSearch)
        initialSearchText.typeface = Fonts.b(context)
        pickupLocationText = rootView.findViewById(R.id.textViewPickupLocation)
        pickupLocationText.typeface = Fonts.g(context)
        routeDetailsText = rootView.findViewById(R.id.tvRouteDetails)
        routeDetailsText.typeface = Fonts.b(context)
        routeDetailsList = rootView.findViewById(R.id.rvRouteDetails)
        routeDetailsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        routeDetailsList.itemAnimator = DefaultItemAnimator()
        moveStatusList = rootView.findViewById(R.id.rvCustomerMoveStatus)
        // The horizontal status list does not pass its scrolls to the enclosing nested-scrolling
        // parent, so swiping it sideways leaves the sheet still.
        moveStatusList.setNestedScrollingEnabled(false)
        moveStatusList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        pickupAddressText = rootView.findViewById(R.id.tvAddressPickup)
        pickupAddressText.typeface = Fonts.g(context)
        walkTimeText = rootView.findViewById(R.id.tvWalkTime)
        walkTimeText.typeface = Fonts.g(context)
        walkTimeDestText = rootView.findViewById(R.id.tvWalkTimeDest)
        walkTimeDestText.typeface = Fonts.g(context)
        dropAddressText = rootView.findViewById(R.id.tvAddressDrop)
        dropAddressText.typeface = Fonts.g(context)
        titleText = rootView.findViewById(R.id.textViewTitle)
        titleText.setTypeface(Fonts.f(context), Typeface.BOLD)
        backImage = rootView.findViewById(R.id.imageViewBack)
        dotsLayout = rootView.findViewById(R.id.layoutDots2)
        stopsLayout = rootView.findViewById(R.id.rlStops)
        closeButton = rootView.findViewById(R.id.btCloseRouteStopsDetail)

        // Every bind shows the stops block and hides the route details heading, whatever
        // visibility the layout declares.
        stopsLayout.visibility = View.VISIBLE
        routeDetailsText.visibility = View.GONE

        backImage.setOnClickListener(View.OnClickListener { interactionListener?.onCloseRouteStops() })
        closeButton.setOnClickListener(View.OnClickListener { interactionListener?.onCloseRouteStops() })
    }

    private val tag = RouteStopsDetailBottomSheet::class.java.simpleName

    /**
     * Does nothing without arguments or without a "routeData" entry; the ids are still read before
     * the null check, even when the list is absent.
     */
    private fun setupRouteList() {
        if (arguments != null) {
            routeData = this.requireArguments().getSerializable("routeData") as ArrayList<StopDetails>?
            pickUpStopId = this.requireArguments().getInt("pickUpStopId")
            dropStopId = this.requireArguments().getInt("dropStopId")
            if (routeData == null) return

            try {
                // The first call builds the adapter with the stops and both ids. Later calls reuse
                // the existing adapter through updateStops, which keeps the list's position and
                // animator. Any exception from either path is only printed, so the sheet stays
                // open with whatever the list already showed.
                if (routeDetailsList.adapter == null) {
                    routeStatusAdapter = ImageRouteSatusAdapter(this.context, routeData!!, pickUpStopId, dropStopId)
                    routeDetailsList.adapter = routeStatusAdapter
                } else {
                    routeStatusAdapter!!.updateStops(routeData!!, pickUpStopId, dropStopId)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    private fun setUpBottomSheet() {
        // The sheet is the parent of this fragment's view; BottomSheetBehavior.from throws if that
        // parent carries no BottomSheetBehavior.
        val behavior: BottomSheetBehavior<View?> =
            BottomSheetBehavior.from<View?>(this.requireView().parent as View)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Opens fully expanded with a peek height of 100 pixels. The top bar listener uses that
        // exact value as a marker for "not yet resized".
        behavior.setPeekHeight(100)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Keeps backIcon visible only while the state is EXPANDED. A drag that reaches HIDDEN
            // is pushed back to COLLAPSED, so the sheet cannot be swiped away.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.backIcon.setVisibility(View.VISIBLE)
                } else {
                    binding.backIcon.setVisibility(View.GONE)
                }
                if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }

            // Repeats the backIcon visibility rule on every settled state, because onSlide only
            // fires during drags.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.backIcon.setVisibility(View.VISIBLE)
                } else {
                    binding.backIcon.setVisibility(View.GONE)
                }
            }
        })

        // Cycles the peek height on top bar taps. On a 2000-pixel-tall screen, the first tap
        // changes the peek from 100 to 2000. A tap while expanded then sets it to 1000, and later
        // expanded taps keep it at 1000. A tap while not expanded, with the peek already changed
        // from 100, does nothing.
        binding.topBar.setOnClickListener(View.OnClickListener {
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED && behavior.getPeekHeight() != 100) {
                var peekHeight: Int = (requireContext().getResources()
                    .getDisplayMetrics().heightPixels / 2)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                behavior.setPeekHeight(peekHeight)
            } else if (behavior.getPeekHeight() == 100) {
                var peekHeight: Int = (requireContext().getResources()
                    .getDisplayMetrics().heightPixels)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                behavior.setPeekHeight(peekHeight)
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host context is checked for the listener; a parent fragment implementing it is
        // not picked up.
        if (context is RouteStopsInteractionListener) {
            interactionListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToParent false, so the dialog, not this call, places the view in its
        // container.
        binding = DataBindingUtil.inflate<FragmentRouteStopsDetailBottomSheetBinding>(
            inflater, R.layout.fragment_route_stops_detail_bottom_sheet, container, false
        )

        rootView = binding.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: the sheet setup needs the view's parent, and the list setup needs the
        // views bound by bindViews.
        setUpBottomSheet()
        bindViews()
        setupRouteList()
    }

    /**
     * Keyed by nullable view ids; emptied whenever the fragment's view is destroyed.
     */
    val viewCache: MutableMap<Int?, View?> = mutableMapOf<Int?, View?>()

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
