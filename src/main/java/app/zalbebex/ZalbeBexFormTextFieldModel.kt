package app.zalbebex

/** A one-line text field of a flex page form, at most [maxLength] characters, matching [pattern] when set. */
data class ZalbeBexFormTextFieldModel(
    val name: String,
    override val label: String?,
    override val media: ZalbeBexMedia?,
    override val placeholder: String?,
    override val description: String?,
    override val isRequired: Boolean,
    val maxLength: Int,
    val pattern: String?,
) : ZalbeBexFormModel
