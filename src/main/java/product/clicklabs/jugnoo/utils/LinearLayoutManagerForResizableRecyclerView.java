/*
 * A LinearLayoutManager that lets a RecyclerView wrap its content when either dimension is not
 * exact. onMeasure measures children one by one along the orientation and adds up their sizes
 * until the available size is filled. If they fall short, the view is measured to that sum plus
 * padding; otherwise the normal LinearLayoutManager measuring is used. The last measured child
 * size is kept in measuredSizes and reused across items and passes, and setOrientation clears it
 * when the axis changes.
 */
package product.clicklabs.jugnoo.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerForResizableRecyclerView extends LinearLayoutManager {

	public LinearLayoutManagerForResizableRecyclerView(Context context) {
		super(context);
	}

	public LinearLayoutManagerForResizableRecyclerView(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	/**
	 * Holds the width and then the height of the most recently measured child. An item that is not
	 * measured adds whatever value is left here.
	 */
	private final int[] measuredSizes = new int[2];

	/**
	 * Fallback length along the scroll axis, used before any child has been measured.
	 */
	private int defaultSize = 100;

	/**
	 * When true, no child is measured, and each item adds the cached size.
	 */
	private boolean skipMeasure;

	private void cacheMeasuredSize(int widthSpec, int heightSpec, boolean isVertical) {
		// Seeds the cache only when it is empty. For example, vertical with a width spec of 1080
		// gives {1080, 100}, so an unmeasured item counts as 100px tall.
		if (measuredSizes[0] == 0 && measuredSizes[1] == 0) {
			if (isVertical) {
				measuredSizes[0] = View.MeasureSpec.getSize(widthSpec);
				measuredSizes[1] = defaultSize;
			} else {
				measuredSizes[0] = defaultSize;
				measuredSizes[1] = View.MeasureSpec.getSize(heightSpec);
			}
		}
	}

	/**
	 * Measures one child against the spec minus padding, margins and decoration insets, then
	 * writes its decorated size plus margins into measuredSize and recycles it. On an exception
	 * the array keeps its previous values.
	 */
	private void measureChild(RecyclerView.Recycler recycler, int index, int widthSpec, int heightSpec, int[] measuredSize) {
		try {
			View child = recycler.getViewForPosition(index);

			RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

			final int horizontalPadding = getPaddingStart() + getPaddingEnd();
			final int verticalPadding = getPaddingTop() + getPaddingBottom();

			final int horizontalMargin = p.getMarginStart() + p.getMarginEnd();
			final int verticalMargin = p.topMargin + p.bottomMargin;

			final int horizontalItemDecorInsets = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
			final int verticalItemDecorInsets = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

			child.measure(getChildMeasureSpec(widthSpec, horizontalPadding + horizontalMargin + horizontalItemDecorInsets, p.width, canScrollHorizontally()),
					getChildMeasureSpec(heightSpec, verticalPadding + verticalMargin + verticalItemDecorInsets, p.height, canScrollVertically()));

			measuredSize[0] = getDecoratedMeasuredWidth(child) + p.getMarginStart() + p.getMarginEnd();
			measuredSize[1] = getDecoratedMeasuredHeight(child) + p.bottomMargin + p.topMargin;

			recycler.recycleView(child);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		// Get measured size
		int widthMode = View.MeasureSpec.getMode(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);
		boolean exactWidth = widthMode == View.MeasureSpec.EXACTLY;
		boolean exactHeight = heightMode == View.MeasureSpec.EXACTLY;
		final int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		// Check exact size
		if (!exactWidth || !exactHeight) {
			// This runs only when a side is not exact; with both sides exact, the default
			// measuring below is used.
			boolean isVertical = getOrientation() == LinearLayoutManager.VERTICAL;

			// Cache item's size and set defaults if not cached
			cacheMeasuredSize(widthSpec, heightSpec, isVertical);

			// Remove cache so it will always search for children
			recycler.clear();
			// Get item size
			int itemCount = getItemCount();
			int autoWidthSize = 0;
			int autoHeightSize = 0;
			// Measure items until they fill recyclerview
			for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
				// Sizes along the scroll axis are added up, and the cross-axis size comes from the
				// first item only. Example: vertical, height limit 500, items 120 tall; after five
				// items the sum is 600, which is at least 500, so the loop stops.
				if (isVertical) {
					if (!skipMeasure) {
						// Positions beyond the state's item count are not measured, so the
						// previous cached size is still added for them.
						if (itemIndex < state.getItemCount()) {
							measureChild(recycler, itemIndex, widthSpec, unspecifiedSpec, measuredSizes);
						} else {
							skipItem(itemIndex);
						}
					}
					autoHeightSize += measuredSizes[1];
					if (itemIndex == 0) {
						autoWidthSize = measuredSizes[0];
					}
					if (autoHeightSize >= heightSize) {
						break;
					}
				} else {
					if (!skipMeasure) {
						if (itemIndex < state.getItemCount()) {
							measureChild(recycler, itemIndex, unspecifiedSpec, heightSpec, measuredSizes);
						} else {
							skipItem(itemIndex);
						}
					}
					autoWidthSize += measuredSizes[0];
					if (itemIndex == 0) {
						autoHeightSize = measuredSizes[1];
					}
					if (autoWidthSize >= widthSize) {
						break;
					}
				}
			}

			// When the content is shorter than the limit, each non-exact side gets the sum plus
			// padding. For example, three 120px items with 16px top and bottom padding under
			// AT_MOST 500 give a height of 392.
			if ((isVertical && autoHeightSize < heightSize)
					|| (!isVertical && autoWidthSize < widthSize)) {
				if (!exactWidth) {
					widthSize = autoWidthSize + (getPaddingStart() + getPaddingEnd());
				}

				if (!exactHeight) {
					heightSize = autoHeightSize + (getPaddingTop() + getPaddingBottom());
				}
				setMeasuredDimension(widthSize, heightSize);
				return;
			}
		}

		// Reached when the content fills the space or both sides are exact.
		super.onMeasure(recycler, state, widthSpec, heightSpec);
	}

	private void skipItem(int itemIndex) {
	}

	@Override
	public void setOrientation(int orientation) {
		// Clears the cache when the orientation changes so a size from the other axis is not
		// reused. The null check covers the call made from the superclass constructor, which runs
		// before this class's field initializers.
		if (measuredSizes != null && getOrientation() != orientation) {
			measuredSizes[0] = 0;
			measuredSizes[1] = 0;
		}
		super.setOrientation(orientation);
	}

	/**
	 * Builds the same zero-size UNSPECIFIED spec that onMeasure creates locally.
	 */
	public static int getUnspecifiedSpec() {
		return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	}
}
