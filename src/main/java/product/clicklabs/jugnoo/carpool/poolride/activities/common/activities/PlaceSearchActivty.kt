/*
 * Lets the user pick one place through PlaceSearchListFragment and hands it back to the caller as
 * an activity result. The caller's "mode" extra is forwarded to the fragment and later echoed
 * back. When the fragment reports a place through onPlaceClick, its coordinates and address go
 * into a UserLocations parcelable inside a "data" bundle, the result is set to RESULT_OK and the
 * activity finishes. The other SearchListActionsHandler callbacks do nothing here.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.mimevo.utils.Utils
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.adapters.SearchListAdapter
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.datastructure.SearchResult
import product.clicklabs.jugnoo.fragments.PlaceSearchListFragment
import product.clicklabs.jugnoo.white.R

class PlaceSearchActivty : BaseAppCompatActivity(),
    SearchListAdapter.SearchListActionsHandler {

    companion object {
        /**
         * The mode is read back in onCreate and onPlaceClick; an empty pTitle still counts
         * as present for hasExtra.
         */
        fun createIntent(
            context: Context,
            i: Int,
            pTitle: String = ""
        ): Intent {
            // The mode is stored as an Int; readers fall back to DROP's ordinal when it is absent.
            return Intent(context, PlaceSearchActivty::class.java)
                .putExtra("mode", i).putExtra("title", pTitle)
        }
    }

    private fun setupViews() {
        // The default title is set first and then overwritten when a "title" extra exists; an
        // intent from createIntent always carries one, so the default pTitle leaves an empty
        // title.
        setActionBarTitle(getString(R.string.place_search_list_screen_tv_pool_rides))
        if (intent.hasExtra("title")) {
            setActionBarTitle(intent.getStringExtra("title")!!)
        }

        findViewById<AppCompatImageView>(R.id.bt_back)
            .setOnClickListener {

                finish()
            }
    }

    /**
     * Latitude, longitude and address of the result must all be non-null here.
     */
    override fun onPlaceClick(result: SearchResult?, mode: PlaceSearchListFragment.PlaceSearchMode?) {
        val locations = UserLocations(
            latitude = result?.latitude!!,
            longitude = result.longitude!!,
            address = result.address!!
        )
        val bundle = Bundle()
        bundle.putParcelable("userLocation", locations)

        // The result carries the same mode the activity was started with, or DROP's ordinal when
        // none was given.
        bundle.putInt(
            "mode",
            intent.getIntExtra(
                "mode",
                PlaceSearchListFragment.PlaceSearchMode.DROP.getOrdinal()
            )
        )
        // The launching intent is reused as the result, so the caller also gets back its own mode
        // and title extras next to "data".
        setResult(RESULT_OK, intent.putExtra("data", bundle))
        finish()
    }

    @SuppressLint("DefaultLocale")
    fun setActionBarTitle(pTitle: String) {
        // Surrounding whitespace is trimmed; no capitalization is applied, unlike the preference
        // screen.
        val title = pTitle.trim()
        val titleTv = findViewById<TextView>(R.id.actionbar_title)
        titleTv.text = title
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.place_search_activty_activity)

        setupViews()
        // The same mode value is passed both as search_mode and as search_mode_clicked.
        val arguments = Bundle()
        arguments.putInt(
            "search_mode",
            intent.getIntExtra(
                "mode",
                PlaceSearchListFragment.PlaceSearchMode.DROP.getOrdinal()
            )
        )
        arguments.putInt(
            "search_mode_clicked",
            intent.getIntExtra(
                "mode",
                PlaceSearchListFragment.PlaceSearchMode.DROP.getOrdinal()
            )
        )
        // Restricts the list fragment to picking one location, which then arrives through
        // onPlaceClick.
        arguments.putBoolean(
            "selectSingleLocationOnly",
            true
        )

        // Only on first creation; after recreation the fragment manager restores the existing list
        // fragment.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, PlaceSearchListFragment.newInstance(arguments))
                .commit()
        }

        Utils.hideKeyboard(this)
    }

    /**
     * This and the remaining handler callbacks do nothing in this activity.
     */
    override fun onSearchPre() {

    }

    override fun onSearchPost() {
    }

    override fun onPlaceSearchPost() {
    }

    override fun onPlaceSearchPre() {
    }

    override fun onSetLocationOnMapClicked() {
    }

    override fun onNotifyDataSetChanged(i: Int) {
    }

    override fun onTextChange(query: String?) {
    }

    override fun onActivityResultReceived() {

    }

    override fun onPlaceSaved(result: SearchResult?) {

    }
}
