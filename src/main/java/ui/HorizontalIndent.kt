package ui

import android.view.View
import androidx.annotation.DimenRes

/** Indents the view's content at both sides by the given dimension, keeping its top and bottom padding. */
fun View.applyHorizontalIndent(@DimenRes indent: Int) {
    val indentPx = resources.getDimensionPixelSize(indent)
    setPaddingRelative(indentPx, paddingTop, indentPx, paddingBottom)
}
