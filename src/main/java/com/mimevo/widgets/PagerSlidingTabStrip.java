/*
 * Keeps a horizontal row of tab views in step with a ViewPager. setViewPager stores the pager,
 * listens for page changes and builds the tabs. notifyDataSetChanged rebuilds the tabs from the
 * adapter, and refreshSelection recolours every tab's text and scrolls the chosen tab toward the
 * middle. A tab click moves the pager first and then tells the optional click listener, and the
 * pager's page-change event drives the recolouring.
 */
package com.mimevo.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager that scrolls sideways: one tab per page (the adapter's own tab
 * view when it provides one, else the page title), the selected tab in the selected text colour.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** An adapter that draws its own tab for each page. */
    public interface CustomTabProvider {
        View createTabView(int position);
    }

    public interface MyTabClickListener {
        void onTabClicked(int position);
    }

    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private MyTabClickListener tabClickListener;
    private int selectedColor, normalColor;
    private Typeface typeface;
    private int typefaceStyle = Typeface.NORMAL;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer);
        // Opaque ARGB defaults, black for the selected tab and grey for the others, until
        // setTextColorResource replaces them.
        selectedColor = 0xFF000000;
        normalColor = 0xFF808080;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshSelection(position);
            }
        });
        // Builds the tabs at once, so the adapter must be set on the pager before this call, or
        // the strip stays empty until notifyDataSetChanged.
        notifyDataSetChanged();
    }

    public void setOnMyTabClickListener(MyTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setTextColorResource(int selectedColorRes, int normalColorRes) {
        selectedColor = ContextCompat.getColor(getContext(), selectedColorRes);
        normalColor = ContextCompat.getColor(getContext(), normalColorRes);
        // Before a pager is set there are no tabs to recolour, so the new colours wait for the
        // first build.
        if (pager != null) {
            refreshSelection(pager.getCurrentItem());
        }
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        // Only stored: the tabs take the new face at the next selection change or rebuild.
        this.typefaceStyle = style;
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Old tabs are always removed first, so with no pager or no adapter the strip ends up
        // empty.
        tabsContainer.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View tab;
            if (pager.getAdapter() instanceof CustomTabProvider) {
                tab = ((CustomTabProvider) pager.getAdapter()).createTabView(i);
            } else {
                TextView text = new TextView(getContext());
                text.setText(pager.getAdapter().getPageTitle(i));
                text.setPadding(24, 16, 24, 16);
                tab = text;
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the page actually changes, onPageSelected recolours the tabs, and the
                    // click listener is told after that.
                    pager.setCurrentItem(position);
                    if (tabClickListener != null) {
                        tabClickListener.onTabClicked(position);
                    }
                }
            });
            tabsContainer.addView(tab);
        }
        // Marks the pager's current page after a rebuild, since no page-change event fires for it.
        refreshSelection(pager.getCurrentItem());
    }

    private void refreshSelection(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // The text to colour is the tab itself, a child with the id android.R.id.text1, or a
            // first child that is a TextView. A tab with none of these keeps its colours.
            TextView text = tab instanceof TextView ? (TextView) tab : (TextView) tab.findViewById(android.R.id.text1);
            if (text == null && tab instanceof android.view.ViewGroup && ((android.view.ViewGroup) tab).getChildCount() > 0
                    && ((android.view.ViewGroup) tab).getChildAt(0) instanceof TextView) {
                text = (TextView) ((android.view.ViewGroup) tab).getChildAt(0);
            }
            if (text != null) {
                text.setTextColor(i == selected ? selectedColor : normalColor);
                // With no typeface set only the colours change. With one, the selected tab gets
                // the stored style and the others NORMAL.
                if (typeface != null) {
                    text.setTypeface(typeface, i == selected ? typefaceStyle : Typeface.NORMAL);
                }
            }
        }
        if (selected >= 0 && selected < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(selected);
            // Centres the tab: with a 1000 px strip and a 200 px tab at left 1200, the scroll
            // target is 1200 - (1000 - 200) / 2 = 800.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
