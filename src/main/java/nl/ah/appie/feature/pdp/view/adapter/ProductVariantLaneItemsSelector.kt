/*
 * Returns a variant lane item's product list as the items to bind into its lane.
 */
package nl.ah.appie.feature.pdp.view.adapter

import products.BonusProduct
import variant.ProductVariantLaneItem

object ProductVariantLaneItemsSelector : (ProductVariantLaneItem) -> List<BonusProduct> {

    override fun invoke(item: ProductVariantLaneItem): List<BonusProduct> = item.products
}
