/*
 * Pairs one string key with one string value; data-class equality compares both.
 */
package app.model4

data class KeyValueInput(
    val key: kotlin.String,
    val `value`: kotlin.String,
)
