/*
 * Confirmation screen shown after a payment. onCreate inflates the layout through data binding and
 * must assign binding before bindViews and setupClickListeners run. bindViews sets the fonts and
 * fills in the ride number and ride time from Data.autoData.endRideData, or hides those rows when
 * there is no ride data. It also shows the message extra and plays an animated GIF through Glide.
 * Clicks are routed to this activity's onClick.
 */
package product.clicklabs.jugnoo

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable
import product.clicklabs.jugnoo.databinding.ActivityPaymentSuccessfulBinding
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class PaymentSuccessfulActivity : BaseAppCompatActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate; any access before that throws.
     */
    private lateinit var binding: ActivityPaymentSuccessfulBinding


    private fun bindViews() {
        binding.textView1.typeface = Fonts.bodyTypeface
        binding.textView6.typeface = Fonts.bodyTypeface
        binding.textView3.typeface = Fonts.bodyTypeface
        binding.textView5.typeface = Fonts.bodyTypeface
        binding.textView2.typeface = Fonts.labelTypeface
        binding.textView4.typeface = Fonts.labelTypeface
        // The ride number and time rows show only for a paid ride (end-of-ride data); a payment
        // without a ride (a star plan) has none.
        if (Data.autoData.endRideData != null) {
            val endRideData = Data.autoData.endRideData
            // The engagement id gets a leading "#", e.g. 123 shows as "#123".
            binding.textView3.text = "#" + endRideData.engagementId
            binding.textView5.text = DateOperations.formatDateTime(endRideData.engagementDate)

        } else {
            // Hides both label views and both value views, so no empty ride rows remain.
            listOf(binding.textView2, binding.textView3, binding.textView4, binding.textView5).forEach { it.visibility = View.GONE }
        }
        // A missing "message" extra sets null, which a TextView shows as empty text.
        binding.textView1.text = intent.getStringExtra("message")
        val requestBuilder: RequestBuilder<GifDrawable> =
            Glide.with(this).asGif().load(R.drawable.payment_successful)
        requestBuilder.into(binding.imageView4)

    }

    private fun setupClickListeners() {
        binding.imageView1.setOnClickListener(this)
        // The action button forwards to imageView1's click, so both end up in the same onClick
        // handling.
        binding.actionButton.setOnClickListener {
            binding.imageView1.performClick()
        }

    }

    /**
     * Only a view whose id is ivBack finishes the screen; any other id is ignored.
     */
    override fun onClick(viewClick: View?) {
        when (viewClick?.id) {
            R.id.ivBack -> {
                finish()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_successful)
        bindViews()
        setupClickListeners()

    }


}
