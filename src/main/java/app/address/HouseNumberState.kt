/*
 * Holds house-number text; Default also tracks focus, and Disabled defaults to empty text.
 */
package app.address

sealed interface HouseNumberState {
    val houseNumber: String
    data class Default(override val houseNumber: String, val isFocused: Boolean) : HouseNumberState
    data class Disabled(override val houseNumber: String = "") : HouseNumberState
}
