/*
 * Shows a list of CustomerBanners images loaded through Glide, each sized from the screen width
 * given to the constructor. A tap on a banner's card returns that banner to the caller through
 * BannerSelectInterface. setBanners replaces the list and redraws every row.
 */
package product.clicklabs.jugnoo.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.list_item_banners_home.view.*
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.retrofit.model.CustomerBanners
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class BannerHomeAdapter(private val screenWidth: Int, private val mContext: Context, private var banners : ArrayList<CustomerBanners>?, private val callback: BannerSelectInterface) : RecyclerView.Adapter<BannerHomeAdapter.ViewHolderService>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderService {
        return ViewHolderService(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_banners_home, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolderService, position: Int) {
        // The !! relies on getItemCount returning 0 for a null list, so no bind happens without
        // banners.
        holder.bind(banners!![position], screenWidth)
    }


    override fun getItemCount(): Int {
        return if(banners != null) banners!!.size else 0
    }

    inner class ViewHolderService(view: View) : RecyclerView.ViewHolder(view){

        init {
            itemView.cvBanner.setOnClickListener {
                // The position check ignores taps that arrive while the holder is detached from a
                // position, for example during a removal.
                if (adapterPosition != RecyclerView.NO_POSITION) callback.onBannerSelected(banners!![adapterPosition])
            }
        }

        fun bind(customerBanners: CustomerBanners, screenWidth: Int){
            // Every row except the first gets a 20-pixel left margin, which spaces the banners
            // apart.
            if(adapterPosition != 0){
                itemView.cvBanner.layoutParams= ((itemView.cvBanner.layoutParams) as (ViewGroup.MarginLayoutParams)).apply {
                    setMargins( 20,0,0,0)
                }
            }
            itemView.ivCross.visibility=View.GONE
            // The target width is screenWidth minus 15dp when the global
            // Data.autoData.customerBanners has more than one banner, and minus 10dp otherwise;
            // the height is 130dp. For example, at 1080px wide and 3x density the width is 1080 -
            // 45 = 1035. The count comes from the global list, not from this adapter's banners.
            var options = RequestOptions().override(screenWidth-Utils.dpToPx(itemView.context, if(Data.autoData.customerBanners.size>1) 15f else 10f),
                Utils.dpToPx(itemView.context, 130)
            )

            // imageUrl must be non-null here. URLs starting with "http:" are loaded over https
            // instead.
            if (customerBanners.imageUrl!!.startsWith("http:")) {
                Glide.with(itemView.context)
                    .load(customerBanners.imageUrl!!.replace("http:", "https:"))
                    .apply(options)
                    .centerCrop()
                    .into(itemView.ivBannerImage)
            } else {
                Glide.with(itemView.context)
                    .load(customerBanners.imageUrl)
                    .apply(options)
                    .centerCrop()
                    .into(itemView.ivBannerImage)
            }

        }
    }

    /**
     * Accepts null, which empties the list; notifyDataSetChanged then redraws every row.
     */
    fun setBanners(banners: ArrayList<CustomerBanners>?){
        this.banners = banners
        this.notifyDataSetChanged()
    }

    interface BannerSelectInterface{
        fun onBannerSelected(customerBanners: CustomerBanners)
    }
}
