/*
 * Shows one promo coupon passed in through the launching intent: its bolded title, the offering
 * name, a localized validity line and its terms. onCreate copies the intent extras into fields
 * first, and only then does populateViews read those fields and the coupon to fill the layout's
 * views.
 */
package com.mimevo.superScreen

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.activity_super_screen_promo_details.*
import product.clicklabs.jugnoo.BaseFragmentActivity
import product.clicklabs.jugnoo.datastructure.CouponInfo
import product.clicklabs.jugnoo.datastructure.PromoCoupon
import product.clicklabs.jugnoo.datastructure.PromotionInfo
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class SuperScreenPromoDetails : BaseFragmentActivity() {

    /**
     * populateViews dereferences this for the title, end time and terms, so the "promoCoupon"
     * extra must be present.
     */
    private var promoCoupon: PromoCoupon? = null
    private var offeringName: String = ""
    private var clientId: String = ""
    private var promoTitle: String = ""
    private var expDate: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_screen_promo_details)
        if (intent.extras != null) {
            // Prepending "" turns the nullable extra into a non-null String for the field.
            offeringName = "" + intent.getStringExtra("Username")
            clientId = "" + intent.getStringExtra("ClientId")
            promoCoupon = intent.getSerializableExtra("promoCoupon") as PromoCoupon?
            promoTitle = "" + intent.getStringExtra("promoTitle")
            expDate = "" + intent.getStringExtra("expDate")
        }
        populateViews()
    }

    private fun populateViews() {
        var title: String = promoCoupon!!.getTitle()
        val interestSpan = SpannableStringBuilder(title)
        // The bold span covers the whole title, from index 0 to its length.
        interestSpan.setSpan(StyleSpan(Typeface.BOLD), 0, interestSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvSuperOfferingName.setText(offeringName)
        tvSuperOfferTitle.setText(interestSpan)

        // The coupon end time is read as UTC, shifted to local time, then formatted for display.
        var expDateDisplay: String = DateOperations.formatDate(DateOperations.utcToLocal(promoCoupon!!.getEndOn()))

        val text = getString(R.string.promotions_screen_tv_valid_until_format, (expDateDisplay))
        val builder = SpannableStringBuilder(text)
        val foregroundGreenColorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_87))
        // The span offsets assume the formatted string ends with the date. For a 20-character text
        // and an 8-character date, the color covers 0 to 12 and the bold covers 12 to 20.
        builder.setSpan(foregroundGreenColorSpan, 0, builder.length - expDateDisplay.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(android.graphics.Typeface.BOLD),
                builder.length - expDateDisplay.length, builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvSuperOfferExpireDate.setText(builder)


        // Coupons show their description as is, and promotions have their terms parsed from HTML
        // and trimmed. Any other PromoCoupon type leaves the terms view unchanged.
        if(promoCoupon is CouponInfo){
            tvSuperOfferTerms!!.setText((promoCoupon as CouponInfo).description)
        } else if(promoCoupon is PromotionInfo){
            tvSuperOfferTerms!!.setText(Utils.trimSpannable(Utils.fromHtml((promoCoupon as PromotionInfo).termsAndConds)))
        }

        Utils.hideSoftKeyboard(this@SuperScreenPromoDetails)
        ivBack.setOnClickListener { onBackPressed() }
       tvTitle.setText(resources.getString(R.string.terms_of_use))
    }

}
