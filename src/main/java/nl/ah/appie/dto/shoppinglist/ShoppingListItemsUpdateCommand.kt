/*
 * Wraps a list of UpdateItem entries in a single command object.
 */
package nl.ah.appie.dto.shoppinglist

import androidx.annotation.Keep

@Keep
public data class ShoppingListItemsUpdateCommand(
  public val items: List<UpdateItem>
)
