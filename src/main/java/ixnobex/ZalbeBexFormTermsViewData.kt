/*
 * Immutable view state for one terms field of a form, with an optional link title and link URL.
 */
package ixnobex

data class ZalbeBexFormTermsViewData(
    override val name: String,
    val title: String?,
    val media: ZalbeBexMarker?,
    override val isRequired: Boolean,
    val linkTitle: String?,
    val linkUrl: String?,
    val description: String?,
    val errorMessage: Int?,
    val placeholder: String?,
) : ZalbeBexFormViewData {

    /**
     * Returns a copy in which only errorMessage differs.
     */
    override fun withErrorMessage(errorMessage: Int?): ZalbeBexFormViewData = copy(errorMessage = errorMessage)
}
