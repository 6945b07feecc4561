/*
 * Gives the grid one key per index by passing the index and its item to keyMapper. With
 * ItemKeyMapper(0), the key is the index itself.
 */
package app.quatevel.ui

import app.quatevel.state.OfferListItem
import kotlin.jvm.internal.Lambda

class ItemKeyFunction(keyMapper: ItemKeyMapper, items: List<OfferListItem>) : Lambda<Any>(1), (Int) -> Any {
    val keyMapper: (Any?, Any?) -> Any? = keyMapper
    val items: List<OfferListItem> = items

    override fun invoke(index: Int): Any {
        return keyMapper(index, items[index]) as Any
    }
}
