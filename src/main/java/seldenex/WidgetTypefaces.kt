package seldenex

import android.graphics.Typeface

/** The typeface of the vertical card widget's headline (the frozen card's title). */
object HeadlineTypeface {
    fun get(): Typeface = Typeface.DEFAULT_BOLD
}

/** The typeface of the vertical card widget's body text. */
object BodyTypeface {
    fun get(): Typeface = Typeface.DEFAULT
}
