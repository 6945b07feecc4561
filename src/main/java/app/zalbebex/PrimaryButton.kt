package app.zalbebex

import pageentry.PageEntryConfigurationModel

/**
 * Data class for a primary button.
 *
 */
data class PrimaryButton(
  val color: String,
  val title: String,
  val link: String,
  val isExternalLink: Boolean,
  val theme: String,
  val themesConfiguration: PageEntryConfigurationModel?
)
