package font

import android.content.Context
import android.graphics.Typeface

/**
 * The weights text is drawn in. The app's own font files are not here, so a weight resolves to the
 * default family in that weight.
 */
enum class FontWeight(val style: Int) {
    REGULAR(Typeface.NORMAL),
    BOLD(Typeface.BOLD);

    fun toTypeface(context: Context): Typeface? = resolveTypeface(this, context)

    companion object {
        fun resolveTypeface(weight: FontWeight, context: Context): Typeface? =
            Typeface.create(Typeface.DEFAULT, weight.style)

        /** The typeface of [weight], the default family where none resolves. */
        fun getFont(weight: FontWeight, context: Context): Typeface = resolveTypeface(weight, context) ?: Typeface.DEFAULT
    }
}
