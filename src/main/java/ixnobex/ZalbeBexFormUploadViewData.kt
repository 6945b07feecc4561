/*
 * Immutable view state for a form upload field that holds the attached files, a maxItems limit,
 * upload flags and an optional upload error.
 */
package ixnobex

data class ZalbeBexFormUploadViewData(
    override val name: String,
    val title: String?,
    val media: ZalbeBexMarker?,
    val placeholder: String?,
    val description: String?,
    override val isRequired: Boolean,
    val errorMessage: Int?,
    val maxItems: Int,
    val attachedFiles: List<ZalbeBexFileToUploadViewData>,
    val uploadEnabled: Boolean,
    val fileUploadError: FileUploadError?,
    val canUploadMoreFiles: Boolean,
) : ZalbeBexFormViewData {

    /**
     * The copy keeps the attached files and upload flags, and only errorMessage changes.
     */
    override fun withErrorMessage(errorMessage: Int?): ZalbeBexFormViewData = copy(errorMessage = errorMessage)
}
