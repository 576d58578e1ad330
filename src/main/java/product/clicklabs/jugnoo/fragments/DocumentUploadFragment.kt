/*
 * Shows one document from the server, with its image slots in a horizontal list and its text
 * fields built at run time below a status line, and sends the user's changes back. The document
 * arrives in the fragment arguments, and setDocumentData turns its images into DocImage slots for
 * DocImagesAdapter. Picking an image for a slot starts a compressed multipart upload, and deleting
 * one asks for confirmation first. Each successful upload, delete or field submit ends with
 * fetchDocuments, which swaps in the fresh server copy and redraws the slots and status. Field
 * input is kept in documentInputFields, keyed by field key, and is checked before it is sent as a
 * JSON array.
 */
package product.clicklabs.jugnoo.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.picker.image.ImagePicker
import com.picker.image.model.ImageEntry
import com.mimevo.feed.models.FeedCommonResponse
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import com.mimevo.utils.ImageCompression
import com.mimevo.utils.Utils
import com.mimevo.utils.dpToPx
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.R
import product.clicklabs.jugnoo.adapters.DocImage
import product.clicklabs.jugnoo.adapters.DocImagesAdapter
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.retrofit.model.DocFieldsInfo
import product.clicklabs.jugnoo.retrofit.model.DocumentData
import product.clicklabs.jugnoo.retrofit.model.FetchDocumentResponse
import product.clicklabs.jugnoo.retrofit.model.UploadDocumentResponse
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Fonts
import retrofit.mime.MultipartTypedOutput
import retrofit.mime.TypedFile
import retrofit.mime.TypedString

/**
 * Serves as the adapter's callback: the adapter reports add and delete taps per slot and asks
 * which add icon to draw.
 */
class DocumentUploadFragment : Fragment(), DocImagesAdapter.Callback {

    /**
     * Created in onViewCreated, so it is null before the view exists; calls on it use ?. for that
     * reason.
     */
    private var imagesAdapter: DocImagesAdapter? = null
    /**
     * One entry per image slot of the current document, rebuilt from the server images on each
     * setDocumentData call.
     */
    private val docImages: ArrayList<DocImage> = ArrayList()
    /**
     * Index of the slot the user is picking an image for, saved across recreation so the picker
     * result still lands on the right slot.
     */
    private var imageUploadPosition = 0
    /**
     * Passed to the adapter on every refresh; nothing in this class assigns it, so it stays 0.
     */
    private var imagePosition = 0
    /**
     * -1 means no type was given, and fetchDocuments then leaves document_type out of the request.
     */
    private var documentType: Int = -1
    private var documentData: DocumentData? = null
    private var imageCompression: ImageCompression? = null
    private var listener: InteractionListener? = null
    private val gson = Gson()
    /**
     * Filled by populateFields in server order, but a HashMap keeps no order, so submit re-sorts
     * by listPosition.
     */
    private val documentInputFields = HashMap<String, DocumentInputField>()
    /**
     * The result callback only gets URIs, so the target slot comes from imageUploadPosition, set
     * just before the chooser opened, and only the first URI is used.
     */
    private val imagePicker = ImagePicker(null, this) { resultUris ->
            for (i in docImages.indices) {
                if (i == imageUploadPosition) {
                    docImages[i].imageEntry = ImageEntry.Builder.from(resultUris[0]).build()
                }
            }
            // The status text is changed before the upload starts; the server status replaces it
            // once refreshStatusViews runs after the upload.
            val prevStatus = requireView().findViewById<AppCompatTextView>(R.id.tvDocStatus)
            prevStatus.text = getString(R.string.upload_document_screen_tv_uploaded)
            uploadImage(imageUploadPosition, documentData!!.documentId)
        }

    /**
     * The slot's own data is not needed here; only the position goes on, and later becomes
     * img_position in the delete request.
     */
    override fun onDeleteImageClick(position: Int, docImage: DocImage, slot: Int) {
        showDeleteConfirmation(position)
    }

    /**
     * The host activity must implement this, and onAttach enforces that.
     */
    interface InteractionListener {
        /**
         * Receives the full list returned by each fetch, not only the document shown here.
         */
        fun onDocumentsFetched(data: java.util.ArrayList<DocumentData>)
        fun onSubmitComplete()
    }
    override fun onAddImageClick(position: Int, docImage: DocImage, slot: Int) {
        // Remembered before the chooser opens because the picker callback does not say which slot
        // it was for.
        imageUploadPosition = position
        openImageChooser()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement InteractionListener fails at attach time, so listener is
        // set for the whole time the fragment is attached.
        listener = if (context is InteractionListener) {
            context
        } else {
            throw Exception("Context not implementing DocumentUploadFragment.InteractionListener")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set; newInstance always sets them,
        // including the parcelable read here.
        documentData = requireArguments().getParcelable(DOCUMENT_DATA)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_document_upload, container, false)
        // Restores the pending slot index after recreation, falling back to the current value if
        // the key is absent.
        savedInstanceState?.let {
            imageUploadPosition =
                it.getInt(KEY_UPLOAD_IMAGE_POSITION, imageUploadPosition)
        }
        // Reads -1 when newInstance got a null type and therefore put no DOCUMENT_TYPE into the
        // bundle.
        arguments?.let { documentType = it.getInt(DOCUMENT_TYPE, -1) }
        return root
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the slots so a later attach starts from what setDocumentData rebuilds.
        docImages.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_UPLOAD_IMAGE_POSITION, imageUploadPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.rvDocImages).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The adapter gets the RecyclerView as well as this fragment as its callback; setList
        // later hands the same view back to it.
        imagesAdapter =
            DocImagesAdapter(
                requireActivity(),
                requireView().findViewById(R.id.rvDocImages),
                this
            )
        requireView().findViewById<RecyclerView>(R.id.rvDocImages).adapter = imagesAdapter

        // Must run after the adapter exists, because setDocumentData fills the slots and
        // refreshStatusViews hands them to the adapter.
        setDocumentData(documentData)
        requireView().findViewById<AppCompatTextView>(R.id.tvDocStatus).typeface = Fonts.regular(requireContext())
        requireView().findViewById<Button>(R.id.btSubmit).apply {
            setTypeface(Fonts.regular(requireContext()), Typeface.BOLD)
            setOnClickListener {
                // Field documents always go through submitFieldsInputData, which does its own
                // image check. Image-only documents compare the slot count with numImagesRequired;
                // for example, 2 slots against a requirement of 2 calls onSubmitComplete, while 1
                // slot against 2 shows the toast unless the document is already verified.
                when {
                    documentInputFields.size > 0 -> {
                        submitFieldsInputData()
                    }
                    docImages.size != documentData!!.numImagesRequired &&
                            documentData!!.status != DocStatus.VERIFIED.i -> {
                        Utils.showShortToast(
                            requireContext(), getString(
                                R.string.upload_document_screen_alert_min_documents_required,
                                documentData!!.numImagesRequired.toString()
                            )
                        )
                    }
                    else -> {
                        listener?.onSubmitComplete()
                    }
                }
            }
        }
        // Runs after setDocumentData so the fields are built from the document passed in the
        // arguments.
        populateFields()
    }

    private fun populateFields() {
        // Each new label is anchored below this id: the status text for the first field, then the
        // previous field's input.
        var anchorId: Int? = requireView().findViewById<AppCompatTextView>(R.id.tvDocStatus).id
        // These are 20dp above each label, 10dp between a label and its input, and 18dp on both
        // sides, all turned into pixels for this context.
        val spaceBetween = dpToPx(20, requireContext())
        val smallSpaceBetween = dpToPx(10, requireContext())
        val horizontalSpace = dpToPx(18, requireContext())
        // Read once; editing of field values is allowed only when this equals 1.
        val docInfoEditable = documentData?.docInfoEditable
        documentData?.let { docObj ->
            docObj.docValues?.let { docVals ->
                //Creation of views
                docVals.withIndex().forEach {
                    // Inflated with no parent; addViewToParentConstraint gives it an id and layout
                    // params and adds it to clRoot.
                    val labelView = layoutInflater.inflate(R.layout.list_item_document_detail_label, null) as TextView
                    addViewToParentConstraint(anchorId, spaceBetween, horizontalSpace)(labelView)
                    labelView.apply {
                        setTypeface(
                            Fonts.regular(requireContext()),
                            Typeface.BOLD
                        )
                    }
                    // Mandatory fields get a trailing asterisk; for example, a mandatory label
                    // "Name" shows as "Name*".
                    labelView.text = "${it.value.getLabel()}${if (it.value.isMandatory) "*" else ""}"

                    val valueView = layoutInflater.inflate(R.layout.list_item_document_edit_input, null) as EditText
                    valueView.apply {
                        setTypeface(Fonts.regular(requireContext()))
                    }
                    // The input is anchored to the label just created, and it then becomes the
                    // anchor for the next label.
                    addViewToParentConstraint(labelView.id, smallSpaceBetween, horizontalSpace)(valueView)
                    // The next label goes below this input
                    anchorId = valueView.id


                    // A duplicate key replaces the earlier entry in the map, although the views
                    // created for the earlier field stay on screen.
                    documentInputFields[it.value.key] = DocumentInputField(
                        listPosition = it.index,
                        key = it.value.key,
                        label = it.value.getLabel(),
                        type = it.value.type,
                        masterUnderline = valueView,
                        masterValue = it.value.value,
                        masterEditable = docInfoEditable == 1,
                        set = it.value.set,
                        setValue = it.value.setValue as ArrayList<String>?,
                        context = requireContext(),
                        secure = it.value.secure,
                        mandatory = it.value.isMandatory,
                        refKey = it.value.refKey,
                        confirmKey = it.value.confirmKey
                    )
                }

                //Point the reference fields and confirmation fields to their actual references
                docVals.forEach { docField ->
                    if (!docField.refKey.isNullOrEmpty() &&
                        documentInputFields.containsKey(docField.refKey)
                    ) {
                        // Linking runs in a second pass because a field may refer to a key that
                        // comes later in the list; keys with no matching field are skipped.
                        documentInputFields[docField.key]?.setRefField(documentInputFields[docField.refKey])
                    }

                    if (!docField.confirmKey.isNullOrEmpty() &&
                        documentInputFields.containsKey(docField.confirmKey)
                    ) {
                        // The confirm link is what submitFieldsInputData uses to check that two
                        // inputs hold the same value.
                        documentInputFields[docField.key]?.setConfirmField(documentInputFields[docField.confirmKey])
                    }
                }
            }
        }
    }

    /**
     * A slot counts as filled if it has a server url or a locally picked image that is waiting to
     * upload; an empty slot list gives true.
     */
    private fun hasNoImages(): Boolean {
        for (docImage in docImages) {
            if (!TextUtils.isEmpty(docImage.url) || docImage.imageEntry != null) {
                return false
            }
        }
        return true
    }

    private fun showDeleteConfirmation(position: Int) {
        // Only the confirm button deletes; cancel passes null and does nothing more.
        DialogPopup.showTwoButtonAlert(activity, "",
            getString(R.string.upload_document_screen_alert_are_you_sure_to_delete_document),
            getString(R.string.dialog_confirm), getString(R.string.dialog_cancel),
            { deleteDocument(documentData!!.documentId, position) }, null, false, false)

    }

    private fun deleteDocument(documentId: Int, position: Int) {
        // The slot index is sent as img_position, so the server and docImages must use the same
        // slot order.
        val params = hashMapOf("doc_id" to documentId.toString(), "img_position" to position.toString())
        ApiCommon<UploadDocumentResponse>(activity).putDefaultParams(true).putAccessToken(true).showLoader(true)
            .execute(params, ApiName.DELETE_DOCUMENT, object : APICommonCallback<UploadDocumentResponse>() {
                override fun onSuccess(t: UploadDocumentResponse?, message: String?, flag: Int) {
                    t?.let {
                        // Checks the flag inside the response body, not the callback's flag
                        // argument.
                        if (it.flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                            DialogPopup.showSimpleAlert(activity, "", message)
                            // Clears the slot locally at once, so it shows as empty before the
                            // fresh fetch comes back.
                            docImages[position].apply {
                                imageEntry = null
                                uploadedData = null
                            }
                            documentData?.let { dData ->
                                dData.status = t.status
                            }
                            refreshStatusViews()
                            // Re-fetches so that the slots and status come from the server copy.
                            fetchDocuments()
                        }
                    }
                }

                override fun onError(t: UploadDocumentResponse?, message: String?, flag: Int): Boolean {
                    // Shows the server's error text, which may be null if no body was parsed.
                    DialogPopup.showSimpleAlert(activity, "", t?.error)
                    return false
                }

            })
    }


    private fun fetchDocuments() {
        val params = HashMap<String, String>()
        // Asks for one document type only when one was given; otherwise the server chooses what to
        // return.
        if (documentType > -1) params["document_type"] = documentType.toString()

        ApiCommon<FetchDocumentResponse>(activity).putAccessToken(true).showLoader(true)
            .execute(params, ApiName.FETCH_DOCUMENTS, object : APICommonCallback<FetchDocumentResponse>() {
                override fun onSuccess(fetchDocumentResponse: FetchDocumentResponse, message: String, flag: Int) {
                    // Finds the entry with the same documentId and takes it as the new document;
                    // if none matches, the current data is kept and redrawn.
                    for (dData in fetchDocumentResponse.data) {
                        if (documentData == null) continue
                        if (documentData!!.documentId == dData.documentId) {
                            documentData = dData
                            break
                        }
                    }

                    // Rebuilds the slots and status views from whichever document was chosen
                    // above.
                    setDocumentData(documentData)
                    listener?.onDocumentsFetched(fetchDocumentResponse.data)
                }

                override fun onError(fetchDocumentResponse: FetchDocumentResponse, message: String, flag: Int): Boolean {
                    return false
                }

            })
    }

    /**
     * A null argument clears the field but leaves the slots and views as they were.
     */
    private fun setDocumentData(documentData: DocumentData?) {
        this.documentData = documentData
        if (documentData != null) {
            // Replaces rather than merges, so any picked image not yet uploaded is dropped from
            // the slots.
            docImages.clear()
            // A document with no images (fields only) still refreshes the adapter and status views.
            if (documentData.images != null && documentData.images.size > 0) {
                for (img in documentData.images) {
                    // Every server image becomes a slot with no local imageEntry attached.
                    docImages.add(DocImage(img, null))
                }
            }
            refreshStatusViews()
        }
    }


    /**
     * Pushes the slots to the adapter and sets the status text, icon and submit button to match
     * documentData.status; it expects documentData to be non-null.
     */
    fun refreshStatusViews() {
        // Verified documents are forced read-only here, so the adapter gets editable false
        // whatever the server sent.
        if (documentData != null && documentData!!.status == DocStatus.VERIFIED.i) {
            documentData!!.editable = 0;
        }
        imagesAdapter?.setList(docImages, requireView().findViewById(R.id.rvDocImages),
            documentData != null && documentData!!.editable == 1, imagePosition)

        val stringRes: Int
        val drawableRes: Int

        // Shown by default and hidden again only in the VERIFIED branch below.
        requireView().findViewById<Button>(R.id.btSubmit).visibility = View.VISIBLE
        if (documentData!!.status == DocStatus.UPLOADED.i) {
            stringRes = R.string.upload_document_screen_tv_uploaded
            drawableRes = R.drawable.ic_tick_yellow
        } else if (documentData!!.status == DocStatus.REJECTED.i) {
            stringRes = R.string.upload_document_screen_tv_rejected
            drawableRes = R.drawable.ic_cross_red
        } else if (documentData!!.status == DocStatus.VERIFIED.i) {
            stringRes = R.string.upload_document_screen_tv_verified
            drawableRes = R.drawable.ic_tick_green
            requireView().findViewById<Button>(R.id.btSubmit).visibility = View.GONE
        } else if (documentData!!.status == DocStatus.APPROVAL_PENDING.i) {
            stringRes = R.string.upload_document_screen_tv_approval_pending
            drawableRes = R.drawable.ic_doc_waiting
        } else {
            stringRes = R.string.upload_document_screen_tv_upload
            drawableRes = R.drawable.ic_upload_grey
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvDocStatus).apply {
            setText(stringRes)
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
        }
    }

    /**
     * Checks images, mandatory fields and confirm pairs in that order, and stops at the first
     * failure with a toast; only then does it send the fields.
     */
    fun submitFieldsInputData() {
        if (documentData == null) return
        // Images are required only for rejected, uploaded or editable documents. For example, a
        // REJECTED document needing 1 image, whose slots all lack both url and a picked image,
        // fails here.
        val numImagesMinimumCheckNeeded = documentData?.status == DocStatus.REJECTED.i
                || documentData?.status == DocStatus.UPLOADED.i
                || documentData?.editable == 1

        if(numImagesMinimumCheckNeeded && (documentData?.numImagesRequired ?: 0) > 0 && hasNoImages()) {
            Utils.showShortToast(
                requireContext(), getString(
                    R.string.upload_document_screen_alert_min_documents_required,
                    documentData!!.numImagesRequired.toString()
                )
            )
            return
        }

        // A document with no fields has nothing to send and completes at once.
        if (documentInputFields.isEmpty()) {
            listener?.onSubmitComplete()
            return
        }

        // Restores the server's field order, which becomes the order of the JSON array sent.
        val sortedFields = documentInputFields.values.sortedBy { it.listPosition }

        var reMatchingFields = ""
        var reMatchingStart = true
        val currentValues = HashMap<String, DocFieldsInfo>()
        val fieldValues = sortedFields.map {
            // Because map is inline, this return leaves submitFieldsInputData entirely, so nothing
            // is sent while any mandatory field is blank.
            if (it.mandatory && it.valueProvider().isNullOrBlank()) {
                Utils.showShortToast(
                    requireActivity(),
                    getString(
                        R.string.upload_document_screen_alert_error_empty_mandatory_field,
                        it.label
                    )
                )
                return
            }


            currentValues[it.key] = DocFieldsInfo(it.key,
                it.label,
                it.type,
                it.valueProvider(),
                if (it.type == FieldTypes.SET_SS.type ||
                    it.type == FieldTypes.SET_MS.type ||
                    it.type == FieldTypes.SET_SS_REF.type
                ) {
                    it.set
                } else {
                    null
                },
                it.secure,
                it.refKey,
                it.confirmKey,
                it.setValue,
                it.mandatory,
                false)

            // Labels of mismatched confirm fields are collected instead of stopping at the first
            // one; two mismatches with labels "X" and "Y" produce "X, Y" followed by the not-match
            // text.
            if (it.confirmField != null && it.valueProvider() != it.confirmField!!.valueProvider()) {
                reMatchingFields += "${if (reMatchingStart) "" else ", "}${it.confirmField!!.label}"
                reMatchingStart = false
            }
            // The mapped list and currentValues hold the same DocFieldsInfo objects; currentValues
            // is kept for the success handler below.
            currentValues[it.key]
        }

        if (reMatchingFields.isNotEmpty()) {
            Utils.showShortToast(
                activity,
                "$reMatchingFields ${activity?.resources?.getString(R.string.upload_document_screen_tv_not_match)}"
            )
            return
        }

        // The TypeToken gives Gson the element type, so each DocFieldsInfo is serialised as an
        // object in one JSON array.
        val docValuesJson = gson.toJsonTree(fieldValues,
            object : TypeToken<List<DocFieldsInfo>>() {}.type
        ).asJsonArray

        // The access token goes in the parameters here instead of through putAccessToken, as the
        // other calls do.
        val params = hashMapOf(
            "access_token" to Data.userData.accessToken,
            "doc_id" to documentData!!.documentId.toString(),
            "doc_values" to docValuesJson.toString()
        )

        ApiCommon<FeedCommonResponse>(requireActivity()).showLoader(true)
            .execute(params, ApiName.UPDATE_DOC_FIELDS, object : APICommonCallback<FeedCommonResponse>() {
                override fun onSuccess(
                    t: FeedCommonResponse?,
                    message: String?,
                    flag: Int
                ) {
                    if (documentData != null) {
                        // Copies the submitted values into the local document by key, so the
                        // screen reflects them even before the re-fetch returns.
                        for ((index, field) in documentData!!.docValues.withIndex()) {
                            currentValues[field.key]?.let {
                                documentData!!.docValues[index].value = it.value
                            }
                        }

                        fetchDocuments()
                        // The host is told only when this dialog is dismissed, not when the
                        // request succeeds.
                        DialogPopup.showSimpleDialog(requireActivity(), "", message) {
                            listener?.onSubmitComplete()
                        }
                    }
                }

                override fun onError(
                    t: FeedCommonResponse?,
                    message: String?,
                    flag: Int
                ): Boolean {
                    return false
                }

            })
    }

    /**
     * Collects every slot that has a picked image, not just the one at imagePosition, and sends
     * them all as "image" parts labelled with that one position.
     */
    fun uploadImage(imagePosition: Int, documentId: Int) {
        val uploadList: MutableList<ImageEntry> = java.util.ArrayList()
        for (docImage in docImages) {
            if (docImage.imageEntry != null) {
                uploadList.add(docImage.imageEntry!!)
            }
        }
        if (uploadList.size > 0) {
            // Compression runs asynchronously and the request is built only in processFinish; a
            // null result array sends nothing.
            imageCompression = ImageCompression(object : ImageCompression.AsyncResponse {
                override fun processFinish(images: Array<ImageCompression.CompressedImageModel?>?) {
                    val multipartTypedOutput = MultipartTypedOutput()
                    if (images != null) {
                        images.forEach {
                            if (it != null) {
                                // Null entries are files that were not compressed and are left out
                                // of the request.
                                multipartTypedOutput.addPart("image", TypedFile("application/octet-stream", it.file))
                            }
                        }
                        multipartTypedOutput.addPart("doc_id", TypedString(documentId.toString()))
                        multipartTypedOutput.addPart("img_position", TypedString(imagePosition.toString()))

                        ApiCommon<UploadDocumentResponse>(requireActivity()).showLoader(true).putDefaultParams(true)
                            .executeMultipart(multipartTypedOutput, ApiName.UPLOAD_VERICATION_DOCUMENTS,
                                object : APICommonCallback<UploadDocumentResponse>() {
                                    override fun onSuccess(uploadDocumentResponse: UploadDocumentResponse, message: String, flag: Int) {
                                        // Here the callback's flag argument is checked; any other
                                        // flag clears the picked image from the slot so it no
                                        // longer counts as pending.
                                        if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                            DialogPopup.dismissProgressDialog()
                                            DialogPopup.showSimpleAlert(activity, "", message)
                                            documentData?.let { dData ->
                                                dData.status = uploadDocumentResponse.status
                                            }
                                            refreshStatusViews()
                                            fetchDocuments()
                                        } else {
                                            // Only the entry at imagePosition is cleared; other
                                            // slots keep any picked image they hold.
                                            docImages[imagePosition].imageEntry = null
                                        }
                                    }

                                    override fun onError(uploadDocumentResponse: UploadDocumentResponse, message: String, flag: Int): Boolean {
                                        DialogPopup.dismissProgressDialog()
                                        DialogPopup.showSimpleAlert(activity, "", uploadDocumentResponse.error)
                                        // Clearing the slot after an error means hasNoImages no
                                        // longer counts this failed pick.
                                        docImages[imagePosition].imageEntry = null
                                        return false
                                    }

                                })
                    }
                }

                override fun onError() {
                    // Only the progress dialog is dismissed; picked images stay in their slots.
                    DialogPopup.dismissProgressDialog()
                }
            }, activity)
            imageCompression!!.execute(*uploadList.toTypedArray())
        } else {
            // Shown when no slot has a picked image, for example if the entry was cleared before
            // this call.
            Utils.showShortToast(activity, requireActivity().getString(R.string.upload_document_screen_alert_please_upload_images))
        }
    }

    /**
     * Returns an extension lambda to run on a new view: it gets a fresh id, a width of 0 so it
     * stretches between the side margins, and top, start and end constraints in clRoot. The view
     * is added before the set is cloned, so the clone includes it next to the existing children;
     * applyTo then writes the updated constraints back.
     */
    private fun addViewToParentConstraint(
        anchorId: Int?,
        topMargin: Int,
        sideMargin: Int
    ): View.() -> Unit = {
        this.id = ViewCompat.generateViewId()
        this.layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        requireView().findViewById<ConstraintLayout>(R.id.clRoot).addView(this)
        val constraintSet = ConstraintSet()
        constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.clRoot))

        if (anchorId != null) {
            // Places the new view under the anchor's bottom edge, spaced by topMargin; a null
            // anchor pins it to the top of the parent.
            constraintSet.connect(
                this.id,
                ConstraintSet.TOP,
                anchorId,
                ConstraintSet.BOTTOM,
                topMargin
            )
        } else {
            //Attach to the top since no anchor given
            constraintSet.connect(
                this.id, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                topMargin
            )
        }
        constraintSet.connect(
            this.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            sideMargin
        )
        constraintSet.connect(
            this.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            sideMargin
        )
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.clRoot))
    }

    private fun openImageChooser() {
        imagePicker.showChooserDialog()
    }

    /**
     * Rejected documents show a reload icon on the add buttons; every other status, or no document
     * at all, shows the normal add selector.
     */
    override fun getAddImageDrawable(position: Int): Int {
        return if (documentData != null && documentData!!.status == DocStatus.REJECTED.i) {
            val drawableResId = R.drawable.reload_image
            drawableResId
        } else {
            val drawableResId = R.drawable.add_img_selector
            drawableResId
        }
    }

    /**
     * Field type strings from the server; in this class only the three set types are checked, to
     * decide whether an option list is sent.
     */
    enum class FieldTypes(val type: String) {
        DATE("date"),
        TEXT("text"),
        SET_SS("set-ss"),
        SET_MS("set-ms"),
        SET_SS_REF("set-ss-ref"),
        TEXT_NS("text-ns"),
        TEXT_NS_SPACE("text-ns-allow-space"),
        TEXT_NS_HYPHEN("text-ns-allow-hyphen"),
        DATE_PAST("date-past"),
        DATE_FUTURE("date-future"),
        INT("int")
    }

    companion object {
        private const val DOCUMENT_TYPE: String = "document_type"
        private const val DOCUMENT_DATA = "documentData"

        private const val KEY_UPLOAD_IMAGE_POSITION = "imageUploadPosition"


        /**
         * A null doctType writes no DOCUMENT_TYPE key, so the fragment later reads -1 and fetches
         * without a type filter.
         */
        fun newInstance(documentData: DocumentData, doctType: Int?): DocumentUploadFragment {
            val fragment = DocumentUploadFragment()
            val bundle = Bundle()
            bundle.putParcelable(DOCUMENT_DATA, documentData)
            doctType?.let {
                bundle.putInt(DOCUMENT_TYPE, it)
            }
            fragment.arguments = bundle
            return fragment
        }

    }
}
