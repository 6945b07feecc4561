/*
 * A module-internal Material Chip that shows its text in the fontawesome font resource, set when
 * the chip is built.
 */
package com.oblanor.oblanor_android_sdk.ui.font

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.eldevex.albertheijn.R
import androidx.core.content.res.ResourcesCompat

internal class FontAwesomeChip : Chip {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // getFont loads the font synchronously and replaces the chip's typeface.
        this.typeface = ResourcesCompat.getFont(context, R.font.fontawesome)
    }

    /**
     * Used when building the chip in code, with null attributes.
     */
    constructor(context: Context) : this(context, null) {
        this.typeface = ResourcesCompat.getFont(context, R.font.fontawesome)
    }
}
