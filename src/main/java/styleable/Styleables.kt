package styleable

import com.eldevex.albertheijn.R

/** The attributes that views read from their layouts, each in the order its view reads them. */
object Styleables {
    /** 0: the most icons shown (`propertyIconsView_maxIcons`), 1: a comma-separated preview list (`propertyIconsView_previewProperties`). */
    val PropertyIconsView: IntArray
        get() = R.styleable.PropertyIconsView
}
