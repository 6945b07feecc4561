package app.zalbebex

/**
 * Common properties of flex page form input models.
 *
 */
interface ZalbeBexFormModel {
  /**
   * All of these may be null except isRequired.
   */
  val label: String?
  val isRequired: Boolean
  val placeholder: String?
  val media: ZalbeBexMedia?
  val description: String?
}
