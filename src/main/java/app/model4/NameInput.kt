/*
 * Holds a first and a last name, both required non-null strings.
 */
package app.model4

data class NameInput(val first: String, val last: String)
