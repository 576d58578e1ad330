package product.clicklabs.jugnoo.carpool.poolride.activities.common.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PageAdapters(fragmentManager: FragmentManager, pListOfPages: ArrayList<Any>) : FragmentPagerAdapter(fragmentManager) {

    var pages: ArrayList<Any> = pListOfPages
        private set


    override fun getCount(): Int {

        return pages.size
    }

    override fun getItem(position: Int): Fragment {

        // Every element of pages must be a Fragment; any other element throws ClassCastException
        // when the pager asks for that position.
        return pages[position] as Fragment
    }

    // A recreated screen gets back the pages it showed before, not the ones getItem would give, so
    // pages is kept to the fragments the pager shows.
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = super.instantiateItem(container, position)
        pages[position] = page
        return page
    }
}
