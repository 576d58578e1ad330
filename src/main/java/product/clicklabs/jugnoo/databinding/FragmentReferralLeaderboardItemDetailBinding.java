/*
 * Holds the leaderboard detail screen's views in public final fields, set once by the constructor.
 * The constructor takes the views in a different order and under different names than the fields:
 * topIds becomes detailLayout and tvleaderboard becomes titleText.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentReferralLeaderboardItemDetailBinding extends ViewDataBinding {
    public final ImageView backImage;
    public final RelativeLayout detailLayout;
    public final RecyclerView leaderboardList;
    public final LinearLayout topLayout;
    public final TextView titleText;
    /**
     * Purely positional: the subclass must pass the back image, the top layout, the list, the
     * detail layout and then the title.
     */
    protected FragmentReferralLeaderboardItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backImage, LinearLayout topLayout, RecyclerView leaderboardList,
        RelativeLayout topIds, TextView tvleaderboard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.topLayout = topLayout;
        this.leaderboardList = leaderboardList;
        this.detailLayout = topIds;
        this.titleText = tvleaderboard;
    }
}
