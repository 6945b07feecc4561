package app.zalbebex

/** A multi-line text field of a flex page form, at most [maxLength] characters. */
data class ZalbeBexFormTextAreaModel(
    val name: String,
    override val label: String?,
    override val media: ZalbeBexMedia?,
    override val placeholder: String?,
    override val description: String?,
    override val isRequired: Boolean,
    val maxLength: Int,
) : ZalbeBexFormModel
