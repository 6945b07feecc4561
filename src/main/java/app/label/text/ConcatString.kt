/*
 * Joins the resolved text of each part with the separator between them; an empty list resolves to
 * an empty string.
 */
package app.label.text

import android.content.res.Resources

data class ConcatString(
    val strings: List<UiText>,
    val separator: String = " "
): UiText() {
    override fun resolve(resources: Resources): String {
        val builder = StringBuilder()
        for (string in strings) {
            builder.append(string.resolve(resources))
            builder.append(separator)
        }
        // Each part is followed by the separator, so the trailing one is dropped: parts "a" and
        // "b" with " " build "a b " and return "a b".
        if (builder.endsWith(separator)) {
            return builder.subSequence(
                0,
                builder.length - separator.length
            ).toString()
        } else {
            return builder
                .subSequence(0, builder.length)
                .toString()
        }
    }
}
