package views

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes

/** Sets the view's start and end margins to the dimension [res]; a view without margin layout params is left as it is. */
fun View.setHorizontalMargins(@DimenRes res: Int) {
    setMargins(startMarginDimens = res, endMarginDimens = res)
}

/**
 * Sets each margin given a dimension to it; a margin given none keeps its size. A view without margin layout params
 * is left as it is.
 */
fun View.setMargins(
    @DimenRes startMarginDimens: Int? = null,
    @DimenRes topMarginDimens: Int? = null,
    @DimenRes endMarginDimens: Int? = null,
    @DimenRes bottomMarginDimens: Int? = null,
) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    startMarginDimens?.let { params.marginStart = resources.getDimensionPixelSize(it) }
    topMarginDimens?.let { params.topMargin = resources.getDimensionPixelSize(it) }
    endMarginDimens?.let { params.marginEnd = resources.getDimensionPixelSize(it) }
    bottomMarginDimens?.let { params.bottomMargin = resources.getDimensionPixelSize(it) }
    layoutParams = params
}
