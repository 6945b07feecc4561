/*
 * A callback taking an item position and an offer card that ignores both and returns Unit.
 */
package campaign.ui

import bonus.ProductOfferCardViewData
import app.swipe.ItemRelativePosition
import kotlin.Unit
import kotlin.jvm.functions.Function2

class NoOpFunction2 : Function2<ItemRelativePosition, ProductOfferCardViewData, Unit> {

    override fun invoke(position: ItemRelativePosition, card: ProductOfferCardViewData) = Unit
}
