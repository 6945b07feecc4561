package app.zalbebex

/**
 * Link with a title and a mobile link.
 *
 */
data class ZalbeBexContentLink(
  val title: String?,
  val mobileLink: String?
)
