/*
 * Carries one product card entry with its prices as BigDecimal, quantities, sorting and source
 * fields, links and nested product. Most fields default to null, but links defaults to an empty
 * list and missingBonusOffersQuantity to zero.
 */
package nl.ah.appie.dto.shoppinglist

import androidx.annotation.Keep
import java.math.BigDecimal
import nl.ah.appie.dto.legacy.Link

@Keep
data class ProductCardResource(
    val assortmentGroupId: Long? = null,
    val availableQuantity: Int? = null,
    val catalog: String? = null,
    val currentPrice: BigDecimal? = null,
    val discountType: String? = null,
    val groupId: String? = null,
    val linePrice: BigDecimal? = null,
    val links: List<Link>? = listOf(),
    val listItemId: Long? = null,
    val missingBonusOffersQuantity: Int = 0,
    val position: Int? = null,
    val priceBeforeBonus: BigDecimal? = null,
    val product: ProductListCard? = null,
    val quantity: Int? = null,
    val sorting: ListItemSorting? = null,
    val sourceCode: String? = null,
    val sourceId: Long? = null,
    val storeSortingSequence: Int? = null,
    val storeSortingSequenceBucket: String? = null,
    val strikedthrough: Boolean? = null,
    val type: String? = null
)
