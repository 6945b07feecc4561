/*
 * Describes a free-text list note with a position and a crossed-off flag but no product id.
 */
package app.model4

data class NewNote(
  val description: String,
  val position: Int,
  val crossedOff: Boolean,
)
