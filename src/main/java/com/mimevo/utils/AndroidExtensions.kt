/*
 * Extension helpers for Android UI: a short toast from a string resource, unit-to-pixel
 * conversion, partial margin updates, horizontal gradient shaders on TextView text, and visibility
 * shortcuts. The gradient helpers size the shader from the text present when called, so they must
 * run again after the text changes, and clearGradient undoes either one.
 */
package com.mimevo.utils

import android.annotation.TargetApi
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import product.clicklabs.jugnoo.white.R

fun Context.showToast(messageId: Int) {
    Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show()
}


/**
 * Converts value from the given unit (dp by default) to pixels, truncating the result. At a
 * density of 2.0, 16 dp gives 32.
 */
fun convertDimension(value: Int, context: Context, type: Int = TypedValue.COMPLEX_UNIT_DIP) =
        TypedValue.applyDimension(type, value.toFloat(), context.resources.displayMetrics).toInt()

/**
 * Each null argument keeps the current margin. The existing layoutParams must be
 * MarginLayoutParams, and they are reassigned so the view picks up the change.
 */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(left ?: marginStart, top ?: topMargin, right ?: marginEnd, bottom
                ?: bottomMargin)
    }
}

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
fun TextView.applyGradient() {
    val listOfText = this.text.toString()
    // The gradient runs from x 0 to the measured text width and from y 0 to textSize. It uses the
    // normal gradient colors only when the theme text color equals the theme color; otherwise both
    // stops are theme_text_color, giving a solid fill.
    val textShader: Shader = LinearGradient(0F, 0F, this.paint.measureText(listOfText),
            textSize, if (ResourcesCompat.getColor(resources, R.color.theme_text_color, null) == ResourcesCompat.getColor(resources, R.color.theme_color, null)) intArrayOf(ContextCompat.getColor(this.context, R.color.gradient_normal_start), ContextCompat.getColor(this.context, R.color.gradient_normal_end)) else intArrayOf(ContextCompat.getColor(this.context, R.color.theme_text_color), ContextCompat.getColor(this.context, R.color.theme_text_color)), null, Shader.TileMode.REPEAT)
    this.paint.shader = textShader
}

fun TextView.clearGradient() {
    this.paint.shader = null
}

fun TextView.applyGradientColors(@ColorRes gradientStartColor: Int, @ColorRes gradientEndColor: Int) {
    val listOfText = this.text.toString()
    val textShader: Shader = LinearGradient(0F, 0F, this.paint.measureText(listOfText),
            textSize, intArrayOf(ContextCompat.getColor(this.context, gradientStartColor), ContextCompat.getColor(this.context, gradientEndColor)), null, Shader.TileMode.REPEAT)
    this.paint.shader = textShader
}

fun View.setGone() {
    // GONE frees the view's layout space, unlike INVISIBLE, which keeps it.
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}
