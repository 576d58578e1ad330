/*
 * A vertical LinearLayoutManager that can refuse vertical scrolling when the content already fits
 * while the host FreshActivity's app bar is not fully collapsed. It picks up the activity in
 * onAttachedToWindow. Before that, or when the context is some other type, activity stays null and
 * the layout scrolls like a plain LinearLayoutManager.
 */
package com.mimevo.feed.ui.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.home.FreshActivity;

public class FeedHomeLayoutManager extends LinearLayoutManager {


    private FreshActivity activity;
    private Rect visibleRect = new Rect();

    protected FeedHomeLayoutManager() {
        super(null);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getContext() instanceof FreshActivity) {
            activity = (FreshActivity) view.getContext();
        }
    }

    @Override
    public boolean canScrollVertically() {
        // Blocks scrolling while the first item is fully shown, the app bar is not fully collapsed
        // and the last fully visible item is the final one.
        if(findFirstCompletelyVisibleItemPosition() == 0
                && findLastCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION
                && activity != null
                && activity.appBarOffset != -activity.appBarLayout.getTotalScrollRange()){
            // If no child is found at that index, the check is dropped and default scrolling
            // applies.
            View v = getChildAt(findLastCompletelyVisibleItemPosition());
            if(v == null){
                return super.canScrollVertically();
            }

            // A visible rect equal to the view's full size means the item is not clipped on
            // screen, for example by the app bar.
            if(v.getGlobalVisibleRect(visibleRect)
                    && v.getHeight() == visibleRect.height()
                    && v.getWidth() == visibleRect.width()){
                // Example: with 5 items and the last fully visible at index 4, everything fits, so
                // scrolling is refused; if the last is at index 3, scrolling stays allowed.
                if(findLastCompletelyVisibleItemPosition() != getItemCount()-1){
                    return super.canScrollVertically();
                } else {
                    return false;
                }

            } else {
                return super.canScrollVertically();
            }

        } else {
            return super.canScrollVertically();
        }
    }
}
