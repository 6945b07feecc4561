/*
 * Immutable view state for one text area field of a form, which always carries a maxLength.
 */
package ixnobex

data class ZalbeBexFormTextAreaViewData(
    override val name: String,
    val title: String?,
    val media: ZalbeBexMarker?,
    val placeholder: String?,
    val description: String?,
    override val isRequired: Boolean,
    val errorMessage: Int?,
    val maxLength: Int,
) : ZalbeBexFormViewData {

    /**
     * Returns a copy in which only errorMessage differs.
     */
    override fun withErrorMessage(errorMessage: Int?): ZalbeBexFormViewData = copy(errorMessage = errorMessage)
}
