package app.zalbebex

/** A telephone number field of a flex page form; [pattern] is the number's format. */
data class ZalbeBexFormTelephoneModel(
    val name: String,
    override val label: String?,
    override val media: ZalbeBexMedia?,
    override val placeholder: String?,
    override val description: String?,
    override val isRequired: Boolean,
    val pattern: String,
) : ZalbeBexFormModel
