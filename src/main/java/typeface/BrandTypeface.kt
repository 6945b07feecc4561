package typeface

import android.widget.TextView
import app.fonts.brandTypeface

/**
 * Sets the brand font on the label, keeping the style (bold, italic) it already has.
 */
fun TextView.setBrandTypeface() {
    setTypeface(context.brandTypeface, typeface?.style ?: 0)
}
