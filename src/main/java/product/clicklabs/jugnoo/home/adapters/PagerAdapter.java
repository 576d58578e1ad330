/*
 * Serves fragments and their titles from two caller-owned lists by index. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the others stop at
 * started.
 */
package product.clicklabs.jugnoo.home.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tabbed screen: one fragment per page, with the tab title at the same index.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public PagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list may be shorter than the fragments; a missing title gives null instead of
        // an index error.
        return position < titles.size() ? titles.get(position) : null;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes to it need notifyDataSetChanged.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }
}
