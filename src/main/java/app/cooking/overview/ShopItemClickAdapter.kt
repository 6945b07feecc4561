/*
 * Turns a four-argument SelroRaItem click into the five-argument callback, adding the index fixed
 * at construction as the last argument.
 */
package app.cooking.overview

import app.swipe.ItemRelativePosition
import ixnobex.SelroRaItem

class ShopItemClickAdapter(private val callback: (SelroRaItem, ItemRelativePosition, String, String, Int) -> Unit, val index: Int) : (SelroRaItem, ItemRelativePosition, String, String) -> Unit {

    override fun invoke(p1: SelroRaItem, p2: ItemRelativePosition, p3: String, p4: String) {
        callback.invoke(p1,p2,p3,p4,index)
    }
}
