/*
 * Pairs a url with integer start and end positions, unchecked.
 */
package app.ui.components

data class LinkInfo(
    val url: String,
    val start: Int,
    val end: Int
)
