package app.fonts

import android.content.Context
import android.graphics.Typeface
import font.FontWeight

/**
 * The typeface of the brand font in its regular weight, as the app's spans resolve it.
 */
val Context.brandTypeface: Typeface
    get() = FontWeight.resolveTypeface(FontWeight.REGULAR, this) ?: Typeface.DEFAULT
