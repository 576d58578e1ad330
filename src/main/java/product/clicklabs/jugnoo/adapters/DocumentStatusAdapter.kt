/*
 * Binds each DocumentData to a row with the document's name and a status label. The label comes
 * from comparing the numeric status with the i values of DocStatus. The list may be null; the
 * count is then zero, so no row is bound. updateList swaps in the new list reference and redraws.
 * A tap reports only the row position, so the receiver has to look the document up in the same
 * list.
 */
package product.clicklabs.jugnoo.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.fragments.DocStatus
import product.clicklabs.jugnoo.retrofit.model.DocumentData
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

/**
 * The user's documents with the status of each; a tap reports the row's position.
 */
class DocumentStatusAdapter(private val activity: Activity?, private var documents: ArrayList<DocumentData>?,
                            private val onDocumentClicked: OnDocumentClicked)
    : RecyclerView.Adapter<DocumentStatusAdapter.DocumentViewHolder>() {

    interface OnDocumentClicked {
        fun onItemClick(position: Int)
    }

    fun updateList(documents: ArrayList<DocumentData>?) {
        this.documents = documents
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        return DocumentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_document_status, parent, false))
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        // Non-null here because getItemCount returns 0 for a null list, so binding never runs
        // then.
        val document = documents!![position]
        holder.tvDocName.text = document.documentName
        // Any status value other than the four listed shows the not-uploaded text.
        holder.tvDocStatus.setText(when (document.status) {
            DocStatus.VERIFIED.i -> R.string.upload_document_screen_tv_verified
            DocStatus.APPROVAL_PENDING.i -> R.string.upload_document_screen_tv_approval_pending
            DocStatus.REJECTED.i -> R.string.upload_document_screen_tv_rejected
            DocStatus.UPLOADED.i -> R.string.upload_document_screen_tv_uploaded
            else -> R.string.upload_document_screen_tv_not_uploaded
        })
        holder.itemView.setOnClickListener {
            // Position read at tap time; a holder being removed reports NO_POSITION and sends
            // nothing.
            val p = holder.adapterPosition
            if (p != RecyclerView.NO_POSITION) onDocumentClicked.onItemClick(p)
        }
    }

    override fun getItemCount(): Int = documents?.size ?: 0

    /**
     * An inner class so its init can read the adapter's activity. The font is applied once when
     * the holder is created, not on each bind.
     */
    inner class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDocName: TextView = view.findViewById(R.id.tvDocName)
        val tvDocStatus: TextView = view.findViewById(R.id.tvDocStatus)

        init {
            if (activity != null) tvDocName.typeface = Fonts.regular(activity)
        }
    }
}
