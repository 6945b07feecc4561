/*
 * Holds an item's optional sort position and category label, both null by default.
 */
package nl.ah.appie.dto.shoppinglist

import androidx.annotation.Keep

@Keep
public data class ListItemSorting(
  public val position: Int? = null,
  public val categoryLabel: String? = null
)
