package product.clicklabs.jugnoo.home.fragments;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments shown on the earnings screens (EarningsActivity and the part-time partner
 * screen).
 */
public abstract class BaseFragmentForEarnings extends Fragment {
}
