/*
 * Holds the list of rows that the order menu sheet renders.
 */
package app.fragment2

data class GarleTroOrderMenuViewData(
  val items: List<OrderMenuItemViewData>,
)
