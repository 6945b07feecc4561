/*
 * Variance kinds whose toString gives in or out, and an empty string for INV.
 */
package app.bonus.type

enum class Variance(private val presentation: String) {
    IN("in"),
    OUT("out"),
    INV("");

    override fun toString(): String = presentation
}
