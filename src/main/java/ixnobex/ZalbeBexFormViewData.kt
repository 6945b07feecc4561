/*
 * Shared contract for form field states, where withErrorMessage returns a new state.
 */
package ixnobex

sealed interface ZalbeBexFormViewData {

    val name: String

    val isRequired: Boolean

    fun withErrorMessage(errorMessage: Int?): ZalbeBexFormViewData
}
