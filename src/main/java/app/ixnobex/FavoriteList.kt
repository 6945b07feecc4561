/*
 * Immutable value holding an id, description, totalSize and optional imageUrl, with data-class
 * equality.
 */
package app.ixnobex

data class FavoriteListFragment(
  val id: String,
  val description: String,
  val totalSize: Int,
  val imageUrl: String?
)
