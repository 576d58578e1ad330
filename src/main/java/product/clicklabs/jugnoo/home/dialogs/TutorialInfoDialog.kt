/*
 * Fetches tutorial pages for a location and shows them in a dimmed, paged dialog. showAddToll
 * starts a coroutine on the main thread, shows a loading popup and waits for getTutorialsApiAsync,
 * which sends the request on the IO dispatcher and parses the JSON into a list of PagerInfo. If
 * that list is null or empty, or the activity is finishing or destroyed, no dialog appears.
 * Otherwise the pager, its dot indicator and the next and close buttons are set up, and the click
 * handlers step through the pages or dismiss the dialog.
 */
package product.clicklabs.jugnoo.home.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import product.clicklabs.jugnoo.adapters.InfoPagerAdapter
import product.clicklabs.jugnoo.datastructure.PagerInfo
import product.clicklabs.jugnoo.datastructure.TutorialDataResponse
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.white.R
import retrofit.mime.TypedByteArray

object TutorialInfoDialog {

    /**
     * Returns at once, so the dialog is not visible when this returns; it appears only after the
     * request completes.
     */
    fun showAddToll(activity: Activity, latLng: LatLng) {
        GlobalScope.launch(Dispatchers.Main) {
            DialogPopup.showLoadingDialog(activity, activity.getString(R.string.progress_wheel_loading))
            val tutorials = getTutorialsApiAsync(latLng).await()
            DialogPopup.dismissProgressDialog()
            // The loading popup is dismissed before this check, so it closes even when no dialog
            // follows; the activity checks keep the dialog off a window that is going away.
            if(tutorials.isNullOrEmpty() || activity.isFinishing || activity.isDestroyed) return@launch
            val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
            dialog.window!!.attributes.windowAnimations = R.style.Animations_LoadingDialogFade
            dialog.setContentView(R.layout.dialog_info_pager)
            dialog.window!!.attributes.dimAmount = 0.6f
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            val ivClose = dialog.findViewById<ImageView>(R.id.imageViewClose)
            val ivNext = dialog.findViewById<ImageView>(R.id.ivNext)
            val viewPagerInfo = dialog.findViewById<ViewPager>(R.id.viewPagerInfo)
            val tabDots = dialog.findViewById<TabLayout>(R.id.tabDots)

            viewPagerInfo.adapter = InfoPagerAdapter(activity, tutorials)
            tabDots.setupWithViewPager(viewPagerInfo, true)
            // Takes the TabLayout's first child as the strip with one view per dot, and gives
            // every dot a 20-pixel start margin and no end margin.
            val tabStrip: ViewGroup = tabDots.getChildAt(0) as ViewGroup
            for (i in 0 until tabDots.tabCount) {
                val tab: View = tabStrip.getChildAt(i)
                val layoutParams: ViewGroup.MarginLayoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(20, 0, 0, 0)
                layoutParams.marginStart = 20
                layoutParams.marginEnd = 0
                tab.requestLayout()
            }

            ivNext.setOnClickListener { view ->
                onNextClicked(viewPagerInfo, dialog, view)
            }
            ivClose.setOnClickListener { view ->
                onCloseClicked(dialog, view)
            }

            dialog.show()
        }
    }

    private fun getTutorialsApiAsync(latLng: LatLng): Deferred<List<PagerInfo>?> {
        // Any exception, such as a body that is not a TypedByteArray or malformed JSON, is printed
        // and gives a null result, which showAddToll treats like an empty list.
        return GlobalScope.async(Dispatchers.IO) {
            try {
                val params: HashMap<String, String> = HashMap()
                params["latitude"] = latLng.latitude.toString()
                params["longitude"] = latLng.longitude.toString()
                params["section"] = "10"
                // Adds the app's shared request parameters to the location and section values.
                HomeUtil().putDefaultParams(params)
                val body= RestClient.getApiService().getTutorials(params)
                val data = String((body.body as TypedByteArray).bytes)
                val response = Gson().fromJson(data, TutorialDataResponse::class.java)
                return@async response.pages
            }catch (e: Exception){
                e.printStackTrace()
            }
            return@async null
        }
    }

    private fun onNextClicked(viewPager: ViewPager, dialog: Dialog, view: View){
        // Moves forward while pages remain and dismisses on the last page; with three pages,
        // clicks move from 0 to 1 to 2, and a click on page 2 closes the dialog.
        if(viewPager.currentItem < viewPager.adapter!!.count-1){
            viewPager.currentItem = viewPager.currentItem + 1
        }
        else{
            dialog.dismiss()
        }
    }

    private fun onCloseClicked(dialog: Dialog, view: View){
        dialog.dismiss()
    }

}
