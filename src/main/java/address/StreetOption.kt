/*
 * Wraps one street name as a selectable option value.
 */
package address

data class StreetOption(val street: String)
