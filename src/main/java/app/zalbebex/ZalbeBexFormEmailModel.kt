package app.zalbebex

/**
 * Data class for an email form field.
 *
 */
data class ZalbeBexFormEmailModel(
  val name: String,
  override val label: String?,
  override val media: ZalbeBexMedia?,
  override val placeholder: String?,
  override val description: String?,
  override val isRequired: Boolean,
  val pattern: String
) : ZalbeBexFormModel
