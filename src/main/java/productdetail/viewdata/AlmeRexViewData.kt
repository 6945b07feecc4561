/*
 * Immutable value holder for the single integer useBeforeDaysNumber, compared by value.
 */
package productdetail.viewdata

data class AlmeRexViewData(
    val useBeforeDaysNumber: Int
)
