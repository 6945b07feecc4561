package app.zalbebex

import pageentry.PageEntryConfigurationModel

/**
 * Data class for a secondary button.
 *
 */
data class SecondaryButton(
  val color: String,
  val title: String,
  val link: String,
  val isExternalLink: Boolean,
  val theme: String,
  val themesConfiguration: PageEntryConfigurationModel?
)
