/*
 * Inflates the weekly recurring schedule layout and gets a RecurringActivitiesWeeklyViewModel from
 * the app-wide factory in onActivityCreated, with no views bound and no view model data read.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.RecurringActivitiesWeeklyViewModel
import product.clicklabs.jugnoo.white.R

class RecurringWeeklyFragment : Fragment() {
    /**
     * Stays null until onActivityCreated, which runs after onCreateView, so view-setup code cannot
     * rely on it.
     */
    private var weeklyViewModel: RecurringActivitiesWeeklyViewModel? = null


    companion object {
        fun newInstance():
                RecurringWeeklyFragment =
                RecurringWeeklyFragment().apply {

                }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        weeklyViewModel = ViewModelProviders.of(
            this,
            MyApplication.getInstance().viewModelFactory
        )[RecurringActivitiesWeeklyViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.layout_schedule_weeklyrecurring,
            container,
            false
        )
    }

    override fun onDestroyView() {
        // Only calls super.
        super.onDestroyView()
    }


}
