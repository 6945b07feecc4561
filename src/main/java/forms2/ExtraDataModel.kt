/*
 * An immutable pair of strings; two instances are equal when both fields match.
 */
package forms2

data class ExtraDataModel(
    val key: String,
    val value: String
)
