/*
 * Hosts the carpool preferences fragment in R.id.container under a custom action bar whose back
 * button finishes the activity. onCreate sets the layout first, then the title and back button,
 * registers the activity with MyApplication, and then puts the fragment into the container.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.CarPoolPreferenceFragments
import product.clicklabs.jugnoo.white.R
import java.util.Locale

class CarPoolPreferenceActivity : BaseAppCompatActivity() {

    /**
     * One fragment instance per activity object, created when the activity is constructed.
     */
    private val preferenceFragment = CarPoolPreferenceFragments.newInstance()

    private fun setupViews() {

        setActionBarTitle(getString(R.string.carpool_screen_tv_preferences))

        findViewById<AppCompatImageView>(R.id.bt_back)
            .setOnClickListener {

                finish()
            }
    }

    @SuppressLint("DefaultLocale")
    fun setActionBarTitle(pTitle: String) {
        var mTitle = pTitle
        val title = findViewById<TextView>(R.id.actionbar_title)
        // Only the first character is changed, using the default locale, so a title like
        // "preferences" becomes "Preferences"; an empty title is set unchanged.
        if (mTitle.isNotEmpty()) {
            mTitle = mTitle[0].run {
                if (isLowerCase()) uppercase(Locale.getDefault()) else toString()
            } + mTitle.substring(1)
        }

        title.text = mTitle
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before setupViews, because the title and back button are found in
        // it.
        setContentView(R.layout.activity_pool_preferences)

        setupViews()
        MyApplication.getInstance().registerActivity(this)

        // The fragment is replaced on every onCreate, including after recreation, since no
        // savedInstanceState check is made here.
        supportFragmentManager?.let {
            showPreferenceFragment()
        }

    }

    private fun showPreferenceFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, preferenceFragment)
            .commit()
    }
}
