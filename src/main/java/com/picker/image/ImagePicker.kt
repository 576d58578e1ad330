package com.picker.image

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.savedstate.SavedStateRegistryOwner
import product.clicklabs.jugnoo.R

private const val CAMERA_URI = "com.picker.image.ImagePicker.cameraUri"

/**
 * Lets the user take a photo with the camera or pick images from the gallery, through the system's intents, and
 * hands the picked URIs to [onResult] (never an empty list; at most the number asked for).
 *
 * Made while its host is being created (a field of the fragment or activity), because the result launchers must be
 * registered before the host starts. The fragment is used when given, else the activity.
 */
class ImagePicker(
    activity: Activity?,
    private val fragment: Fragment?,
    private val onResult: (List<Uri>) -> Unit
) {
    private val componentActivity = activity as? ComponentActivity
    private var maxImages = 1
    private var cameraUri: Uri? = null
    // the host may be made again while the camera app is open: the photo's URI is kept in its saved state
    private val savedStateOwner: SavedStateRegistryOwner? = fragment ?: componentActivity

    init {
        savedStateOwner?.savedStateRegistry?.registerSavedStateProvider(CAMERA_URI) { Bundle().apply { putParcelable(CAMERA_URI, cameraUri) } }
    }

    private val cameraLauncher: ActivityResultLauncher<Uri> =
        register(ActivityResultContracts.TakePicture()) { saved ->
            val uri = cameraUri ?: savedStateOwner?.savedStateRegistry?.consumeRestoredStateForKey(CAMERA_URI)?.getParcelable<Uri>(CAMERA_URI)
            cameraUri = null
            if (saved == true && uri != null) {
                onResult(listOf(uri))
            } else if (uri != null) {
                // nothing was taken: drop the empty entry made for the photo
                context()?.contentResolver?.delete(uri, null, null)
            }
        }

    private val galleryLauncher: ActivityResultLauncher<String> =
        register(ActivityResultContracts.GetMultipleContents()) { uris ->
            if (!uris.isNullOrEmpty()) {
                onResult(uris.take(maxImages))
            }
        }

    private val singleGalleryLauncher: ActivityResultLauncher<String> =
        register(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                onResult(listOf(uri))
            }
        }

    private fun <I, O> register(
        contract: androidx.activity.result.contract.ActivityResultContract<I, O>,
        callback: (O) -> Unit
    ): ActivityResultLauncher<I> {
        return when {
            fragment != null -> fragment.registerForActivityResult(contract) { callback(it) }
            componentActivity != null -> componentActivity.registerForActivityResult(contract) { callback(it) }
            else -> throw IllegalArgumentException("ImagePicker needs a fragment or a ComponentActivity")
        }
    }

    private fun context(): Context? = fragment?.context ?: componentActivity

    /** Asks camera or gallery; at most [maxImages] images come back (nothing is shown when it is below 1). */
    @JvmOverloads
    fun showChooserDialog(maxImages: Int = 1) {
        if (maxImages < 1) return
        val context = context() ?: return
        this.maxImages = maxImages
        AlertDialog.Builder(context)
            .setTitle(R.string.image_picker_title)
            .setItems(
                arrayOf(
                    context.getString(R.string.image_picker_camera),
                    context.getString(R.string.image_picker_gallery)
                )
            ) { dialog, which ->
                dialog.dismiss()
                if (which == 0) openCamera(context) else openGallery(context)
            }
            .show()
    }

    private fun openCamera(context: Context) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri == null) {
            Toast.makeText(context, R.string.image_picker_no_app, Toast.LENGTH_SHORT).show()
            return
        }
        cameraUri = uri
        try {
            cameraLauncher.launch(uri)
        } catch (e: ActivityNotFoundException) {
            cameraUri = null
            context.contentResolver.delete(uri, null, null)
            Toast.makeText(context, R.string.image_picker_no_app, Toast.LENGTH_SHORT).show()
        }
    }

    private fun openGallery(context: Context) {
        try {
            if (maxImages > 1) galleryLauncher.launch("image/*") else singleGalleryLauncher.launch("image/*")
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.image_picker_no_app, Toast.LENGTH_SHORT).show()
        }
    }
}
