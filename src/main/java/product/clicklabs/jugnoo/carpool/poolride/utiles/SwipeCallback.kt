/*
 * Gives a RecyclerView row a leftward swipe through ItemTouchHelper and paints behind the row
 * while it moves.
 */
package product.clicklabs.jugnoo.carpool.poolride.utiles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.white.R

/**
 * Swipe-left on a carpool ride row; the subclass says what a swipe does (onSwiped). Rows cannot be
 * dragged. The strip uncovered by the swipe is painted in the theme colour.
 */
abstract class SwipeCallback(context: Context) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.theme_color) }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean = false

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val item = viewHolder.itemView
        // dX is negative only while the row moves left; at 0 or when moving right, nothing is
        // painted.
        if (dX < 0) {
            // For example, a right edge at 1080 with dX of -200 paints from 880 to 1080, the strip
            // the row has left.
            c.drawRect(item.right + dX, item.top.toFloat(), item.right.toFloat(), item.bottom.toFloat(), paint)
        }
        // super shifts the row by dX; without it the row would not follow the finger.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
