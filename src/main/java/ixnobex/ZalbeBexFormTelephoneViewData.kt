/*
 * Immutable view state for one telephone field of a form, which always carries a pattern string.
 */
package ixnobex

data class ZalbeBexFormTelephoneViewData(
    override val name: String,
    val title: String?,
    val media: ZalbeBexMarker?,
    val placeholder: String?,
    val description: String?,
    override val isRequired: Boolean,
    val errorMessage: Int?,
    val pattern: String,
) : ZalbeBexFormViewData {

    /**
     * Returns a copy in which only errorMessage differs.
     */
    override fun withErrorMessage(errorMessage: Int?): ZalbeBexFormViewData = copy(errorMessage = errorMessage)
}
