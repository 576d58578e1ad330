/*
 * Collects a support ticket (name, email, subject, description, group, priority and tags) and
 * sends it, with any uploaded files as attachments, through RestClient's getTicket call. On start,
 * the same call fetches the group and priority lists that the bottom pickers offer. Files come
 * from the camera or from the image, video and file pickers. Images are compressed and shown for
 * optional cropping. Videos and other files are first copied locally. Every file is then queued in
 * Prefs for MyForeGroundService, and the activity learns each finished upload from the
 * "HIPPO_FILE_UPLOAD" local broadcast, which adds it to the attachments grid.
 */
package com.sydedex.activity

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.sydedex.HippoConfig
import com.sydedex.HippoTicketAttribute
import com.sydedex.R
import com.sydedex.adapter.AttachmentAdapter
import com.sydedex.constant.FuguAppConstant
import com.sydedex.database.CommonData
import com.sydedex.databinding.ActivityOpenTicketBinding
import com.sydedex.fragment.BottomAttachment
import com.sydedex.fragment.BottomListFragment
import com.sydedex.langs.Restring
import com.sydedex.model.Attachment
import com.sydedex.model.GroupPriorityResponse
import com.sydedex.retrofit.APIError
import com.sydedex.retrofit.ResponseResolver
import com.sydedex.retrofit.RestClient
import com.sydedex.utils.FuguImageUtils
import com.sydedex.utils.HippoLog
import com.sydedex.utils.Utils
import com.sydedex.utils.easypermissions.AppSettingsDialog
import com.sydedex.utils.easypermissions.EasyPermissions
import com.sydedex.utils.fileUpload.FileManager
import com.sydedex.utils.fileUpload.FileuploadModel
import com.sydedex.utils.fileUpload.Prefs
import com.sydedex.utils.filepicker.Compressor
import com.sydedex.utils.filepicker.MyForeGroundService
import com.sydedex.utils.filepicker.Util
import com.sydedex.utils.filepicker.activity.ImagePickActivity
import com.sydedex.utils.filepicker.activity.NormalFilePickActivity
import com.sydedex.utils.filepicker.activity.VideoPickActivity
import com.sydedex.utils.filepicker.filter.entity.BaseFile
import com.sydedex.utils.filepicker.filter.entity.ImageFile
import com.sydedex.utils.filepicker.filter.entity.NormalFile
import com.sydedex.utils.filepicker.filter.entity.VideoFile
import com.sydedex.utils.loadingBox.LoadingBox
import com.sydedex.utils.zoomview.ZoomageView

import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.Date
import java.util.UUID

class OpenTicketActivity : FuguBaseActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Inflated in onCreate; every view access goes through it, so nothing that touches the form
     * may run before onCreate sets it.
     */
    private lateinit var binding: ActivityOpenTicketBinding
    /**
     * Built in onCreate over the same list object as attachments, so every change to that list
     * must be followed by a notify call on this adapter.
     */
    private lateinit var attachmentAdapter: AttachmentAdapter
    /**
     * Created in onCreate and again on demand in openCamera and onPermissionsGranted before the
     * camera starts; camera captures come back to onActivityResult under request code 257.
     */
    private var imageUtils: FuguImageUtils? = null
    /**
     * Set by openCamera before it checks permissions; onPermissionsGranted starts the camera only
     * while this is true and then clears it.
     */
    private var cameraRequested: Boolean = false
    /**
     * Preview view of the most recent image dialog; the crop result loads the cropped image into
     * it, so showImageDialog must have set it before a crop can finish.
     */
    private var imageView: ZoomageView? = null
    private var hasPickedFile: Boolean = false
    /**
     * Both lists stay empty until the list fetch in onCreate succeeds. The picker click listeners
     * read these fields at click time, so a picker opened before the response shows nothing and
     * one opened after shows the fetched items.
     */
    private var priorities = arrayListOf<String>()
    private var groups = arrayListOf<String>()
    /**
     * The grid's contents and the source of the ticket's attachments; index 0 is the add
     * placeholder. It is handed by reference to the adapter, and resetForm empties and refills it
     * in place, so the adapter keeps seeing the live list.
     */
    private var attachments = ArrayList<Attachment>()
    private val tag = OpenTicketActivity::class.java.simpleName
    private var selectedAttachments = arrayListOf<Attachment>()
    /**
     * Filled from prefilled attributes, sent as "tags" with the ticket and cleared by resetForm.
     */
    private var tags = ArrayList<String>()
    private var uploadedData = JsonArray()
    /**
     * Set by the crop result and cleared each time showImageDialog opens, so a crop made for one
     * image is never sent with the next; when non-null, send uploads it instead of the image's own
     * path.
     */
    private var croppedFilePath: String? = null

    /**
     * Gson needs this token to read and write the generic List<FileuploadModel> kept under
     * "pref_upload_data"; it is built once and reused by every uploadFile call.
     */
    private val fileUploadListType: Type = object : TypeToken<List<FileuploadModel>>() {}.type

    // Image Cropper
    private val cropLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            // Save the uri path
            val uriPath = result.uriContent
            // Save uri as file path
            croppedFilePath = result.getUriFilePath(this)
            // The cropped image replaces what the preview shows, and send uploads the cropped
            // file in place of the original imageFile path.
            Glide.with(this).load(uriPath).into(imageView!!)
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy for the "HIPPO_FILE_UPLOAD" action. A
     * broadcast_status of 0, which is also the default when the extra is absent, counts as
     * success; any other value shows the failure toast. The loading box is hidden in both cases.
     */
    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val broadcastStatus = intent.getIntExtra("broadcast_status", 0)
            if (broadcastStatus == 0) {
                LoadingBox.hide()
                // The finished upload arrives as JSON in the "fileuploadModel" extra, and the
                // uploaded URL is copied onto it before it is logged.
                val fileUploadModel = Gson().fromJson(
                    intent.getStringExtra("fileuploadModel"),
                    FileuploadModel::class.java
                )
                val imageURL = intent.getStringExtra("image_url")
                val thumbnailUrl = intent.getStringExtra("thumbnail_url")

                fileUploadModel.imageUrl = imageURL

                Log.i("File Model", fileUploadModel.toString())
                // A success broadcast must carry both thumbnail_url and image_url; these non-null
                // assertions throw before the attachment is added if either is missing.
                Log.i("thumbnail", thumbnailUrl!!)
                Log.i("imageeee", imageURL!!)
                // The new attachment points at the uploaded URL, while its type comes from the
                // extension of the local filePath; for example, a local path ending ".mp4" gives
                // "video/mp4".
                val attachment = Attachment()
                attachment.name = fileUploadModel.fileName
                attachment.path = imageURL
                attachment.type = getMimeType(fileUploadModel.filePath)
                attachments.add(attachment)
                // The item is appended after the placeholder and earlier files, so only the last
                // position is announced. For example, with the placeholder and two files present,
                // the new item lands at index 3.
                attachmentAdapter.notifyItemInserted(attachments.size - 1)
            } else {
                LoadingBox.hide()
                Toast.makeText(
                    this@OpenTicketActivity,
                    "Unable to upload, Please try again",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Same copy with no content uri; used for videos and for files the picker returned without
     * one.
     */
    private fun copingFileToLocal(
        fileuploadModel: FileuploadModel,
        FILE_TYPE: String,
        isOpenCamera: Boolean
    ) {
        copingFileToLocal(fileuploadModel, FILE_TYPE, isOpenCamera, null)
    }

    /**
     * Copies the picked file into the app folder that FuguAppConstant.FOLDER_TYPE gives for
     * FILE_TYPE ("video" or "file" here), then routes the result through the listener. The loading
     * box shown here is hidden again by each listener branch, or by showUploadFailed on error.
     */
    private fun copingFileToLocal(
        fileuploadModel: FileuploadModel,
        FILE_TYPE: String,
        isOpenCamera: Boolean,
        uri: Uri?
    ) {
        LoadingBox.show(this)
        try {
            FileManager.getInstance().copyFile(this,
                fileuploadModel.filePath,
                FuguAppConstant.FOLDER_TYPE[FILE_TYPE],
                fileuploadModel,
                uri,
                object : FileManager.FileCopyListener {
                    override fun onFileCopied(
                        isFileCopied: Boolean,
                        fileuploadModel: FileuploadModel
                    ) {
                        // The model is marked as copied before routing, so the entry that
                        // uploadFile stores in the queue carries the flag.
                        fileuploadModel.isFileCopied = true
                        // Models whose folderType is "file" wait in a preview dialog for the user
                        // to confirm. All others, such as videos, are queued straight away.
                        if (fileuploadModel.folderType == "file") {

                            showFilePreviewDialog(
                                this@OpenTicketActivity,
                                getString(R.string.fugu_empty),
                                11,
                                "",
                                "",
                                fileuploadModel.filePath,
                                fileuploadModel
                            )
                        } else {
                            uploadFile(fileuploadModel)
                        }
                        LoadingBox.hide()
                    }

                    override fun onFileTooLarge() {
                        // The message is the localized too-large text, a space, and
                        // HippoConfig.getMaxSize() formatted by Util.humanReadableByteCount with
                        // its si flag set. Nothing is queued in this case.
                        var msg = Restring.getLocalizedString(
                            this@OpenTicketActivity,
                            R.string.hippo_large_file
                        )
                        val okText = Restring.getLocalizedString(this@OpenTicketActivity, R.string.fugu_ok)
                        msg += " " + Util.humanReadableByteCount(
                            HippoConfig.getMaxSize(),
                            true
                        )

                        showErrorMessage(msg, okText)
                        LoadingBox.hide()
                    }

                    override fun onError() {
                        showUploadFailed()
                    }
                })
        } catch (e: IOException) {
            e.printStackTrace()
            showUploadFailed()
        }
    }

    /** Hides the loading box and tells the user that the file was not uploaded. */
    private fun showUploadFailed() {
        LoadingBox.hide()
        Toast.makeText(this, "Unable to upload, Please try again", Toast.LENGTH_SHORT).show()
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is shown as a toast;
     * nothing is sent until all pass. Name, subject and group are trimmed, so blanks fail, but
     * email, description and priority are checked untrimmed, so a description of only spaces
     * passes. For example, if name is empty and email is "a@b", only the name message appears.
     */
    private fun validateAndCreateTicket() {
        if (TextUtils.isEmpty(binding.etName.text.toString().trim())) {
            showError(getString(R.string.enter_name))

        } else if (TextUtils.isEmpty(binding.etEmail.text.toString())) {
            showError(getString(R.string.enter_email))

        } else if (!Utils.isEmailValid(binding.etEmail.text.toString())) {
            showError(getString(R.string.hippo_enter_valid_email))

        } else if (TextUtils.isEmpty(binding.etSubject.text.toString().trim())) {
            showError(getString(R.string.enter_subject))

        } else if (TextUtils.isEmpty(binding.etDescription.text.toString())) {
            showError(getString(R.string.enter_description))

        } else if (TextUtils.isEmpty(binding.tvGroup.text.toString().trim())) {
            showError(getString(R.string.please_select_group))
        } else if (TextUtils.isEmpty(binding.tvPriority.text.toString())) {
            showError(getString(R.string.please_select_priority))
        } else {

            // Slot 0 always holds the placeholder item with showAddBtn set, which resetForm
            // re-adds; it is left out of the copy sent here so only real files are sent as
            // attachments. A prefilled attribute list appended after it stays. The shown list keeps
            // its add button, so a failed ticket call can be retried as is.
            val ticketAttachments = ArrayList(attachments.filter { it.showAddBtn != true })

            // Request body for creating the ticket; it goes to the same getTicket endpoint as the
            // list fetch, marked by is_create_ticket 1 instead of fetch_list_items. Field values
            // are sent as typed, without trimming.
            val map: HashMap<String, Any> =
                HashMap<String, Any>()
            map["app_secret_key"] = HippoConfig.getInstance().getAppKey()
            map["is_create_ticket"] = 1
            map["subject"] = binding.etSubject.text.toString()
            map["customer_name"] = binding.etName.text.toString()
            map["customer_email"] = binding.etEmail.text.toString()
            map["description"] = binding.etDescription.text.toString()
            map["priority"] = binding.tvPriority.text.toString()
            map["group"] = binding.tvGroup.text.toString()
            map["attachments"] = ticketAttachments
            map["tags"] = tags
            callTicketApi(map, isList = false)
        }
    }

    /**
     * Runs only after a ticket is created; it returns the form to the state onCreate leaves it in,
     * minus any prefilled values.
     */
    private fun resetForm() {
        binding.etEmail.text!!.clear()
        binding.etName.text!!.clear()
        binding.etSubject.text!!.clear()
        binding.etDescription.text!!.clear()
        binding.tvPriority.text = ""
        binding.tvGroup.text = ""
        tags.clear()
        uploadedData = JsonArray()
        // Emptied in place rather than replaced, because the adapter holds this list object; the
        // placeholder then goes back at index 0 and the whole grid is redrawn.
        attachments.clear()
        var firstItem = Attachment()
        firstItem.showAddBtn = true
        attachments.add(firstItem)
        attachmentAdapter.notifyDataSetChanged()
    }

    /**
     * Shows a full-screen, fully dimmed preview of a copied non-image file with its name, a hidden
     * caption field, a send button that queues the upload and a cancel text. Back closes it, but a
     * tap outside does not. If building the dialog throws, the exception is printed, no dialog
     * appears and the file is not queued.
     */
    private fun showFilePreviewDialog(
        activity: Activity,
        title: String,
        notificationId: Int,
        msgId: String,
        fileUrl: String,
        filePath: String,
        fileuploadModel: FileuploadModel
    ) {
        val fwhDialog: Dialog
        try {
            fwhDialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
            fwhDialog.setContentView((R.layout.file_privew_dialog))

            val window = fwhDialog.window
            val wlp = window!!.attributes

            wlp.dimAmount = 1.0f
            wlp.windowAnimations = R.style.CustomDialog
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            fwhDialog.setCancelable(true)
            fwhDialog.setCanceledOnTouchOutside(false)
            val tvCross = fwhDialog.findViewById<TextView>(R.id.tvCross)
            val filenameTV = fwhDialog.findViewById<TextView>(R.id.filenameTV)

            tvCross.text = Restring.getLocalizedString(activity, R.string.fugu_cancel)
            filenameTV.text = fileuploadModel.fileName
            val captionET = fwhDialog.findViewById<EditText>(R.id.captionET)
            captionET.hint = getString(R.string.fugu_send_message)
            captionET.visibility = View.GONE
            val ivSend = fwhDialog.findViewById<RelativeLayout>(R.id.ivSend)
            ivSend.visibility =
                View.VISIBLE

            // The file is queued before the dialog closes; its grid entry appears only when the
            // upload broadcast arrives.
            ivSend.setOnClickListener {
                uploadFile(fileuploadModel)
                fwhDialog.dismiss()
            }

            // Cancelling leaves the copied file unqueued, and nothing is added to the grid.
            tvCross.setOnClickListener {
                fwhDialog.dismiss()
            }

            fwhDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * From API 33 on, only CAMERA is required; below that, storage read and write are also
     * required. When all are held, the camera starts at once. Otherwise they are requested with
     * the localized rationale under request code 124, and the camera starts from
     * onPermissionsGranted.
     */
    private fun openCamera() {
        if (imageUtils == null) imageUtils = FuguImageUtils(this)
        var isGranted: Boolean
        if (Build.VERSION.SDK_INT >= 33)
            isGranted = EasyPermissions.hasPermissions(
                this,
                android.Manifest.permission.CAMERA
            )
        else {
            isGranted = EasyPermissions.hasPermissions(
                this,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        // Set on both paths, before the outcome is known, so that a grant arriving later still
        // leads to the camera.
        cameraRequested = true

        if (isGranted) {
            imageUtils!!.startCamera()
        } else {
            val rationale: String =
                Restring.getLocalizedString(this, R.string.vw_rationale_storage)
            if (Build.VERSION.SDK_INT >= 33) {
                EasyPermissions.requestPermissions(
                    this, rationale, 124,
                    android.Manifest.permission.CAMERA
                )
            } else {
                EasyPermissions.requestPermissions(
                    this, rationale, 124,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * Shows the compressed image full screen with crop, send and close controls. file is the
     * compressed output and is what the cropper opens; imageFile supplies the name, size and
     * original path for the upload, and integers is passed through unchanged to the model.
     */
    private fun showImageDialog(
        context: Context,
        file: File,
        path: String,
        imageFile: ImageFile,
        integers: ArrayList<Int>
    ) {
        val fwhDialog: Dialog
        try {
            fwhDialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
            fwhDialog.setContentView((R.layout.fugu_image_dialog))
            val window = fwhDialog.window
            val wlp = window!!.attributes
            wlp.dimAmount = 1.0f
            wlp.windowAnimations = R.style.CustomDialog
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            fwhDialog.setCancelable(true)
            fwhDialog.setCanceledOnTouchOutside(false)
            // Cleared so the send below uses a crop only if it was made in this dialog.
            croppedFilePath = null
            imageView = fwhDialog.findViewById(R.id.ivImage)
            var placeHolder = R.drawable.hippo_placeholder
            val myOptions = RequestOptions().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHolder)
                .error(placeHolder)
                .priority(Priority.HIGH)

            // Loaded as a bitmap, with the placeholder shown while it loads and also if loading
            // fails.
            Glide.with(context)
                .asBitmap().apply(myOptions)
                .load(file)
                .into(imageView!!)

            val tvCross = fwhDialog.findViewById<ImageView>(R.id.tvCross)
            val cropImageView = fwhDialog.findViewById<AppCompatImageView>(R.id.iv_crop)
            val captionET = fwhDialog.findViewById<EditText>(R.id.captionET)
            captionET.hint = getString(R.string.fugu_send_message)
            val ivSend = fwhDialog.findViewById<RelativeLayout>(R.id.ivSend)
            ivSend.visibility = View.VISIBLE
            captionET.visibility = View.GONE

            // The cropper opens on the compressed file; its result updates croppedFilePath and
            // this dialog's preview.
            cropImageView.setOnClickListener {

                cropLauncher.launch(
                    CropImageContractOptions(
                        Uri.fromFile(file),
                        CropImageOptions()
                    )
                )

            }

            // The model is built when send is tapped, so a crop finished just before is picked up.
            // The upload path is then the cropper's file path, and otherwise imageFile.path.
            ivSend.setOnClickListener {
                val muid: String = Util.extractFileNameWithoutSuffix(imageFile.name)
                // Falls back to the file name without its suffix when the picked image has no
                // display name.
                val displayName =
                    if (imageFile.displayName.isNullOrEmpty()) muid else imageFile.displayName
                val fileUploadModel =
                    FileuploadModel(
                        imageFile.name,
                        imageFile.size.toString() + "",
                        croppedFilePath ?: imageFile.path,
                        displayName
                    )
                // fileSize holds the readable form, while the second constructor argument holds
                // the raw byte count as text.
                fileUploadModel.fileSize =
                    Util.humanReadableByteCount(imageFile.size, true)
                fileUploadModel.documentType = FuguAppConstant.DocumentType.IMAGE.toString()
                // Images are marked with attachment type 10; videos and files use 11.
                fileUploadModel.attachmentType = 10
                fileUploadModel.integers = integers
                // This sets the model's displayName again from imageFile.displayName as given,
                // replacing the value passed to the constructor.
                fileUploadModel.displayName = imageFile.displayName

                uploadFile(fileUploadModel)

                fwhDialog.dismiss()

            }

            tvCross.setOnClickListener {
                fwhDialog.dismiss()
            }
            fwhDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds the model to the upload queue, stored as JSON under "pref_upload_data" in Prefs, then
     * makes sure MyForeGroundService runs. The method returns at once; the outcome arrives later
     * through uploadReceiver.
     */
    private fun uploadFile(fileuploadModel: FileuploadModel) {
        fileuploadModel.isQueued = true
        var isFileExist = false
        var imageUploadDataList = Gson().fromJson<ArrayList<FileuploadModel>>(
            Prefs.getInstance(this).getString("pref_upload_data", ""),
            fileUploadListType
        )
        // fromJson yields null when nothing has been stored yet, so the queue starts from an empty
        // list.
        if (imageUploadDataList == null) {
            imageUploadDataList = ArrayList()
        }
        // A model whose uniqueId is already queued is not added again, so sending the same model
        // twice keeps one entry; the service check below still runs.
        for (model in imageUploadDataList) {
            if (model.uniqueId == fileuploadModel.uniqueId) {
                isFileExist = true
                break
            }
        }
        if (!isFileExist) {
            imageUploadDataList.add(fileuploadModel)
            val data: String = Gson().toJson(imageUploadDataList, fileUploadListType)
            HippoLog.e(tag, "data = $data")
            Prefs.getInstance(this).putString("pref_upload_data", data)
        }
        // The service is started with the "start" action only when it is not already running.
        // Android 8.0 and later require startForegroundService for a service that moves to the
        // foreground.
        if (!isMyServiceRunning(MyForeGroundService::class.java)) {
            // If no task running then start background service and send file to upload
            LoadingBox.show(this)
            val myService = Intent(
                baseContext,
                MyForeGroundService::class.java
            )
            myService.action = "start"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(myService)
            } else {
                startService(myService)
            }
        }

    }

    /**
     * Copies only non-empty values and leaves the other fields untouched; tags and attachments are
     * appended. It runs in onCreate after the placeholder is added and before the adapter exists,
     * so prefilled attachments follow the placeholder and need no notify.
     */
    private fun prefillFromAttributes(attrs: HippoTicketAttribute) {
        if (!attrs.name.isNullOrEmpty())
            binding.etName.setText(attrs.name)
        if (!attrs.email.isNullOrEmpty())
            binding.etEmail.setText(attrs.email)
        if (!attrs.subject.isNullOrEmpty())
            binding.etSubject.setText(attrs.subject)
        if (!attrs.description.isNullOrEmpty())
            binding.etDescription.setText(attrs.description)
        if (!attrs.tags.isNullOrEmpty()) {
            tags.addAll(attrs.tags)
        }
        if (!attrs.attachments.isNullOrEmpty())
            attachments.addAll(attrs.attachments)
    }

    /**
     * The option ids that onAttachmentOptionSelected handles are llCamera, llGallery, llVideo and
     * llFiles.
     */
    fun showAttachmentOptions() {
        val attachmentBottomSheet = BottomAttachment().newInstance()
        attachmentBottomSheet.show(supportFragmentManager, attachmentBottomSheet.tag)

    }

    /**
     * Setup order matters: the binding comes first, the placeholder before the prefill, and the
     * prefill before the adapter. The list fetch and listeners follow, and the upload receiver is
     * registered last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOpenTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Get attributes set from builder if any
        val attrs = CommonData.getTicketAttributes()

        // The list always starts with this placeholder so the grid shows an add tile.
        // validateAndCreateTicket leaves it out of the request and resetForm puts it back; both
        // rely on it staying first.
        var firstItem = Attachment()
        firstItem.showAddBtn = true
        attachments.add(firstItem)

        // Pre-fill values if previously set
        if (attrs != null) {
            prefillFromAttributes(attrs)
        }

        imageUtils = FuguImageUtils(this)

        // Attachments adapter
        attachmentAdapter = AttachmentAdapter(
            attachments,
            this,
            object : AttachmentAdapter.OnAttachmentClick {
                // Removes the tapped item and redraws the whole grid; the position the adapter
                // passes must index this same list.
                override fun onRemove(position: Int) {
                    attachments.removeAt(position)
                    attachmentAdapter.notifyDataSetChanged()
                }

                override fun onAddClick(position: Int) {
                    showAttachmentOptions()
                }
            }
        )

        // Attachments are laid out three per row, with the add placeholder in the first cell.
        binding.rvAttachments.layoutManager = GridLayoutManager(this, 3)
        binding.rvAttachments.adapter = attachmentAdapter

        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // One list call asks for both groups and priorities; callTicketApi stores the results in
        // the fields the pickers read.
        var list = JsonArray()
        list.add("GROUPS")
        list.add("PRIORITIES")
        val map: HashMap<String, Any> = HashMap<String, Any>()
        map["app_secret_key"] = HippoConfig.getInstance().getAppKey()
        map["fetch_list_items"] = list
        callTicketApi(map, isList = true)


        // The chosen text becomes the value validated and sent as "group"; the priority picker
        // below works the same way for "priority".
        binding.tvGroup.setOnClickListener {
            BottomListFragment(
                groups,
                getString(R.string.select_group),
                object : BottomListFragment.ItemSelected {
                    override fun onItemSelected(item: String) {
                        binding.tvGroup.setText(item)
                    }
                }
            ).show(supportFragmentManager, "")
        }

        binding.tvPriority.setOnClickListener {
            BottomListFragment(
                priorities,
                getString(R.string.select_priority),
                object : BottomListFragment.ItemSelected {
                    override fun onItemSelected(item: String) {
                        binding.tvPriority.setText(item)
                    }
                }
            ).show(supportFragmentManager, "")
        }

        binding.btCreateTicket.setOnClickListener {
            validateAndCreateTicket()
        }
        // Unregistered only in onDestroy, so upload results that arrive while the activity exists,
        // even in the background, still reach the grid.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(uploadReceiver, IntentFilter("HIPPO_FILE_UPLOAD"))

    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver)
    }

    /**
     * If any permission is permanently denied, the app settings dialog opens; otherwise only a
     * toast is shown. The camera does not start either way.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).setRequestCode(0).build().show()
        } else {
            Toast.makeText(
                this,
                Restring.getLocalizedString(this, R.string.hippo_grant_permission),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Starts the camera only when the grant follows openCamera's request, then clears the flag so
     * later grants do not reopen it.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

        if (cameraRequested) {
            if (imageUtils == null) imageUtils = FuguImageUtils(this)
            imageUtils!!.startCamera()
            cameraRequested = false
        }
    }

    /**
     * Forwarded to EasyPermissions, which calls back onPermissionsGranted or onPermissionsDenied
     * on this activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        HippoLog.e(
            tag,
            "onRequestPermissionsResult$requestCode"
        )
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }

    /**
     * Finds the MIME type from the extension of a path or URL using MimeTypeMap; uploadReceiver
     * uses it to type each new attachment.
     */
    fun getMimeType(url: String?): String? {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            val mime = MimeTypeMap.getSingleton()
            type = mime.getMimeTypeFromExtension(extension)
        }
        // Fallback for extensions MimeTypeMap does not know, tested in order so the first match
        // wins: text containing html gives "text/html", jsp gives "application/json", aspx gives
        // "application/xml" and php gives "text/php". Any other extension, such as "abc", comes
        // back unchanged.
        if (type == null) {
            type = if (extension!!.contains("html")) {
                "text/html"
            } else if (extension.contains("jsp")) {
                "application/json"
            } else if (extension.contains("aspx")) {
                "application/xml"
            } else if (extension.contains("php")) {
                "text/php"
            } else {
                extension
            }
        }
        return type
    }

    /**
     * Posts the map to getTicket, and isList decides how the shared GroupPriorityResponse is read.
     * A failure only toasts the error message and leaves the form and lists as they were.
     */
    private fun callTicketApi(
        hashMap: HashMap<String, Any>,
        isList: Boolean
    ) {
        val call = RestClient.getService().getTicket(hashMap)
        call.enqueue(object : ResponseResolver<GroupPriorityResponse>(this, true, true) {
            override fun success(res: GroupPriorityResponse) {

                // Store fetched list items
                if (isList) {
                    // Replaces the picker lists, so any picker opened from now on shows these
                    // items.
                    priorities = res.data!!.priorities!!
                    groups = res.data!!.groups!!

                } else {   // Create Ticket
                    // Shows the new ticket's uid, stores a freshly built default attribute set in
                    // CommonData (which onCreate reads on the next open) and clears the form.
                    val ticketId = res.data!!.uid
                    showError("Ticket #$ticketId created successfully")
                    CommonData.saveTicketAttribute(HippoTicketAttribute.Builder().build())
                    resetForm()
                }
            }

            override fun failure(error: APIError) {
                Toast.makeText(
                    this@OpenTicketActivity,
                    error.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

    }

    fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Maps the chosen option to the camera or a picker. Each picker is limited to one item by
     * MaxNumber 1 and answers under request code 256, 512 or 1024 in onActivityResult. Any other
     * id is ignored.
     */
    fun onAttachmentOptionSelected(id: Int) {

        if (id == R.id.llCamera) {
            openCamera()

        } else if (id == R.id.llGallery) {
            val pickerIntent = Intent(this, ImagePickActivity::class.java)
            pickerIntent.putExtra("IsNeedCamera", false)
            pickerIntent.putExtra("IsNeedImagePager", true)
            pickerIntent.putExtra("MaxNumber", 1)
            pickerIntent.putExtra("isNeedFolderList", false)
            startActivityForResult(pickerIntent, 256)
        } else if (id == R.id.llVideo) {
            val pickerIntent = Intent(this, VideoPickActivity::class.java)
            pickerIntent.putExtra("IsNeedCamera", false)
            pickerIntent.putExtra("MaxNumber", 1)
            pickerIntent.putExtra("isNeedFolderList", true)
            startActivityForResult(pickerIntent, 512)
        } else if (id == R.id.llFiles) {
            val pickerIntent = Intent(this, NormalFilePickActivity::class.java)
            pickerIntent.putExtra("MaxNumber", 1)
            pickerIntent.putExtra("isNeedFolderList", true)
            // The suffix list is handed to the file picker as written.
            pickerIntent.putExtra(
                "Suffix", arrayOf(
                    "txt", "xlsx", "xls", "doc", "docX", "ppt",
                    ".pptx", "pdf", "ODT", "apk", "zip", "CSV", "SQL", "PSD"
                )
            )
            startActivityForResult(pickerIntent, 1024)
        }

    }


    /**
     * Only RESULT_OK is handled for request codes 256, 257, 512 and 1024; cancelled or other
     * results do nothing. Each picker result uses only the first item of its list.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 256) { // Gallery image list
            if (resultCode == RESULT_OK) { // Great! User has pick a image

                hasPickedFile = true
                val pickList = data!!.getParcelableArrayListExtra<ImageFile>(
                    "ResultPickImage"
                )

                // choose first imageFile from returned list
                val imageFile: ImageFile = pickList!![0]

                // The new muid is a random UUID, a dot and the current time in milliseconds. For
                // example, a path ending "IMG_1.jpg" gives the name "<uuid>.<millis>.jpg"; the
                // original path is kept for compression.
                val muid = UUID.randomUUID().toString() + "." + Date().time
                val ext = Util.getExtension(imageFile.path)
                if (!TextUtils.isEmpty(ext)) {
                    imageFile.name = muid + "." + ext
                }
                imageFile.muid = muid
                // When the extension is empty the full path still ends with a trailing dot, unlike
                // name, which stays unchanged in that case.
                imageFile.fullPath = Util.setImageFullPath(this, "$muid.$ext")
                compressImage(this, imageFile)
            }
        } else if (requestCode == 257) { // Capture image from camera
            if (resultCode == RESULT_OK) {

                hasPickedFile = true
                // The capture path comes from CommonData.getTime() and serves as both path and
                // fullPath; the size is read from the file on disk.
                val path = CommonData.getTime()
                val imageFile = ImageFile()
                imageFile.path = path
                imageFile.fullPath = path
                imageFile.muid = CommonData.getImageMuid()
                imageFile.size = File(path).length()
                imageFile.name = Util.extractFileNameWithSuffix(path)
                HippoLog.d(
                    tag,
                    "camera imageFile: " + Gson().toJson(imageFile)
                )
                compressImage(this, imageFile)
            }
        } else if (requestCode == 512) { // Video picker
            if (resultCode == RESULT_OK) {
                hasPickedFile = true
                val pickList = data!!.getParcelableArrayListExtra<VideoFile>(
                    "ResultPickVideo"
                )

                // choose first video file from returned list
                val baseFile: BaseFile = pickList!![0]

                // Naming follows the gallery case: a path ending "clip.mp4" gives
                // "<uuid>.<millis>.mp4", and with no extension the name is just the muid.
                val muid = UUID.randomUUID().toString() + "." + Date().time
                var fullPath = muid
                val fileExtension = Util.getExtension(baseFile.path)

                if (!TextUtils.isEmpty(fileExtension))
                    fullPath += "." + fileExtension
                val fileuploadModel = FileuploadModel(
                    fullPath, baseFile.size.toString() + "", baseFile.path, muid
                )
                fileuploadModel.fileSize =
                    Util.humanReadableByteCount(baseFile.size, true)


                fileuploadModel.documentType = FuguAppConstant.DocumentType.VIDEO.toString()

                fileuploadModel.attachmentType = 11

                // Videos are copied and then queued directly, with no preview.
                copingFileToLocal(fileuploadModel, "video", false)

                HippoLog.v(
                    tag, "File List: " + Gson().toJson(pickList)
                )
            }
        } else if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                hasPickedFile = true
                val pickList =
                    data!!.getParcelableArrayListExtra<NormalFile>("ResultPickFILE")

                val builder = StringBuilder()
                // choose first base file from returned list
                val baseFile: BaseFile = pickList!![0]
                val muid = UUID.randomUUID().toString() + "." + Date().time
                var fullPath = muid
                val fileExtension = Util.getExtension(baseFile.path)

                if (!TextUtils.isEmpty(fileExtension))
                    fullPath += "." + fileExtension
                val fileuploadModel = FileuploadModel(
                    fullPath, baseFile.size.toString() + "", baseFile.path, muid
                )
                fileuploadModel.fileSize =
                    Util.humanReadableByteCount(baseFile.size, true)
                fileuploadModel.documentType = FuguAppConstant.DocumentType.FILE.toString()
                fileuploadModel.attachmentType = 11

                // When the picker supplies a non-empty content uri, it is passed to the copy;
                // otherwise the copy works from the path alone.
                if (baseFile.getUri() != null && baseFile.getUri()!!
                        .isNotEmpty()
                ) {

                    var fileUri = Uri.parse(baseFile.getUri())

                    copingFileToLocal(fileuploadModel, "file", false, fileUri)
                } else {
                    copingFileToLocal(fileuploadModel, "file", false)
                }

                HippoLog.v(tag, "File: $builder")
                HippoLog.v(tag, "File List: " + Gson().toJson(pickList))
            }
        }
    }


    /**
     * Caps both width and height at the screen width, but never above 1200 px, and writes JPEG at
     * quality 75. For example, a 1080 px-wide screen gives a limit of 1080, and a 1440 px one
     * gives 1200. The listener opens the image dialog with the result; if an exception is thrown,
     * it is printed and no dialog appears.
     */
    fun compressImage(
        activity: Activity?,
        actualFile: ImageFile
    ) {
        try {
            var widthNeedToCompress: Int =
                this.resources.displayMetrics.widthPixels
            if (widthNeedToCompress > 1200) {
                widthNeedToCompress = 1200
            }
            Compressor()
                .setMaxWidth(widthNeedToCompress.toFloat())
                .setMaxHeight(widthNeedToCompress.toFloat())
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setCompressListener { file, filePath, imageFile, integers ->
                    showImageDialog(this@OpenTicketActivity, file, filePath, imageFile, integers)
                }
                .compress(activity, File(actualFile.path), actualFile)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
