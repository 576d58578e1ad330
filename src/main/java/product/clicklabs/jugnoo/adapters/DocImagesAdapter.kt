/*
 * Keeps its own copy of the document's image slots, set through setList together with an editable
 * flag and an offset that maps each row to a slot number of the whole document. Binding picks the
 * picture in a fixed order: a locally picked image first, then the uploaded url, otherwise the
 * empty-slot drawable the callback chooses. Delete and add taps go back to the callback with the
 * row position, its DocImage and its document slot number. The adapter starts empty, so nothing
 * shows until setList is called.
 */
package product.clicklabs.jugnoo.adapters

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import product.clicklabs.jugnoo.white.R

/**
 * The image slots of a document: a filled slot shows its image (with delete while editable), an
 * empty one offers to add an image. Taps go to the callback with the slot's position.
 */
class DocImagesAdapter(private val activity: Activity, private var recyclerView: RecyclerView?, private val callback: Callback)
    : RecyclerView.Adapter<DocImagesAdapter.ImageViewHolder>() {

    interface Callback {
        fun onAddImageClick(position: Int, docImage: DocImage, slot: Int)
        fun onDeleteImageClick(position: Int, docImage: DocImage, slot: Int)
        /** The picture an empty slot shows (add, or reload for a rejected document). */
        fun getAddImageDrawable(position: Int): Int
    }

    private val images = ArrayList<DocImage>()
    private var editable = false
    /**
     * Slot number of this adapter's first row in the document. Row p reports slot imagePosition +
     * p, so an offset of 2 and row 1 give slot 3.
     */
    private var imagePosition = 0

    fun setList(list: ArrayList<DocImage>, recyclerView: RecyclerView?, editable: Boolean, imagePosition: Int) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list
        // show only after another setList. The DocImage objects themselves are shared.
        images.clear()
        images.addAll(list)
        this.recyclerView = recyclerView
        this.editable = editable
        this.imagePosition = imagePosition
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_doc_image, parent, false))
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val docImage = images[position]
        // A null url and an empty url both count as no url, so a slot is filled only by a
        // non-empty url or a picked image.
        val filled = !TextUtils.isEmpty(docImage.url) || docImage.imageEntry != null
        when {
            // The picked image is checked first, so a slot holding both a url and a picked image
            // shows the picked one.
            docImage.imageEntry != null -> Picasso.with(activity).load(docImage.imageEntry!!.uri).placeholder(R.drawable.ic_fresh_item_placeholder).into(holder.ivImage)
            !TextUtils.isEmpty(docImage.url) -> Picasso.with(activity).load(docImage.url).placeholder(R.drawable.ic_fresh_item_placeholder).into(holder.ivImage)
            else -> holder.ivImage.setImageResource(callback.getAddImageDrawable(position))
        }
        // Delete appears only on filled slots while editable. It is set on every bind because
        // holders are recycled.
        holder.ivDelete.visibility = if (filled && editable) View.VISIBLE else View.GONE
        holder.ivDelete.setOnClickListener {
            val p = holder.adapterPosition
            if (p != RecyclerView.NO_POSITION) callback.onDeleteImageClick(p, images[p], imagePosition + p)
        }
        holder.itemView.setOnClickListener {
            val p = holder.adapterPosition
            // Checks the current list at tap time, so a tap on a filled slot, or any tap while not
            // editable, does nothing.
            if (p != RecyclerView.NO_POSITION && editable && TextUtils.isEmpty(images[p].url) && images[p].imageEntry == null) {
                callback.onAddImageClick(p, images[p], imagePosition + p)
            }
        }
    }

    override fun getItemCount(): Int = images.size

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.ivImage)
        val ivDelete: ImageView = view.findViewById(R.id.ivDelete)
    }
}
