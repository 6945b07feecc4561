package app.zalbebex

/**
 * Data class for a dropdown form field.
 *
 */
data class ZalbeBexFormDropdownModel(
  val name: String,
  override val label: String?,
  override val media: ZalbeBexMedia?,
  override val placeholder: String?,
  override val description: String?,
  override val isRequired: Boolean,
  val answerCheck: ZalbeBexFormAnswerCheck?,
  val renderType: DropdownStyle,
  val options: List<String>
) : ZalbeBexFormModel
