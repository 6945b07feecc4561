/*
 * Lists four rating display styles as singleton objects that STYLES looks up by lowercase name.
 */
package app.form.model

sealed class RatingStyle {
    object StarsStyle : RatingStyle()

    object NumericStyle : RatingStyle()

    object BarStyle : RatingStyle()

    object EmojiStyle : RatingStyle()

    companion object {
        /**
         * An unlisted style name gives null from get.
         */
        val STYLES = hashMapOf(
            "stars" to StarsStyle,
            "numeric" to NumericStyle,
            "bar" to BarStyle,
            "emoji" to EmojiStyle,
        )
    }
}
