package ixnobex

import app.zalbebex.DropdownStyle

/**
 * Defines a dropdown field of a Flex Page form.
 *
 * @property title - optional title of the field
 * @property media - optional media shown with the field
 */
@InternalZalbeBexAPI
data class ZalbeBexFormDropdownViewData(
    override val name: String,
    val title: String?,
    val media: ZalbeBexMarker?,
    val placeholder: String?,
    val description: String?,
    override val isRequired: Boolean,
    val errorMessage: Int?,
    val formDropdownState: ZalbeBexStatus,
    val selectedItem: String?,
    val answerCheckViewData: ZalbeBexFormAnswerCheckViewData?,
    val renderType: DropdownStyle,
    val options: List<String>,
) : ZalbeBexFormViewData {

    /**
     * Returns a new copy with only the error changed, so the form state stays immutable; passing
     * null clears the error.
     */
    override fun withErrorMessage(errorMessage: Int?): ZalbeBexFormViewData =
        copy(errorMessage = errorMessage)
}
