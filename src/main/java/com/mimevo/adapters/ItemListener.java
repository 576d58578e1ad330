/*
 * Callback for a click on a child view of a list row: it receives both the view that was tapped
 * and the row view that contains it.
 */
package com.mimevo.adapters;

import android.view.View;

/**
 * Click of a view inside a list row: the view that was clicked and the row (or parent view) it
 * belongs to, so the adapter can tell which child was hit and at which position.
 */
public interface ItemListener {
    void onClickItem(View viewClicked, View parentView);
}
