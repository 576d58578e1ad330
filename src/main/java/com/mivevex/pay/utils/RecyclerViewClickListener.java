/*
 * Row-tap callback; SelectContactActivity reads its contacts list at the given position.
 */
package com.mivevex.pay.utils;

import android.view.View;

/**
 * A tap on a row of the pay module's lists.
 */
public interface RecyclerViewClickListener {
    void onItemClick(View view, int position);
}
