/*
 * Immutable view state for one text field of a form, with a maxLength and a pattern that may be
 * null.
 */
package ixnobex

data class ZalbeBexFormTextFieldViewData(
    override val name: String,
    val title: String?,
    val media: ZalbeBexMarker?,
    val placeholder: String?,
    val description: String?,
    override val isRequired: Boolean,
    val errorMessage: Int?,
    val maxLength: Int,
    val pattern: String?,
) : ZalbeBexFormViewData {

    /**
     * Returns a copy in which only errorMessage differs.
     */
    override fun withErrorMessage(errorMessage: Int?): ZalbeBexFormViewData = copy(errorMessage = errorMessage)
}
