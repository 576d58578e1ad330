/*
 * Fetches the coupons and promotions for the given coordinates each time the view is created. It
 * flattens them into rows tagged with the offering's name and client id and shows them in a
 * RecyclerView, or shows the empty notice when none came. A host that implements OfferListener is
 * told when loading ends, whether the request succeeded or failed. It also receives the offering,
 * client id and coupon of a tapped row. rows is the one list that showOffers fills and the adapter
 * reads.
 */
package product.clicklabs.jugnoo.home.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.config.Config
import product.clicklabs.jugnoo.datastructure.PromCouponResponse
import product.clicklabs.jugnoo.datastructure.PromoCoupon
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * The offers of every offering at a location (get_coupons_and_promotions), listed under the
 * offering's name. Tapping an offer asks the host to show its terms.
 */
class OfferFragment : Fragment() {

    interface OfferListener {
        fun onOffersLoaded()
        fun showPromoDescription(offeringName: String?, clientId: String?, coupon: PromoCoupon?)
    }

    /**
     * One list entry: a coupon or promotion together with the offering it came under.
     */
    private class OfferRow(val offeringName: String, val clientId: String, val coupon: PromoCoupon)

    private var listener: OfferListener? = null
    private lateinit var latLng: LatLng
    /**
     * Refilled in place by showOffers, after which the adapter is notified.
     */
    private val rows = ArrayList<OfferRow>()
    private lateinit var rvOffers: RecyclerView
    private lateinit var llNoOffers: LinearLayout

    companion object {
        @JvmStatic
        fun newInstance(latLng: LatLng): OfferFragment {
            val fragment = OfferFragment()
            val bundle = Bundle()
            bundle.putDouble("latitude", latLng.latitude)
            bundle.putDouble("longitude", latLng.longitude)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an OfferListener gets no load or tap notices.
        listener = context as? OfferListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_offer, container, false)
        latLng = LatLng(requireArguments().getDouble("latitude"), requireArguments().getDouble("longitude"))
        rvOffers = rootView.findViewById(R.id.rvOffers)
        rvOffers.layoutManager = LinearLayoutManager(requireContext())
        rvOffers.adapter = OffersAdapter()
        llNoOffers = rootView.findViewById(R.id.llNoOffers)
        // Hidden until the answer arrives, so the empty notice does not show while loading.
        llNoOffers.visibility = View.GONE
        (rootView.findViewById<View>(R.id.tvNoOffers) as TextView).typeface = Fonts.regular(requireContext())
        fetchOffers()
        return rootView
    }

    private fun fetchOffers() {
        val params = HashMap<String, String>()
        // Without a signed-in user, the request goes out with no access token.
        if (Data.userData != null) {
            params["access_token"] = Data.userData.accessToken
        }
        // Coordinates go as plain decimal text; for example, 28.5 becomes "28.5".
        params["latitude"] = latLng.latitude.toString()
        params["longitude"] = latLng.longitude.toString()
        HomeUtil().putDefaultParams(params)
        RestClient.getApiService().getCouponsAndPromotions(params, object : Callback<PromCouponResponse> {
            override fun success(response: PromCouponResponse?, response2: Response?) {
                // The answer can come after the fragment has left its activity; isAdded stops
                // getString and view updates then.
                if (!isAdded) return
                showOffers(response)
                listener?.onOffersLoaded()
            }

            override fun failure(error: RetrofitError?) {
                if (!isAdded) return
                // A failure is shown as an empty result, so the notice appears and the host still
                // hears that loading is over.
                showOffers(null)
                listener?.onOffersLoaded()
            }
        })
    }

    private fun showOffers(response: PromCouponResponse?) {
        // Cleared first, so a null response leaves no rows and shows the notice.
        rows.clear()
        if (response != null) {
            // Offerings are added in this fixed order, each with its promotions before its
            // coupons. One rides promotion and two common coupons give three rows: rides, all,
            // all.
            add(getString(R.string.offers_screen_tv_offering_rides), Config.getAutosClientId(), response.autosPromotions, response.autosCoupons)
            add(getString(R.string.offers_screen_tv_offering_fresh), Config.getFreshClientId(), response.freshPromotions, response.freshCoupons)
            add(getString(R.string.offers_screen_tv_offering_meals), Config.getMealsClientId(), response.mealsPromotions, response.mealsCoupons)
            add(getString(R.string.offers_screen_tv_offering_grocery), Config.getGroceryClientId(), response.groceryPromotions, response.groceryCoupons)
            add(getString(R.string.offers_screen_tv_offering_menus), Config.getMenusClientId(), response.menusPromotions, response.menusCoupons)
            add(getString(R.string.offers_screen_tv_offering_delivery), Config.getDeliveryCustomerClientId(), response.deliveryCustomerPromotions, response.deliveryCustomerCoupons)
            add(getString(R.string.offers_screen_tv_offering_fatafat), Config.getFatafatClientId(), response.fatafatPromotions, response.fatafatCoupons)
            // Offers for all offerings carry an empty client id.
            add(getString(R.string.offers_screen_tv_offering_all), "", response.commonPromotions, response.commonCoupons)
        }
        rvOffers.adapter?.notifyDataSetChanged()
        llNoOffers.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A null list adds nothing, so absent sections are skipped.
     */
    private fun add(offeringName: String, clientId: String, promotions: List<PromoCoupon>?, coupons: List<PromoCoupon>?) {
        promotions?.forEach { rows.add(OfferRow(offeringName, clientId, it)) }
        coupons?.forEach { rows.add(OfferRow(offeringName, clientId, it)) }
    }

    private inner class OffersAdapter : RecyclerView.Adapter<OffersAdapter.OfferViewHolder>() {

        inner class OfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvOfferingName: TextView = view.findViewById(R.id.tvOfferingName)
            val tvOfferTitle: TextView = view.findViewById(R.id.tvOfferTitle)
            val tvOfferValidity: TextView = view.findViewById(R.id.tvOfferValidity)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
            return OfferViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_offer, parent, false))
        }

        override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
            val row = rows[position]
            holder.tvOfferingName.text = row.offeringName
            holder.tvOfferTitle.text = row.coupon.title
            val endOn = row.coupon.endOn
            // The end time is taken as UTC, shifted to local time and formatted; an offer with no
            // end time shows no validity text.
            holder.tvOfferValidity.text = if (endOn.isNullOrEmpty()) "" else getString(R.string.promotions_screen_tv_valid_until_format,
                    DateOperations.formatDate(DateOperations.utcToLocal(endOn)))
            holder.itemView.setOnClickListener {
                listener?.showPromoDescription(row.offeringName, row.clientId, row.coupon)
            }
        }

        override fun getItemCount(): Int = rows.size
    }
}
