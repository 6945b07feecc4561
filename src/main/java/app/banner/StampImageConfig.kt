/*
 * Holds an optional size plus offsets; offsets come first, size defaults null.
 */
package app.banner

data class StampImageConfig private constructor(
    val size: Int?,
    val offsetX: Int,
    val offsetY: Int
) {
    constructor(offsetX: Int, offsetY: Int, size: Int? = null) : this(size, offsetX, offsetY)
}
