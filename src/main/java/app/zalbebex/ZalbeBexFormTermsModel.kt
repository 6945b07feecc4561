package app.zalbebex

/** The terms checkbox of a flex page form with the link to the terms; the CMS sends it no placeholder or description. */
data class ZalbeBexFormTermsModel(
    val name: String,
    override val label: String?,
    override val media: ZalbeBexMedia?,
    override val isRequired: Boolean,
    val termsLink: ZalbeBexContentLink,
    override val placeholder: String? = null,
    override val description: String? = null,
) : ZalbeBexFormModel
