/*
 * Shows the verification documents the server returns and an overall status line, and passes taps
 * on a document to the host activity. Arguments from newInstance set an optional document type
 * filter and a bank-documents flag. getDocumentList posts the filter to FETCH_DOCUMENTS, and
 * setDocumentList feeds the reply to both the adapter and updateStatus. The list is fetched again
 * each time the fragment is un-hidden. The host must implement InteractionListener, which receives
 * every document action.
 */
package product.clicklabs.jugnoo.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import kotlinx.android.synthetic.main.fragment_profile_verification.*
import product.clicklabs.jugnoo.BaseFragmentActivity
import product.clicklabs.jugnoo.Constants
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.adapters.DocumentStatusAdapter
import product.clicklabs.jugnoo.retrofit.model.DocumentData
import product.clicklabs.jugnoo.retrofit.model.FetchDocumentResponse
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.white.R

class ProfileVerificationFragment : Fragment() {

    /**
     * Set from the host in onAttach; it receives the document and documentType when a document is
     * acted on.
     */
    private var listener: InteractionListener? = null
    /**
     * Null until the first fetch returns. onDocumentClicked indexes it by adapter position, so
     * setDocumentList replaces it and the adapter's list together.
     */
    private var documentList: ArrayList<DocumentData>? = null
    private var forBankDocuments = false
    /**
     * -1 means no filter, since getDocumentList only sends document_type when this is 0 or more.
     * It is also passed to the listener unchanged.
     */
    private var documentType: Int = -1

    private var adapter: DocumentStatusAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            listener = context
        } else {
            // Attaching to a host without the callback is rejected outright, since document
            // actions have no other way out of this fragment.
            throw Exception("Context not implementing ProfileVerificationFragment.InteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile_verification, container, false)
    }

    /**
     * Refetches whenever the fragment is shown again after being hidden, so the list and status
     * line reflect the server's current data.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            getDocumentList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments must be read before getDocumentList below, because that call uses documentType
        // to build the request.
        val bundle: Bundle? = arguments
        if (bundle != null) {
            forBankDocuments = bundle.getBoolean("forBankDocuments", false)
            documentType = bundle.getInt("document_type", -1)
        }
        tvStatus.typeface = Fonts.mavenMedium(activity)
        tvNeedHelp.typeface = Fonts.mavenMedium(activity)
        rvVerificationDocs.itemAnimator = DefaultItemAnimator()
        rvVerificationDocs.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)


        // The request starts before the adapter exists, and either arrival order works.
        // setDocumentList stores the list in documentList and only calls adapter?.updateList, and
        // the adapter is created from documentList.
        getDocumentList()
        rvVerificationDocs.isNestedScrollingEnabled = false
        adapter = DocumentStatusAdapter(activity, documentList, object : DocumentStatusAdapter.OnDocumentClicked {
            override fun onItemClick(position: Int) {
                // Looks up the tapped item in the fragment's own copy of the list.
                onDocumentClicked(documentList!![position])
            }
        })
        rvVerificationDocs.adapter = adapter

        tvNeedHelp.setOnClickListener {
            (activity as BaseFragmentActivity).openHelp()
        }

        // The bank-documents variant hides the help link.
        if (forBankDocuments) {
            tvNeedHelp.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getDocumentList() {
        val params = HashMap<String, String>()
        // Example: newInstance(null, false) leaves documentType at -1, so the request carries only
        // the default params.
        if (documentType > -1) {
            params["document_type"] = documentType.toString()
        }
        ApiCommon<FetchDocumentResponse>(activity)
            .putDefaultParams(true)
            .showLoader(true)
            .execute(params, ApiName.FETCH_DOCUMENTS, object : APICommonCallback<FetchDocumentResponse>() {
                override fun onSuccess(fetchDocumentResponse: FetchDocumentResponse, message: String, flag: Int) {
                    setDocumentList(fetchDocumentResponse.data)
                }

                // Failure does nothing here and returns false, so the current list and status stay
                // as they were.
                override fun onError(fetchDocumentResponse: FetchDocumentResponse, message: String, flag: Int): Boolean {
                    return false
                }
            })
    }

    fun onDocumentClicked(documentData: DocumentData) {
        try {
            // Rejected documents get a confirmation dialog first. The listener is only called if
            // the user picks upload again; Cancel does nothing.
            if (documentData.status == DocStatus.REJECTED.i) {
                DialogPopup.showTwoButtonAlert(activity,
                    getString(R.string.profile_verification_screen_tv_rejection_reason),
                    getString(R.string.profile_verification_screen_alert_your_documents_are_rejected_upload_again),
                    getString(R.string.profile_verification_screen_tv_upload_again),
                    getString(R.string.dialog_cancel),
                    View.OnClickListener {
                        listener?.onDocumentAction(documentData, documentType)
                    },
                    View.OnClickListener {

                    }, true, true)
            } else {
                // Any other status goes straight to the host with no prompt.
                listener?.onDocumentAction(documentData, documentType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun updateStatus() {
        // Starts true and is ANDed with each document's check, so one unverified document makes it
        // false. An empty list leaves it true.
        var allDocsVerified = true
        for (docData: DocumentData in documentList!!) {
            allDocsVerified = allDocsVerified && docData.status == DocStatus.VERIFIED.i
        }
        if (allDocsVerified) {
            // With all documents verified, the shared autoData status moves to APPROVAL_PENDING
            // and the line uses the verified text. Otherwise it uses the pending text.
            Data.autoData.setDocStatus(Constants.DocStatuses.APPROVAL_PENDING.status)
            val sb: SpannableStringBuilder = SpannableStringBuilder(
                getString(
                    R.string.profile_verification_screen_tv_status_colon_approval,
                    getString(R.string.profile_verification_screen_tv_verified)
                )
            )
            // Bolds the first seven characters of the formatted status string; both branches apply
            // the same span.
            sb.setSpan(StyleSpan(Typeface.BOLD), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvStatus.text = sb
        } else {
            val sb: SpannableStringBuilder = SpannableStringBuilder(
                getString(
                    R.string.profile_verification_screen_tv_status_colon_approval,
                    getString(R.string.profile_verification_screen_tv_pending)
                )
            )
            sb.setSpan(StyleSpan(Typeface.BOLD), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvStatus.text = sb
        }
    }

    fun setDocumentList(docList: ArrayList<DocumentData>) {
        // Replies that arrive after the view is gone are dropped, because updateStatus writes to
        // tvStatus, which needs a live view.
        if (view == null) {
            return
        }
        this.documentList = docList
        adapter?.updateList(docList)
        // updateStatus dereferences documentList with !!, so it is only called once a list is
        // stored.
        if (documentList != null) {
            updateStatus()
        }
    }

    interface InteractionListener {
        fun onDocumentAction(documentData: DocumentData, args: Int)
    }

    companion object {


        fun newInstance(documentType: Int?, forBankDocs: Boolean) =
            ProfileVerificationFragment()
                .apply {
                    val bundle = Bundle()
                    // A null documentType leaves the key out, so onViewCreated falls back to -1
                    // and no filter is sent.
                    if (documentType != null) {
                        bundle.putInt("document_type", documentType)
                    }
                    bundle.putBoolean("forBankDocuments", forBankDocs)
                    arguments = bundle
                }
    }
}
