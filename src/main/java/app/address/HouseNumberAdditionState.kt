/*
 * Holds the house-number addition text, either editable as Default or Disabled with empty text by
 * default.
 */
package app.address

sealed interface HouseNumberAdditionState {
    val houseNumberAddition: String
    data class Default(override val houseNumberAddition: String) : HouseNumberAdditionState
    data class Disabled(override val houseNumberAddition: String = "") : HouseNumberAdditionState
}
