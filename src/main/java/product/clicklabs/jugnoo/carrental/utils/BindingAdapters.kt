/*
 * Each function is @JvmStatic so generated binding classes can call it as a plain static method.
 * The list, pager and spinner adapters are set only when the instance differs, so repeated rebinds
 * leave the current one in place. The two inset adapters run only when a side flag changes. They
 * record the view's padding or margins at that moment as a base, then install a listener that adds
 * the current system bar sizes to that base on every inset pass.
 */
package product.clicklabs.jugnoo.carrental.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ImageViewCompat
import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.squareup.picasso.Picasso
import me.relex.circleindicator.CircleIndicator3
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.utils.UtilsKt

/**
 * The binding adapters of the rental layouts (called by the *BindingImpl classes): images,
 * amounts, list/pager/spinner adapters, tints, and the system-window insets a view takes as
 * padding or margin on the sides its layout asks for (each side given with its old and new value,
 * as data binding passes them).
 */
object BindingAdapters {

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) {
        // A null or empty url skips Picasso and shows error, else placeholder; with both null, the
        // image is cleared.
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(error ?: placeholder)
            return
        }
        var request = Picasso.with(view.context).load(url)
        // Placeholder and error are set on the request only when given; into then starts the load
        // for this view.
        if (placeholder != null) request = request.placeholder(placeholder)
        if (error != null) request = request.error(error)
        request.into(view)
    }

    /** The amount in the app's currency, after [prefix] and before [suffix]. */
    @JvmStatic
    fun setAmount(view: TextView, amount: Double?, suffix: String?, prefix: String?) {
        // The currency format uses the current activity when there is one, otherwise the view's
        // context. A null amount is shown as 0.0 formatted, and a null prefix or suffix adds
        // nothing.
        val context = MyApplication.getInstance().currentActivity ?: view.context
        val text = UtilsKt.formatCurrency((amount ?: 0.0).toString(), context)
        view.text = (prefix ?: "") + text + (suffix ?: "")
    }

    @JvmStatic
    fun setRecyclerAdapter(view: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        if (view.adapter !== adapter) view.adapter = adapter
    }

    @JvmStatic
    fun setViewPagerAdapter(view: ViewPager2, adapter: RecyclerView.Adapter<*>?, indicator: CircleIndicator3?) {
        // Returning on the same instance also keeps the indicator from registering its observer on
        // the adapter a second time.
        if (view.adapter === adapter) return
        view.adapter = adapter
        if (indicator != null) {
            indicator.setViewPager(view)
            // The observer lets the dots follow later changes in the adapter's item count.
            adapter?.registerAdapterDataObserver(indicator.adapterDataObserver)
        }
    }

    @JvmStatic
    fun setSpinnerAdapter(view: Spinner, adapter: SpinnerAdapter?) {
        if (view.adapter !== adapter) view.adapter = adapter
    }

    @JvmStatic
    fun setImageTint(view: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
    }

    @JvmStatic
    fun applySystemWindowInsetsPadding(
        view: View,
        oldLeft: Boolean, oldTop: Boolean, oldRight: Boolean, oldBottom: Boolean,
        left: Boolean, top: Boolean, right: Boolean, bottom: Boolean
    ) {
        if (oldLeft == left && oldTop == top && oldRight == right && oldBottom == bottom) return
        // The base padding is read once, so each inset pass starts from the layout's own padding.
        // For example, top padding 8 with a 24 status bar gives 32 every time, not 56 on the
        // second pass.
        val start = intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                start[0] + if (left) bars.left else 0,
                start[1] + if (top) bars.top else 0,
                start[2] + if (right) bars.right else 0,
                start[3] + if (bottom) bars.bottom else 0
            )
            insets
        }
        // Requests a new inset pass so the listener runs even if insets were already dispatched.
        ViewCompat.requestApplyInsets(view)
    }

    @JvmStatic
    fun applySystemWindowInsetsMargin(
        view: View,
        oldLeft: Boolean, oldTop: Boolean, oldRight: Boolean, oldBottom: Boolean,
        left: Boolean, top: Boolean, right: Boolean, bottom: Boolean
    ) {
        if (oldLeft == left && oldTop == top && oldRight == right && oldBottom == bottom) return
        // Views whose layout params carry no margins are left alone.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val start = intArrayOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.setMargins(
                    start[0] + if (left) bars.left else 0,
                    start[1] + if (top) bars.top else 0,
                    start[2] + if (right) bars.right else 0,
                    start[3] + if (bottom) bars.bottom else 0
                )
                // Assigning layoutParams back makes the view lay out again with the new margins;
                // changing the object alone does not.
                v.layoutParams = it
            }
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
