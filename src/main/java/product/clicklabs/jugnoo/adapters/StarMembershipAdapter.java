/*
 * Feeds a ListView of membership benefits, inflating one row per benefit and filling in its title
 * and description. A null list from the caller becomes an empty list, so the list shows no rows
 * rather than failing. Rows are recycled through convertView, and both text fields are set on
 * every bind so no text from another position survives.
 */
package product.clicklabs.jugnoo.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.datastructure.SubscriptionData;
import product.clicklabs.jugnoo.white.R;

/**
 * The benefits of the star membership, one row each with its title and description.
 */
public class StarMembershipAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<SubscriptionData.SubscriptionBenefits> benefits;
    private final Callback callback;

    public StarMembershipAdapter(Activity activity, List<SubscriptionData.SubscriptionBenefits> benefits, Callback callback) {
        this.activity = activity;
        // Null is replaced once here, so the other methods can use benefits without checks.
        this.benefits = benefits == null ? new ArrayList<SubscriptionData.SubscriptionBenefits>() : benefits;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return benefits.size();
    }

    @Override
    public SubscriptionData.SubscriptionBenefits getItem(int position) {
        // Like List.get, this throws for positions outside 0 to getCount() - 1.
        return benefits.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the row's place, not the benefit, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.list_item_star_benefit, parent, false);
        SubscriptionData.SubscriptionBenefits benefit = benefits.get(position);
        ((TextView) view.findViewById(R.id.tvBenefitTitle)).setText(benefit.getTitle());
        ((TextView) view.findViewById(R.id.tvBenefitDescription)).setText(benefit.getDescription());
        return view;
    }

    /** For the screens that show the list; no row action is reported yet. */
    public interface Callback {
    }
}
