/*
 * Immutable generic pair holding a lower and an upper bound of one type.
 */
package hj

data class ApproximationBounds<T>(
    val lower: T,
    val upper: T
)
