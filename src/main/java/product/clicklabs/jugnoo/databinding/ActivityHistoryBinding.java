/*
 * Holds direct references to the history screen's views: a top bar with back icon, filter icon and
 * title, and a RecyclerView with its Group. It also holds a no-rides layout with its text, a
 * container and a bottom view. The constructor stores each view it receives after handing the
 * binding component and root to the base class. No layout variables or observables are declared,
 * so a subclass only has to supply the views.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityHistoryBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final RelativeLayout offeringHistoryContainer;
    /**
     * A ConstraintLayout Group, which shows or hides the views it references as one.
     */
    public final Group recyclerGroup;
    public final AppCompatImageView backIcon;
    public final AppCompatImageView filterIcon;
    public final LinearLayout noRidesLayout;
    public final RecyclerView offeringsList;
    public final TextView noRidesText;
    public final AppCompatTextView titleText;
    public final ConstraintLayout topBar;
    public final View bottomView;

    /**
     * Parameters are positional, and several share a type, such as two ConstraintLayouts and two
     * AppCompatImageViews. A caller that swaps them still compiles but binds the wrong view.
     */
    protected ActivityHistoryBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final ConstraintLayout rootLayout,
            final RelativeLayout offeringHistoryContainer,
            final Group recyclerGroup,
            final AppCompatImageView backIcon,
            final AppCompatImageView filterIcon,
            final LinearLayout noRidesLayout,
            final RecyclerView offeringsList,
            final TextView noRidesText,
            final AppCompatTextView titleText,
            final ConstraintLayout topBar,
            final View bottomView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;
        this.offeringHistoryContainer = offeringHistoryContainer;
        this.recyclerGroup = recyclerGroup;
        this.backIcon = backIcon;
        this.filterIcon = filterIcon;
        this.noRidesLayout = noRidesLayout;
        this.offeringsList = offeringsList;
        this.noRidesText = noRidesText;
        this.titleText = titleText;
        this.topBar = topBar;
        this.bottomView = bottomView;

    }
}
