/*
 * Outcome of a server check: a store number, or an error with no details.
 */
package calvovex.belbetor

sealed class BelbetorResult {
    data class Success(val storeNumber: Int) : BelbetorResult()
    data object Error : BelbetorResult()
}
