/*
 * Lets the user pick stops on a shuttle route and submits them as reminder stops for a booking.
 * newInstance packs the route, pick-up and drop stop ids and the booking id into arguments, and
 * onCreate unpacks them. The adapter reports each select or deselect into the shared
 * selectedStopIds list. Submit sends that list to SET_REMINDER_FOR_STOPS; on success the list is
 * reset and the screen closes with a back press.
 */
package product.clicklabs.jugnoo.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.mimevo.feed.models.FeedCommonResponse
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import kotlinx.android.synthetic.main.fragment_shuttle_notification_handling.*
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.fixedRoute.adapter.ShuttleNotificationHandlingAdapter
import product.clicklabs.jugnoo.fixedRoute.model.StopDetails
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.white.R

class ShuttleNotificationHandlingFragment : Fragment() {
    private var stopDetails: ArrayList<StopDetails>? = null
    private var pickUpStopId = 0
    private var dropStopId = 0
    private var adapter: ShuttleNotificationHandlingAdapter? = null
    private var bookingId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh creation wipes earlier picks. When the fragment is recreated from saved
        // state, the selections kept in the companion object survive.
        if (savedInstanceState == null) {
            selectedStopIds.clear()
        }
        arguments?.let {
            stopDetails = it.getSerializable("routeData") as ArrayList<StopDetails>?
            pickUpStopId = it.getInt("pickUpStopId")
            dropStopId = it.getInt("dropStopId")
            bookingId = it.getString("booking_id")

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shuttle_notification_handling, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        setupListeners()
    }

    private fun setupAdapter() {
        stopDetails?.let { stops ->
            try {
                // One adapter per RecyclerView. If the view already has one, the existing adapter
                // is given the stops again instead of being replaced.
                if (rvNotificationHandling.adapter == null) {
                    adapter = ShuttleNotificationHandlingAdapter(requireContext(),
                        stops, pickUpStopId, dropStopId,
                        object : ShuttleNotificationHandlingAdapter.notificationHandling {
                            override fun onStopSelected(stopId: Int) {
                                // Select adds the id and deselect removes its first occurrence, so
                                // selecting 3 and 7 and then deselecting 3 leaves [7].
                                selectedStopIds.add(stopId)
                            }

                            override fun onStopDeselected(stopId: Int) {
                                selectedStopIds.remove(stopId)
                            }
                        })
                    rvNotificationHandling.adapter = adapter
                } else {
                    adapter!!.setStops(stops, pickUpStopId, dropStopId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun setupListeners() {
        imageViewBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        btSubmitNotification.setOnClickListener {
            submitReminder()
        }
    }

    private fun submitReminder() {
        val hashMap: HashMap<String, String> = HashMap()
        // Default params go in first, so the access_token and booking values set below override
        // any keys of the same name.
        HomeUtil().putDefaultParams(hashMap)
        hashMap["access_token"] = Data.userData.accessToken
        // A missing booking_id argument leaves bookingId null, which is sent here as the text
        // "null".
        hashMap["booking_id"] = bookingId.toString()
        // The list is sent in its toString form, e.g. "[3, 7]", or "[]" when nothing is selected.
        hashMap["selected_stop_ids"] = selectedStopIds.toString()

        ApiCommon<FeedCommonResponse?>(requireActivity()).showLoader(true)
            .execute(hashMap, ApiName.SET_REMINDER_FOR_STOPS, object : APICommonCallback<FeedCommonResponse?>() {
                override fun onSuccess(`object`: FeedCommonResponse?, message: String?, flag: Int) {
                    Toast.makeText(requireContext(), "Success", 0).show()
                    // Resets the shared selections before the screen closes, so the next submit
                    // starts from an empty list.
                    selectedStopIds = ArrayList()
                    exitAfterSubmit()
                }

                // On failure only a toast is shown. The selections and the screen stay as they
                // are, so the user can submit again.
                override fun onError(`object`: FeedCommonResponse?, message: String?, flag: Int): Boolean {
                    Toast.makeText(requireContext(), "failed", 0).show()

                    return false
                }
            })

    }

    private fun exitAfterSubmit() {
        requireActivity().onBackPressed()
    }


    companion object {
        /**
         * Selections live in the companion object, so they outlive this fragment and are shared by
         * every instance; they are cleared when a new screen is created and after a successful submit.
         */
        var selectedStopIds: ArrayList<Int> = ArrayList()

        fun newInstance(
            routeData: ArrayList<StopDetails>, pickUpStopId: Int,
            dropStopId: Int, bookingId: String
        ) =
            ShuttleNotificationHandlingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("routeData", routeData)
                    putInt("pickUpStopId", pickUpStopId)
                    putInt("dropStopId", dropStopId)
                    putString("booking_id", bookingId)
                }
            }
    }
}
