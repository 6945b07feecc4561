/*
 * Describes one list item: recipe ingredient, price, quantities, links and store sorting, with
 * every field optional.
 */
package nl.ah.appie.dto.legacy

import androidx.annotation.Keep
import java.math.BigDecimal
import nl.ah.appie.dto.shoppinglist.ListItemSorting

/**
 * Every field defaults to null except links, which defaults to an empty list but still accepts
 * null, so readers must handle both.
 */
@Keep
data class IngredientListItemResource(
    val assortmentGroupId: Long? = null,
    val availableQuantity: Int? = null,
    val catalog: String? = null,
    val groupId: String? = null,
    val linePrice: BigDecimal? = null,
    val links: List<Link>? = emptyList(),
    val listItemId: Long? = null,
    val position: Int? = null,
    val quantity: Int? = null,
    val recipeIngredient: ShoppingListRecipeIngredientItemCommand? = null,
    val sorting: ListItemSorting? = null,
    val sourceCode: String? = null,
    val sourceId: Long? = null,
    val storeSortingSequence: Int? = null,
    val storeSortingSequenceBucket: String? = null,
    val strikedthrough: Boolean? = null,
    val type: String? = null
)
