/*
 * Holds a public map of views keyed by integer and empties it whenever the fragment's view is
 * destroyed, so no cached view outlives its layout.
 */
package product.clicklabs.jugnoo.fixedRoute.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

public class DetailsFragment extends Fragment {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public void clearViews() {
        viewCache.clear();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
