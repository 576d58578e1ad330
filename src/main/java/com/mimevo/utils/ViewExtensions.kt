/*
 * Kotlin helpers for styling text, switching view visibility and converting dp to pixels.
 */
package com.mimevo.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import product.clicklabs.jugnoo.white.R

/** Text drawn in the theme's text style: the theme gradient over the text. */
fun TextView.applyTextStyle() {
    // Only forwards to applyGradient, so any change to the text style belongs there.
    applyGradient()
}

/** Underlines the text, keeping the other paint flags. */
fun TextView.applyTextDecoration() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/** A selected tab or chip label: bold, white. */
fun styleSelected(textView: TextView) {
    // Passing the current face with BOLD keeps its font family.
    textView.setTypeface(textView.typeface, Typeface.BOLD)
    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.white))
}

/** An unselected tab or chip label: normal weight, the usual text colour. */
fun styleUnselected(textView: TextView) {
    // Derives a normal-weight face, because setTypeface with a face and NORMAL would keep an
    // already bold face bold.
    textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.text_color))
}

fun View.gone() {
    // GONE frees the view's layout space, whereas hide() below uses INVISIBLE, which keeps it.
    visibility = View.GONE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Truncates like Utils.dpToPixels, but takes an Int and takes the context last.
 */
fun dpToPx(dp: Int, context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
