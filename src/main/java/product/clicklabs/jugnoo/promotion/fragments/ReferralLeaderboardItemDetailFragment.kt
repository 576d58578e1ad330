/*
 * Shows the detail rows of a leaderboard item in a RecyclerView and passes row taps back to the
 * host activity. The response arrives as a serialized argument that onCreate reads, and
 * onViewCreated builds the list and adapter from its details. addItems later appends further rows
 * to that same list. Row taps and the back button act only when the host is a PartnerTypesActivity
 * or a PartTimePartnerActivity, and with any other host the back button only presses back.
 */
package product.clicklabs.jugnoo.promotion.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import product.clicklabs.jugnoo.databinding.FragmentReferralLeaderboardItemDetailBinding
import product.clicklabs.jugnoo.datastructure.LeaderboardItemDetail
import product.clicklabs.jugnoo.promotion.PartnerTypesActivity
import product.clicklabs.jugnoo.promotion.adapters.LeaderboardItemDetailsAdapter
import product.clicklabs.jugnoo.promotion.parttimepartner.PartTimePartnerActivity
import product.clicklabs.jugnoo.retrofit.model.LeaderboardItemResponse
import product.clicklabs.jugnoo.utils.ASSL
import product.clicklabs.jugnoo.white.R

class ReferralLeaderboardItemDetailFragment : Fragment() {

    private var selectedPosition = 0
    private var response: LeaderboardItemResponse? = null

    private var adapter: LeaderboardItemDetailsAdapter? = null
    private var details : ArrayList<LeaderboardItemDetail>? = null

    private lateinit var binding: FragmentReferralLeaderboardItemDetailBinding

    /**
     * Forwards the tapped position to whichever of the two host activities is attached.
     * requireContext throws if the fragment is detached when a tap arrives.
     */
    private val callback = object : LeaderboardItemDetailsAdapter.Callback {
        override fun onItemSelected(position: Int) {

            if(requireContext() is PartnerTypesActivity)
                (requireContext() as PartnerTypesActivity).selectItemAndFetch(position)
            else if (requireContext() is PartTimePartnerActivity)
                (requireContext() as PartTimePartnerActivity).loadLeaderboardItem(position)

        }
    }

    companion object {

        fun newInstance(leaderboardresponse: LeaderboardItemResponse) =
                ReferralLeaderboardItemDetailFragment().apply {
                    selectedPosition = 0
                    arguments = Bundle().apply {
                        putSerializable("leaderboardResponse", leaderboardresponse)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The non-null cast throws if the Bundle lacks the key, so a response must be supplied
            // through newInstance.
            response = it.getSerializable("leaderboardResponse") as LeaderboardItemResponse
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.fragment_referral_leaderboard_item_detail,
                        container,
                        false
                )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scaling failures are caught and logged so the rest of the view setup still runs.
        try { if (binding.topLayout != null) ASSL(requireActivity(), binding.topLayout, 1134, 720, false) }
        catch (e: Exception) { e.printStackTrace() }


        binding.leaderboardList.layoutManager =
                LinearLayoutManager(requireActivity())

        binding.leaderboardList.itemAnimator = DefaultItemAnimator()
        binding.leaderboardList.setHasFixedSize(false)

        binding.backImage.setOnClickListener {

            // The host's selected item id is reset to 0 before the back press pops this screen.
            if(requireContext() is PartnerTypesActivity)
                (requireContext() as PartnerTypesActivity).setSelectedItemId(0)
            else if (requireContext() is PartTimePartnerActivity)
                 (requireContext() as PartTimePartnerActivity).setSelectedItemId(0)
            requireActivity().onBackPressed()

        }

        setupAdapter()
    }

    private fun setupAdapter() {

        // The adapter gets the same details list that addItems later appends to. A null response
        // leaves both details and the adapter's data null.
        details = response?.details
        adapter = LeaderboardItemDetailsAdapter(details,requireActivity(),R.layout.list_item_referral_leaderboard_detail,callback)
        binding.leaderboardList.adapter = adapter

    }




    fun addItems(leaderboardResponse: LeaderboardItemResponse){

        // Calls made before setupAdapter has run are dropped. Otherwise the new rows are appended
        // and the adapter is told how many were added: with 10 rows shown and 5 arriving, the list
        // reaches 15 and updateItems gets 5.
        if(adapter != null){
            details?.addAll(leaderboardResponse.details)
            adapter?.updateItems(details,leaderboardResponse.details.size)
        }

    }


    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Clears the cached views.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
