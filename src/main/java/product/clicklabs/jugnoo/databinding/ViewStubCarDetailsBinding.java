/*
 * Holds typed references to the views of a car-details layout, plus the car details object and its
 * view model that the layout binds to, so callers reach each view through a field instead of a
 * lookup. A concrete subclass passes every view into the constructor, which hands the root,
 * binding component and local field count to ViewDataBinding and then stores each view in a final
 * field. The two abstract setters are where subclasses receive the bound data, and the protected
 * fields give them a place to hold it.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.cardetails.CarDetails;
import product.clicklabs.jugnoo.carrental.views.cardetails.CarDetailsVM;

/**
 * Declared abstract, so it cannot be instantiated itself; a concrete subclass must supply the
 * views and implement both setters.
 */
public abstract class ViewStubCarDetailsBinding extends ViewDataBinding {
    /**
     * Every view field is public final, so it is assigned once in the constructor and always
     * refers to the same view object for the life of this binding.
     */
    public final AppBarLayout appBarLayout;

    /**
     * A ConstraintLayout Barrier sits at the outermost edge of the views it references, so
     * resizing or hiding those views moves whatever is constrained to it.
     */
    public final Barrier barrierFirst;

    public final Barrier barrierSecond;

    public final MaterialButton button;

    public final MaterialCheckBox checkBox;

    public final CoordinatorLayout coordinatorLayout;

    public final ConstraintLayout constraintLayout;

    public final MaterialCardView cardView;

    /**
     * Setting visibility on a ConstraintLayout Group applies it to every view the group
     * references, which overrides visibility set earlier on those views one by one.
     */
    public final Group groupFirst;

    public final Group groupSecond;

    public final Group groupThird;

    /**
     * A Guideline is a positioning helper that is never drawn; views constrain to it, so moving it
     * shifts all of them together.
     */
    public final Guideline guideline;

    public final ShapeableImageView imageView1;

    public final ShapeableImageView imageView2;

    public final ShapeableImageView imageView3;

    public final ShapeableImageView imageView4;

    public final ShapeableImageView imageView5;

    public final ShapeableImageView imageView6;

    public final ShapeableImageView imageView7;

    public final ShapeableImageView imageView8;

    public final ShapeableImageView imageView9;

    public final ShapeableImageView imageView10;

    public final ShapeableImageView imageView11;

    public final ShapeableImageView imageView12;

    public final ShapeableImageView imageView13;

    /**
     * A MapView needs its host to forward lifecycle calls such as onCreate, onResume, onPause and
     * onDestroy, or the map does not display; holding the reference here does none of that
     * forwarding.
     */
    public final MapView mapView;

    /**
     * A RecyclerView shows nothing until it is given both an adapter and a layout manager.
     */
    public final RecyclerView recyclerView;

    /**
     * NestedScrollView takes part in nested scrolling, so parents that support it, such as a
     * CoordinatorLayout with an AppBarLayout, can react to its scroll.
     */
    public final NestedScrollView nestedScrollView;

    public final MaterialTextView textView1;

    public final MaterialTextView textView2;

    public final MaterialTextView textView3;

    public final MaterialTextView textView4;

    public final MaterialTextView textView5;

    public final MaterialTextView textView6;

    public final MaterialTextView textView7;

    public final MaterialTextView textView8;

    public final MaterialTextView textView9;

    public final MaterialTextView textView10;

    public final MaterialTextView textView11;

    public final MaterialTextView textView12;

    public final MaterialTextView textView13;

    public final MaterialTextView textView14;

    public final MaterialTextView textView15;

    public final MaterialTextView textView16;

    public final MaterialTextView textView17;

    public final MaterialTextView textView18;

    public final MaterialTextView textView19;

    public final MaterialTextView textView20;

    public final MaterialTextView textView21;

    public final MaterialTextView textView22;

    public final MaterialTextView textView23;

    public final MaterialTextView textView24;

    public final MaterialTextView textView25;

    public final MaterialTextView textView26;

    public final MaterialTextView textView27;

    public final MaterialTextView textView28;

    public final MaterialTextView textView29;

    public final MaterialTextView textView30;

    public final MaterialTextView textView31;

    public final MaterialTextView textView32;

    public final MaterialTextView textView33;

    public final MaterialTextView textView34;

    public final MaterialTextView textView35;

    public final MaterialTextView textView36;

    public final MaterialTextView textView37;

    public final MaterialTextView textView38;

    public final MaterialTextView textView39;

    public final MaterialTextView textView40;

    public final MaterialTextView textView41;

    public final MaterialTextView textView42;

    public final MaterialTextView textView43;

    public final MaterialTextView textView44;

    public final MaterialTextView textView45;

    public final MaterialTextView textView46;

    public final ShapeableImageView imageView14;

    /**
     * Divider fields are typed as plain View, so only the base View API is available on them
     * without a cast.
     */
    public final View divider1;

    public final View divider2;

    public final ShapeableImageView imageView15;

    public final View divider3;

    public final View divider4;

    public final View divider5;

    public final View divider6;

    public final ShapeableImageView imageView16;

    public final View divider7;

    public final View divider8;

    public final View divider9;

    /**
     * A second list, separate from recyclerView; it is the last constructor argument, so it must
     * be passed in that position.
     */
    public final RecyclerView recyclerViewSecond;

    /**
     * Nothing in this class assigns this field, so it stays null until a subclass stores a value
     * in it.
     */
    protected CarDetailsVM mCarDetailsVM;

    /**
     * Like mCarDetailsVM, this is only ever set by subclass code and is null before that.
     */
    protected CarDetails mCarDetails;

    /**
     * Arguments are matched purely by position, and long runs share one type, so swapping two
     * MaterialTextView or ShapeableImageView arguments still compiles but silently wires the wrong
     * views to the fields. The _localFieldCount value goes straight to ViewDataBinding, where it
     * sets how many observable local fields the binding tracks.
     */
    protected ViewStubCarDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, Barrier barrierFirst,
            Barrier barrierSecond, MaterialButton button, MaterialCheckBox checkBox, CoordinatorLayout coordinatorLayout,
            ConstraintLayout constraintLayout, MaterialCardView cardView, Group groupFirst, Group groupSecond, Group groupThird,
            Guideline guideline, ShapeableImageView imageView1, ShapeableImageView imageView2, ShapeableImageView imageView3,
            ShapeableImageView imageView4, ShapeableImageView imageView5, ShapeableImageView imageView6, ShapeableImageView imageView7,
            ShapeableImageView imageView8, ShapeableImageView imageView9, ShapeableImageView imageView10,
            ShapeableImageView imageView11, ShapeableImageView imageView12, ShapeableImageView imageView13, MapView mapView,
            RecyclerView recyclerView, NestedScrollView nestedScrollView, MaterialTextView textView1, MaterialTextView textView2,
            MaterialTextView textView3, MaterialTextView textView4, MaterialTextView textView5, MaterialTextView textView6,
            MaterialTextView textView7, MaterialTextView textView8, MaterialTextView textView9, MaterialTextView textView10,
            MaterialTextView textView11, MaterialTextView textView12, MaterialTextView textView13, MaterialTextView textView14,
            MaterialTextView textView15, MaterialTextView textView16, MaterialTextView textView17, MaterialTextView textView18,
            MaterialTextView textView19, MaterialTextView textView20, MaterialTextView textView21, MaterialTextView textView22,
            MaterialTextView textView23, MaterialTextView textView24, MaterialTextView textView25, MaterialTextView textView26,
            MaterialTextView textView27, MaterialTextView textView28, MaterialTextView textView29, MaterialTextView textView30,
            MaterialTextView textView31, MaterialTextView textView32, MaterialTextView textView33, MaterialTextView textView34,
            MaterialTextView textView35, MaterialTextView textView36, MaterialTextView textView37, MaterialTextView textView38,
            MaterialTextView textView39, MaterialTextView textView40, MaterialTextView textView41, MaterialTextView textView42,
            MaterialTextView textView43, MaterialTextView textView44, MaterialTextView textView45, MaterialTextView textView46,
            ShapeableImageView imageView14, View divider1, View divider2, ShapeableImageView imageView15, View divider3,
            View divider4, View divider5, View divider6, ShapeableImageView imageView16, View divider7, View divider8,
            View divider9, RecyclerView recyclerViewSecond) {
        // Java requires the superclass constructor to run first; ViewDataBinding gets the binding
        // component, the root view and the field count before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        // Each blank final field must be definitely assigned exactly once in the constructor, so
        // leaving out or repeating any of these assignments fails compilation.
        this.appBarLayout = appBarLayout;
        this.barrierFirst = barrierFirst;
        this.barrierSecond = barrierSecond;
        this.button = button;
        this.checkBox = checkBox;
        this.coordinatorLayout = coordinatorLayout;
        this.constraintLayout = constraintLayout;
        this.cardView = cardView;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.groupThird = groupThird;
        this.guideline = guideline;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.mapView = mapView;
        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.textView35 = textView35;
        this.textView36 = textView36;
        this.textView37 = textView37;
        this.textView38 = textView38;
        this.textView39 = textView39;
        this.textView40 = textView40;
        this.textView41 = textView41;
        this.textView42 = textView42;
        this.textView43 = textView43;
        this.textView44 = textView44;
        this.textView45 = textView45;
        this.textView46 = textView46;
        this.imageView14 = imageView14;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.imageView15 = imageView15;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.imageView16 = imageView16;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
        this.recyclerViewSecond = recyclerViewSecond;
    }

    /**
     * The view model is handed over here; what the binding does with it, including on null, is up
     * to the subclass.
     */
    public abstract void setCarDetailsVM(CarDetailsVM carDetailsVM);

    /**
     * Receives the car details object; as with the view model setter, storing it and applying it
     * to the views happens in the subclass.
     */
    public abstract void setCarDetails(CarDetails carDetails);
}
