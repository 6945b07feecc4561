package app.zalbebex

/** A file upload field of a flex page form, taking at most [maxItems] files; the CMS sends it no placeholder. */
data class ZalbeBexFormUploadModel(
    val name: String,
    override val label: String?,
    override val media: ZalbeBexMedia?,
    override val isRequired: Boolean,
    val maxItems: Int,
    override val description: String?,
    override val placeholder: String? = null,
) : ZalbeBexFormModel
