package typography

import android.graphics.Typeface

/** The style of a text's font, as a [Typeface] style. */
enum class FontStyle(val typefaceStyle: Int) {
    REGULAR(Typeface.NORMAL),
}
