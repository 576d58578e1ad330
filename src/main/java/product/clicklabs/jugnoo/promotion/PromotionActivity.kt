/*
 * Hosts an OfferFragment in flOffers and takes its callbacks through OfferListener. onOffersLoaded
 * closes the progress dialog, and showPromoDescription puts a PromoDescriptionFragment into
 * llContainer, which covers the list. A back press removes that description first and only then
 * closes the screen. The class is open, and RewardsActivity reuses it unchanged.
 */
package product.clicklabs.jugnoo.promotion

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import product.clicklabs.jugnoo.BaseFragmentActivity
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.datastructure.PromoCoupon
import product.clicklabs.jugnoo.home.fragments.OfferFragment
import product.clicklabs.jugnoo.promotion.fragments.PromoDescriptionFragment
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

/**
 * The promotions screen opened from the notification inbox: the offers at the user's last known
 * location, and the terms of one offer over them, from which the coupon can be used.
 */
open class PromotionActivity : BaseFragmentActivity(), OfferFragment.OfferListener {

    private lateinit var tvTitle: TextView
    private lateinit var llContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion)
        tvTitle = findViewById(R.id.tvTitle)
        tvTitle.typeface = Fonts.titleTypeface(this)
        tvTitle.text = getString(R.string.promotions_screen_tv_title)
        llContainer = findViewById(R.id.llContainer)
        // The container stays hidden until an offer's terms are shown, and it is hidden again when
        // they are removed.
        llContainer.visibility = View.GONE
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        // Only on a fresh start: after recreation the fragment manager restores OfferFragment
        // itself, and adding it again would stack a second copy. The location is read from Data
        // once, when the fragment is made.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.flOffers, OfferFragment.newInstance(LatLng(Data.latitude, Data.longitude)), OfferFragment::class.java.name)
                    .commit()
        }
    }

    override fun onOffersLoaded() {
        DialogPopup.dismissProgressDialog()
    }

    override fun showPromoDescription(offeringName: String?, clientId: String?, coupon: PromoCoupon?) {
        llContainer.visibility = View.VISIBLE
        // Uses replace, so opening another offer's terms swaps the description instead of stacking
        // a new one. No back stack entry is added, which is why onBackPressed removes the
        // description by its tag.
        supportFragmentManager.beginTransaction()
                .replace(R.id.llContainer, PromoDescriptionFragment.newInstance(offeringName, clientId, coupon), PromoDescriptionFragment::class.java.name)
                .commit()
        tvTitle.text = getString(R.string.offers_screen_tv_terms_of_use)
    }

    override fun onBackPressed() {
        // A description found by tag means terms are showing, so this back press closes only the
        // terms and restores the list title.
        val description = supportFragmentManager.findFragmentByTag(PromoDescriptionFragment::class.java.name)
        if (description != null) {
            supportFragmentManager.beginTransaction().remove(description).commit()
            llContainer.visibility = View.GONE
            tvTitle.text = getString(R.string.promotions_screen_tv_title)
        } else {
            finish()
            overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }
    }
}
