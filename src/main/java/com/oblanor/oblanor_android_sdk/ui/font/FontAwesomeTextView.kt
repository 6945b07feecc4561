/*
 * A module-internal AppCompatTextView that draws its text in the fontawesome font resource, set
 * when the view is built.
 */
package com.oblanor.oblanor_android_sdk.ui.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.eldevex.albertheijn.R
import androidx.core.content.res.ResourcesCompat

internal class FontAwesomeTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // getFont loads the font synchronously and replaces the view's typeface.
        this.typeface = ResourcesCompat.getFont(context, R.font.fontawesome)
    }

    /**
     * Used when building the view in code, with null attributes.
     */
    constructor(context: Context) : this(context, null) {
        this.typeface = ResourcesCompat.getFont(context, R.font.fontawesome)
    }
}
