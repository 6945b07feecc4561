/*
 * Holds a list of Int colors, as either Hex or Resource.
 */
package app.lane2

sealed interface ColorSpec {
    data class Hex(
        val colors: List<Int>
    ) : ColorSpec

    data class Resource(
        val colors: List<Int>
    ) : ColorSpec
}
