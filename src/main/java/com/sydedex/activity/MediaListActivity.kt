/*
 * Shows a channel's shared media as a three-column grid and opens an item when tapped. onCreate
 * reads the channel id from the launching intent and asks for the first page. loadAttachments
 * posts the paging parameters through RestClient, appends the results to attachmentList, and
 * either builds the grid on the first response or refreshes the adapter after that. A scroll
 * listener, installed along with the grid, asks for more pages while hasMore is true and no
 * request is pending, using the shared loading flag. Taps go through onItemClick either to the
 * image viewer or to openAttachment, which plays a stored video or opens a stored file.
 */
package com.sydedex.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydedex.HippoConfig
import com.sydedex.R
import com.sydedex.adapter.MediaFileItemAdapter
import com.sydedex.constant.FuguAppConstant
import com.sydedex.database.CommonData
import com.sydedex.databinding.ActivityMediaListBinding
import com.sydedex.model.Image
import com.sydedex.model.attachmentData.AttachmentDataList
import com.sydedex.model.attachmentData.AttachmentResponse
import com.sydedex.retrofit.APIError
import com.sydedex.retrofit.CommonParams
import com.sydedex.retrofit.ResponseResolver
import com.sydedex.retrofit.RestClient
import com.sydedex.utils.Utils
import com.sydedex.utils.fileUpload.FileManager
import com.sydedex.utils.fileUpload.FileuploadModel
import com.sydedex.utils.filepicker.Util
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MediaListActivity() : FuguBaseActivity(), MediaFileItemAdapter.ItemListener {

    /**
     * Sent as page_start. It starts at 0 so that the first request clears the list, and the scroll
     * listener later sets it from the number of loaded rows.
     */
    private var currentPage = 0
    /**
     * Sent as row_count, and also used in success as the threshold that ends paging.
     */
    private var pageSize = 30
    /**
     * Set to false once a response returns fewer rows than the threshold; nothing in this class
     * sets it back to true, so paging stops for the life of the activity.
     */
    var hasMore = true
    /**
     * True while a request is pending; the scroll listener checks it so that one burst of
     * scrolling does not send overlapping requests.
     */
    var loading = false
    /**
     * Null until the first successful response builds the grid; whether it is set decides between
     * setupRecyclerView and a plain refresh.
     */
    private var adapter: MediaFileItemAdapter? = null
    /**
     * The list handed to the adapter, so new rows are added here and the adapter is told to redraw
     * instead of being given a new list.
     */
    val attachmentList = ArrayList<AttachmentDataList>()
    private lateinit var binding: ActivityMediaListBinding
    private lateinit var toolbar: Toolbar
    /**
     * Filled from the channelID extra; loadAttachments dereferences it with !!, so it has to hold
     * a value by the first request.
     */
    private var channelId: String? = ""
    /**
     * Set to this in onCreate and used as the context for intents and file operations.
     */
    private lateinit var activity: Activity


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaListBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        toolbar = findViewById(R.id.my_toolbar)
        setSupportActionBar(toolbar)
        setToolbar(toolbar, getString(R.string.shared_media))
        activity = this
        channelId = intent.getStringExtra("channelID")

        // The first request uses page 0, which makes success clear attachmentList before adding
        // rows.
        loadAttachments(currentPage, pageSize)
    }

    /**
     * Checks whether the file name contains the muid of the attachment and,
     * if it does not, reads the extension and the name without suffix of the file.
     */
    private fun checkFileNameMuid(directoryPath: String, fileName: String, list: AttachmentDataList) {
        // The muid is matched as a plain substring anywhere in the file name.
        val actualUID = list.muid
        val containsUID = fileName.contains(actualUID)
        var finalFileName = fileName
        if (!containsUID) {
            finalFileName =
                Util.getExtension(fileName)
            finalFileName =
                Util.extractFileNameWithoutSuffix(fileName)
        }
    }

    private fun loadAttachments(page: Int, pageCount: Int) {
        // A request goes out only when channelId is non-empty, parses as an integer and is above
        // zero.
        if (channelId!!.isNotEmpty()) {
            if (channelId!!.toInt() > 0) {

                // The parameters identify the app, the channel, the page window, the current user
                // and the device; page_start and row_count carry the page and pageCount arguments.
                val params = CommonParams.Builder()
                    .add(
                        "app_secret_key",
                        HippoConfig.getInstance().appKey
                    )
                    .add(
                        "channel_id",
                        channelId
                    )
                    .add("page_start", page)
                    .add(
                        "en_user_id",
                        CommonData.getUserDetails().data.en_user_id
                    )
                    .add("row_count", pageCount)
                    .add(
                        "device_details",
                        CommonData.deviceDetails(this)
                    )
                    .build()
                // Set before enqueueing, so the scroll listener skips new requests until success
                // or failure resets it.
                this.loading = true
                RestClient.getApiInterface().getAttachmentList(
                    params.map
                )
                    .enqueue(
                        object : ResponseResolver<AttachmentResponse>(
                            this, true,
                            true
                        ) {
                            override fun success(attachmentResponse: AttachmentResponse?) {
                                loading = false;
                                // Page 0 means a fresh load, so earlier rows are dropped before
                                // the new ones are added.
                                if (page == 0) {
                                    attachmentList.clear();
                                }
                                attachmentResponse?.let {
                                    val attachList: MutableList<AttachmentDataList>? =
                                        attachmentResponse.data
                                    attachmentList.addAll(attachList!!)
                                    // With pageSize 30, a page of 28 or fewer rows marks the end
                                    // of the list, while 29 or 30 rows keep paging on.
                                    if (attachList.size < pageSize - 1) {
                                        hasMore = false;
                                    }
                                }
                                // The first successful response builds the grid and sets adapter;
                                // later responses only refresh the existing adapter, which already
                                // holds attachmentList.
                                if (adapter != null) {
                                    val rv = binding.recyclerView
                                    rv.adapter?.notifyDataSetChanged();
                                } else {
                                    setupRecyclerView();
                                }
                            }

                            // Only the loading flag is reset, so a later scroll can try again;
                            // hasMore and the list stay as they were.
                            override fun failure(error: APIError?) {
                                loading = false;
                            }
                        })
            }
        }
    }


    /**
     * Asks FileManager for a local path built from the file name, the muid and the folder type
     * that FOLDER_TYPE maps document_type to, then sends videos to PlayVideoActivity and hands
     * other files to FileManager.openFile.
     */
    private fun openAttachment(clickedAttachment: AttachmentDataList) {
        try {
            val url = Util.getFileName(
                clickedAttachment.fileName,
                clickedAttachment.muid
            )
            var filePath: String? = ""
            filePath = FileManager.getInstance().getFilePath(
                activity,
                url,
                FuguAppConstant.FOLDER_TYPE[clickedAttachment.document_type]
            )
            // An empty path leads to working out the folder and file name for the attachment
            // instead of opening anything.
            if (TextUtils.isEmpty(filePath)) {
                var fileExt = "image"
                // The folder type falls back in steps: image when document_type is empty,
                // document_type itself when FOLDER_TYPE has it as a key, and file otherwise; for
                // example, a pdf type with no pdf key becomes file.
                if (clickedAttachment.document_type.isNotEmpty()) {
                    fileExt = clickedAttachment.document_type
                    if (FuguAppConstant.FOLDER_TYPE[fileExt] == null) fileExt =
                        "file"
                }

                // Without a stored file name, the name used is Hippochat_ followed by a
                // day-month-year_hour-minute-second stamp and .jpg.
                val fileNameWithExt = if (TextUtils.isEmpty(clickedAttachment.fileName)) {
                    val timeFormat: java.text.DateFormat =
                        SimpleDateFormat(
                            "ddMMyyyy_hhmmss",
                            Locale.ENGLISH
                        )
                    "Hippochat_" + timeFormat.format(Date()) + ".jpg"
                } else {
                    clickedAttachment.fileName
                }

                val directoryPath =
                    Util.getOrCreateDirectoryPath(this, FuguAppConstant.FOLDER_TYPE[fileExt])
                checkFileNameMuid(directoryPath, fileNameWithExt, clickedAttachment)

            } else {
                // Any document_type containing video goes to the player, with the local path as
                // its url extra and the file name as its title.
                if (clickedAttachment.document_type.contains("video")) {
                    val videoIntent = Intent(activity, PlayVideoActivity::class.java)
                    videoIntent.putExtra("url", filePath)
                    videoIntent.putExtra(
                        "title",
                        clickedAttachment.fileName
                    )
                    activity.startActivity(videoIntent)
                } else {
                    // Only onError has an effect, showing the no_handler message; the success and
                    // completion callbacks are empty.
                    FileManager.getInstance().openFile(activity, filePath, object :
                        FileManager.FileCopyListener {
                        override fun onSuccess(isEnc: Boolean, fileuploadModel: FileuploadModel) {
                        }

                        override fun onComplete() {

                        }

                        override fun onError() {
                            Toast.makeText(
                                activity,
                                getString(R.string.no_handler), Toast.LENGTH_LONG
                            ).show()
                        }

                    })
                }

            }
        } catch (e: Exception) {
            // Any exception from the lookup or the launch is caught here and printed only when
            // HippoConfig.DEBUG is set.
            if (HippoConfig.DEBUG) e.printStackTrace()
        }
    }

    private fun openImageViewer(clickedImage: AttachmentDataList, view: View) {
        try {
            // When preventMultipleClicks returns false, the tap is ignored and no viewer is
            // started.
            if (!Utils.preventMultipleClicks()) return
            val intent = Intent(activity, ImageDisplayActivityNew::class.java)
            // imageUrl is preferred; url is used when imageUrl is null or empty.
            val fullImageUrl = if (clickedImage.imageUrl.isNullOrEmpty()) clickedImage.url else clickedImage.imageUrl
            // The viewer gets one Image built from the full URL, the thumbnail URL and the muid,
            // with the last two fields left empty.
            intent.putExtra(
                "image",
                Image(fullImageUrl, clickedImage.thumbnailUrl, clickedImage.muid, "", "")
            )
            startActivity(intent)
        } catch (e: Exception) {
            if (HippoConfig.DEBUG) e.printStackTrace()
        }
    }

    private fun setupRecyclerView() {

        // Three columns, filled row by row from top to bottom.
        val layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)

        binding.recyclerView.layoutManager = layoutManager

        adapter = MediaFileItemAdapter(this, attachmentList, this)


        binding.recyclerView.adapter = adapter
        // The empty view is chosen only here, from the rows present when the grid is first built;
        // later pages do not change it.
        if (attachmentList.size > 0) {
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls ask for more, and only while pages remain and no request
                // is pending.
                if (dy > 0 && hasMore && !loading) {
                    // The next page_start is the number of loaded rows plus one, so after one full
                    // page of 30 rows the next request sends 31.
                    currentPage = attachmentList.size + 1
                    loadAttachments(currentPage, pageSize)

                }
            }
        });

    }

    /**
     * A null or empty document_type, or any type containing image, opens the image viewer; other
     * types go to openAttachment, and a null attachment is ignored.
     */
    override fun onItemClick(attachment: AttachmentDataList?, imageView: View) {
        if (attachment != null) {
            if (attachment.document_type != null) {
                if (attachment.document_type.isEmpty() || attachment.document_type.contains("image")) {
                    openImageViewer(attachment, imageView)
                } else {
                    openAttachment(attachment)
                }
            } else {
                openImageViewer(attachment, imageView)
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button goes back, and the superclass result is still returned for every
            // item.
            android.R.id.home -> super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
