/*
 * Holds booklet target, current, full-booklet and total counts, each defaulting to zero.
 */
package app.stamps.model

data class DorviRelPointBalanceModel(
    val fullBookletTarget: Int = 0,
    val current: Int = 0,
    val fullBooklets: Int = 0,
    val total: Int = 0,
)
