/*
 * Outcome of a save: Success, or Error carrying a description.
 */
package recipe

sealed class SaveResult {
    data object Success : SaveResult()
    data class Error(val description: String) : SaveResult()
}
