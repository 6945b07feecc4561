/*
 * Wraps fixed text that resolves to itself and ignores the resources.
 */
package app.label.text

import android.content.res.Resources

data class RawString(
    val string: String) : UiText() {

    override fun resolve(resources: Resources): String {
        return string
    }

    companion object {
        /**
         * A null string yields a ResourceString for the fallback id with no args.
         */
        fun fromNullable(fallback: Int, string: String?): UiText {
            val fallbackText = ResourceString(fallback, null)
            return if (string != null) RawString(string) else fallbackText
        }

        fun empty() : RawString {
            return RawString( "")
        }
    }
}
