/*
 * Shows rental packages as a list of radio-style rows and leaves the chosen package to its
 * OnSelectedCallback, which both receives taps and reports the current selection. A tap goes from
 * the view holder's click listener to onClickItem. onClickItem maps the row view back to its
 * position, passes that package out and redraws every row. On each bind the row's packageId is
 * compared with the callback's selected package, so the checked mark always follows what the
 * callback holds. updatePackages swaps the list and language code in place and redraws.
 */
package product.clicklabs.jugnoo.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mimevo.adapters.ItemListener
import java.util.ArrayList
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.retrofit.model.Package
import product.clicklabs.jugnoo.white.R

class RentalPackagesAdapter(
    private var context: Context,
    private var packages: ArrayList<Package>?,
    private var title: String?,
    private var languageCode: String?,
    private val recyclerView: RecyclerView,
    private val typeface: Typeface?,
    private val onSelectedCallback: OnSelectedCallback

) : RecyclerView.Adapter<RentalPackagesAdapter.ViewHolderCorporate>(), ItemListener {
    override fun onClickItem(v: View?, view: View?) {
        // The holder passes its own itemView as view, so the layout position indexes packages. No
        // selection is stored here, which is why every row is rebound after the callback runs.
        val position = recyclerView.getChildLayoutPosition(view!!)
        if (position != RecyclerView.NO_POSITION) {
            onSelectedCallback.onPackageSelected(packages!![position])
            notifyDataSetChanged()

        }
    }


    override fun getItemCount(): Int {
        return packages?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolderCorporate, position: Int) {


        // Example: if the callback returns a package with packageId 12, only the row whose package
        // has id 12 gets the checked radio. A null selection leaves every row whose packageId is
        // non-null unchecked.
        val isSelected: Boolean =
            onSelectedCallback.getSelectedPackage()?.packageId == packages!![position].packageId
        holder.bind(packages!![position].getDisplayName(languageCode), isSelected)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderCorporate {
        // Each row gets dp_5 of space above and below and no horizontal margin.
        val margin = context.getResources().getDimensionPixelSize(R.dimen.dp_5)
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_rental_package, parent, false)
        val layoutParams: RecyclerView.LayoutParams =
            view.layoutParams as RecyclerView.LayoutParams
        layoutParams.setMargins(0, margin, 0, margin)
        view.layoutParams = layoutParams
        return ViewHolderCorporate(view, this)
    }

    interface OnSelectedCallback {
        fun onPackageSelected(pack: Package)

        fun getSelectedPackage(): Package?

    }

    fun updatePackages(packages: ArrayList<Package>, language: String?, languageCode: String?) {
        this.packages = packages
        this.title = language
        this.languageCode = languageCode

        notifyDataSetChanged()
    }

    inner class ViewHolderCorporate(view: View, listener: ItemListener) :
        RecyclerView.ViewHolder(view) {
        fun bind(businessName: String, isSelected: Boolean) {
            itemView.findViewById<TextView>(id.tvPackageName).text = businessName
            itemView.findViewById<TextView>(id.tvPackageName)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (isSelected) R.drawable.ic_radio_button_checked else R.drawable.ic_radio_button_unchecked,
                    0,
                    0,
                    0
                )
        }


        /**
         * The typeface and click listener are set once, when the holder is created, not on every
         * bind. The listener reports itemView so onClickItem can look up the row's position.
         */
        init {
            if (typeface != null) {
                itemView.findViewById<TextView>(id.tvPackageName)
                    .setTypeface(typeface)
            }
            itemView.findViewById<LinearLayout>(id.linear)
                .setOnClickListener { v: View? -> listener.onClickItem(v, itemView) }
        }
    }
}
