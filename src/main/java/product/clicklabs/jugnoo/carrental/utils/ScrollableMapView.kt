/*
 * Overrides touch dispatch only; the map itself still receives every event through super.
 */
package product.clicklabs.jugnoo.carrental.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.gms.maps.MapView

/**
 * A map inside a scrolling rental screen: while a finger is on the map, the parents may not
 * take the gesture, so the map pans instead of the page scrolling.
 */
class ScrollableMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapView(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Down and move stop every ancestor from intercepting, since the request passes up the
            // parent chain.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> parent?.requestDisallowInterceptTouchEvent(true)
            // Up and cancel release the ancestors so the page scrolls again.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
