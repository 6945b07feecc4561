/*
 * Casts any lane item to VirtualBundleItem and returns its products; other types throw
 * ClassCastException.
 */
package nl.ah.appie.feature.pdp.view.adapter

import bundle.VirtualBundleItem
import products.BonusProduct

object FenvoLorProductItemsSelector : (Any) -> List<BonusProduct> {

    override fun invoke(item: Any): List<BonusProduct> = (item as VirtualBundleItem).products
}
