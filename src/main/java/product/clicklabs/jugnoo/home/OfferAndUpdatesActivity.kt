/*
 * Shows one offers page in a view pager and passes it the latitude and longitude from the
 * launching intent. onCreate has to read the coordinates before it builds the pager, because the
 * offer fragment is created from them. When the fragment asks for a promo description, the
 * activity adds that fragment into a container over the list and changes the title. A back press
 * first removes that description and restores the title, and finishes the activity only when no
 * description is shown.
 */
package product.clicklabs.jugnoo.home

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_offer_and_updates.*
import product.clicklabs.jugnoo.BaseFragmentActivity
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.datastructure.PromoCoupon
import product.clicklabs.jugnoo.home.adapters.PagerAdapter
import product.clicklabs.jugnoo.home.fragments.OfferFragment
import product.clicklabs.jugnoo.promotion.fragments.PromoDescriptionFragment
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class OfferAndUpdatesActivity : BaseFragmentActivity(), OfferFragment.OfferListener {

    private var offerDialogShown: Boolean = false
    /**
     * Set in readLatLngExtras; reading it before onCreate reaches that call throws.
     */
    private lateinit var latLng: LatLng

    companion object {
        @JvmStatic
        fun newIntent(context: Context, latLng: LatLng): Intent {
            return Intent(context, OfferAndUpdatesActivity::class.java)
                .putExtra("latitude", latLng.latitude)
                .putExtra("longitude", latLng.longitude)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.setStatusBarColor(R.color.theme_color, this)
        setContentView(R.layout.activity_offer_and_updates)
        // Must run before setupViewPager, which passes latLng to OfferFragment.newInstance. If
        // either extra is absent, that coordinate becomes 0.0.
        readLatLngExtras()
        setupViewPager()
        setupTabs()
        tvTitle.typeface = Fonts.titleTypeface(this)
        // TextUtils.isEmpty treats null as empty, so a null or blank menu name falls back to the
        // string resource.
        tvTitle.text = if (!TextUtils.isEmpty(MyApplication.getInstance().offersMenuName))
            MyApplication.getInstance().offersMenuName
        else getString(R.string.offers_screen_tv_offers)
        tvTitle.isAllCaps = true
    }

    private fun readLatLngExtras() {
        latLng = LatLng(intent.getDoubleExtra("latitude", 0.0), intent.getDoubleExtra("longitude", 0.0))
    }


    private fun setupTabs() {
        // Keeps the tab indicator in step when the pager is swiped. The tab listener below does
        // the reverse and moves the pager when a tab is tapped.
        vpOfferUpdate.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabOfferAndUpdate))
        tabOfferAndUpdate.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                vpOfferUpdate.currentItem = tab.position
                Utils.hideSoftKeyboard(this@OfferAndUpdatesActivity)
            }
        })

        // Dividers are styled on the tab strip's first child only if it is a LinearLayout;
        // otherwise this step is skipped.
        val root = tabOfferAndUpdate.getChildAt(0)

        if (root is LinearLayout) {
            root.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            val drawable = GradientDrawable()
            drawable.setColor(ContextCompat.getColor(this, R.color.grey_alpha_50))
            drawable.setSize(2, 1)
            root.dividerPadding = 10
            root.dividerDrawable = drawable
        }
        ivBack.setOnClickListener(View.OnClickListener { onBackClicked(this@OfferAndUpdatesActivity, it) })
    }

    private fun onBackClicked(fragmentActivity: OfferAndUpdatesActivity?, view: View) {
        // Sends the toolbar back button through onBackPressed, so it closes an open promo
        // description before leaving the screen.
        fragmentActivity!!.onBackPressed()
    }

    private fun setupViewPager() {

        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        // The pager holds a single fragment with an empty title. The visible text comes from the
        // tab added below, and the whole tab strip is hidden.
        fragments.add(OfferFragment.newInstance(latLng))
        titles.add("")
        vpOfferUpdate.adapter = PagerAdapter(supportFragmentManager, fragments, titles)
        tabOfferAndUpdate.apply {
            addTab(tabOfferAndUpdate.newTab().setText(getString(R.string.offers_screen_tv_title_offer)))
            tabGravity = TabLayout.GRAVITY_FILL
            visibility = View.GONE
        }
    }

    override fun onOffersLoaded() {
        offerDialogShown = true
        // Closes the progress dialog once the fragment reports that its offers are loaded.
        DialogPopup.dismissProgressDialog()
    }

    override fun showPromoDescription(offeringName: String?, clientId: String?, coupon: PromoCoupon?) {
        // An existing description is removed first, so at most one sits under this tag. That
        // removal hides the container and resets the title, and both are set again below.
        var prevFrag = supportFragmentManager.findFragmentByTag(PromoDescriptionFragment::class.java.name)
        removeFragment(prevFrag)
        val promoDescriptionFragment = PromoDescriptionFragment.newInstance(offeringName, clientId, coupon)
        llContainer.visibility = LinearLayout.VISIBLE
        val fragmentTransaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in,
                        R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        // The tag is the class name, which onBackPressed and this method use to find the fragment
        // later.
        fragmentTransaction.add(llContainer.id, promoDescriptionFragment, PromoDescriptionFragment::class.java.name).commit()
        tvTitle.text = getString(R.string.offers_screen_tv_terms_of_use)
    }

    /**
     * A null fragment is ignored. Otherwise this hides the container and restores the same title
     * that onCreate chooses.
     */
    fun removeFragment(prevFrag: Fragment?) {
        if (prevFrag!= null){
            llContainer.visibility = LinearLayout.GONE
            supportFragmentManager.beginTransaction().remove(prevFrag).commit()
            tvTitle.text = if (!TextUtils.isEmpty(MyApplication.getInstance().offersMenuName))
                MyApplication.getInstance().offersMenuName
            else getString(R.string.offers_screen_tv_offers)
        }
    }

    override fun onBackPressed() {
        var prevFrag = supportFragmentManager.findFragmentByTag(PromoDescriptionFragment::class.java.name)
        // Example: with a description open, the first back press only removes it and the second
        // finishes the activity with the left slide animation.
        when {
            prevFrag != null -> {
                removeFragment(prevFrag)
            }
            else -> {
                finish()
                overridePendingTransition(R.anim.left_in, R.anim.left_out)
            }
        }
    }
}
