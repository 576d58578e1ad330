/*
 * Draws a row or column of small dot views, one per page of a ViewPager adapter, and highlights
 * the dot for the selected page. Constructors read XML attributes and then fill any unset size or
 * drawable with defaults. setViewPager builds the dots and registers a listener that moves the
 * highlight from the old position to the new one. currentPosition is shared between that listener
 * and setViewPager, which resets it before each rebuild.
 */
package com.sydedex.customLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.sydedex.R;

public class HippoCircleIndicatorPager extends LinearLayout {

    private int indicatorMargin = -1;
    private int indicatorWidth = -1;
    private int indicatorHeight = -1;
    private int selectedDrawable;
    /**
     * The chained assignment gives both drawables the same default resource, so selected and
     * unselected dots look alike unless attributes or setIndicatorStyle supply different ids.
     */
    private int unselectedDrawable = selectedDrawable = R.drawable.hippo_circleindicatorpager;

    private int currentPosition = -1;
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
                return;
            }
            if (currentPosition >= 0) {
                View currentIndicator = getChildAt(currentPosition);
                if (currentIndicator != null) {
                    currentIndicator.setBackgroundResource(unselectedDrawable);
                }
            }

            // getChildAt returns null for an index outside the children, so an out-of-range
            // position is skipped rather than throwing.
            View newCurrentIndicator = getChildAt(position);
            if (newCurrentIndicator != null) {
                newCurrentIndicator.setBackgroundResource(selectedDrawable);
            }

            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public HippoCircleIndicatorPager(Context context) {
        super(context);
        this.init(context, null);
    }

    public HippoCircleIndicatorPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public HippoCircleIndicatorPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.readAttributes(context, attrs);
        this.applyDefaults(context);
    }

    private void applyDefaults(Context context) {
        // Only negative values count as unset, and a 0 is kept. At density 2.0 each default is
        // (int)(5*2+0.5) = 10 px.
        if (this.indicatorWidth < 0) {
            this.indicatorWidth = this.dpToPx(5.0F);
        }

        if (this.indicatorHeight < 0) {
            this.indicatorHeight = this.dpToPx(5.0F);
        }

        if (this.indicatorMargin < 0) {
            this.indicatorMargin = this.dpToPx(5.0F);
        }

        // Resource id 0 means no drawable. The unselected drawable falls back to whatever the
        // selected one ends up as.
        if (this.selectedDrawable == 0) {
            this.selectedDrawable = R.drawable.hippo_circleindicatorpager;
        }
        if (this.unselectedDrawable == 0) {
            this.unselectedDrawable = this.selectedDrawable;
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HippoCircleIndicatorPager);
            // -1 is the fallback, so a missing attribute stays negative and applyDefaults fills it
            // afterwards.
            this.indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.HippoCircleIndicatorPager_ci_width, -1);
            this.indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.HippoCircleIndicatorPager_ci_height, -1);
            this.indicatorMargin = typedArray.getDimensionPixelSize(R.styleable.HippoCircleIndicatorPager_ci_margin, -1);
            this.selectedDrawable = typedArray.getResourceId(R.styleable.HippoCircleIndicatorPager_ci_drawable, R.drawable.hippo_circleindicatorpager);
            this.unselectedDrawable = typedArray.getResourceId(R.styleable.HippoCircleIndicatorPager_ci_drawable_unselected, this.selectedDrawable);
            int orientation = typedArray.getInt(R.styleable.HippoCircleIndicatorPager_hippo_ci_orientation, -1);
            // Only the value 1 gives VERTICAL, and any other value, including an absent attribute,
            // gives HORIZONTAL. When attrs is null this whole branch is skipped and LinearLayout's
            // own defaults stay.
            this.setOrientation(orientation != 1 ? HORIZONTAL : VERTICAL);
            int gravity = typedArray.getInt(R.styleable.HippoCircleIndicatorPager_hippo_ci_gravity, -1);
            // Negative or absent gravity falls back to Gravity.CENTER.
            this.setGravity(gravity >= 0 ? gravity : Gravity.CENTER);
            typedArray.recycle();
        }
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
        }
        this.viewPager = viewPager;
        if (this.viewPager != null && this.viewPager.getAdapter() != null) {
            // The reset keeps the listener from trying to unselect a child index that belonged to
            // the old set of dots.
            this.currentPosition = -1;
            this.createIndicators();
            // Removing first keeps the listener from being registered twice when the same pager is
            // passed again.
            this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
            this.viewPager.addOnPageChangeListener(this.pageChangeListener);
            // The listener is called directly so that currentPosition matches the pager's current
            // item without waiting for a page change.
            this.pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }
    }

    /**
     * This relies on viewPager and its adapter being non-null, which setViewPager checks before
     * calling it.
     */
    private void createIndicators() {
        this.removeAllViews();
        int count = this.viewPager.getAdapter().getCount();
        if (count <= 0) {
            return;
        }

        int currentItem = this.viewPager.getCurrentItem();

        for (int i = 0; i < count; ++i) {
            if (currentItem == i) {
                this.addIndicator(this.selectedDrawable);
            } else {
                this.addIndicator(this.unselectedDrawable);
            }
        }
    }

    private void addIndicator(int backgroundDrawableId) {
        View indicator = new View(this.getContext());
        indicator.setBackgroundResource(backgroundDrawableId);
        // addView with a width and a height builds default LinearLayout.LayoutParams, which is why
        // the cast on the next line holds.
        this.addView(indicator, this.indicatorWidth, this.indicatorHeight);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        params.leftMargin = this.indicatorMargin;
        params.rightMargin = this.indicatorMargin;
        indicator.setLayoutParams(params);
    }

    private int dpToPx(float dps) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 2.75 gives
        // 13.75 + 0.5 = 14.25, so 14 px.
        return (int) (dps * this.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * These values pass through applyDefaults, so negatives and zero drawable ids fall back to
     * defaults. Dots that already exist keep their look until setViewPager rebuilds them.
     */
    public void setIndicatorStyle(int width, int height, int margin, int drawable,int unselectedDrawable) {
        this.indicatorWidth = width;
        this.indicatorHeight = height;
        this.indicatorMargin = margin;
        this.selectedDrawable = drawable;
        this.unselectedDrawable = unselectedDrawable;
        this.applyDefaults(getContext());
    }
}
