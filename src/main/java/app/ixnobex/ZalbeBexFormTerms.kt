package app.ixnobex

/**
 * Read and written by ZalbeBexFormTermsAdapter; name and required must be present in the JSON.
 */
data class ZalbeBexFormTerms(
  val name: String,
  val label: String?,
  val media: Media?,
  val required: Boolean,
  val termsLink: TermsLink?
) {
  data class Media(
    val __typename: String,
    val type: app.model4.ContentMediaBlockType,
    val zalbeBexImage: ZalbeBexImage?,
    val zalbeBexYouTube: ZalbeBexYouTube?,
    val zalbeBexSelnoRix: ZalbeBexSelnoRix?
  )

  data class TermsLink(
    val title: String?,
    val mobileLink: String?
  )
}
