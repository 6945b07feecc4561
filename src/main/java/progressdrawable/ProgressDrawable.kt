package progressdrawable

import android.graphics.drawable.GradientDrawable

/**
 * One step's segment of the order's steps progress bar: a left-to-right gradient between two colours. The first
 * segment rounds its left corners and the last its right ones, so the segments together form one rounded bar.
 */
sealed class ProgressDrawable(startColor: Int, endColor: Int, cornerRadii: FloatArray?) :
    GradientDrawable(Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor)) {

    init {
        // Radii pairs run top-left, top-right, bottom-right, bottom-left.
        cornerRadii?.let { setCornerRadii(it) }
    }

    class Start(startColor: Int, endColor: Int, cornerRadius: Float) : ProgressDrawable(
        startColor,
        endColor,
        floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius)
    )

    class End(startColor: Int, endColor: Int, cornerRadius: Float) : ProgressDrawable(
        startColor,
        endColor,
        floatArrayOf(0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f)
    )

    class Middle(startColor: Int, endColor: Int) : ProgressDrawable(startColor, endColor, null)
}
