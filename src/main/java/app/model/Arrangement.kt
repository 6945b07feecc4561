/*
 * Two placement values, each carrying its own name as a string.
 */
package app.model

enum class Arrangement(val arrangement: String) {
    TOP("TOP"),
    BOTTOM("BOTTOM")
}
