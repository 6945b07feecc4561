/*
 * Acts as a function object whose kind picks its behavior: kind 0 returns Unit, kind 1 tests for a
 * cross-sell lane, and any other kind turns a list of matched groups into three promo label parts.
 */
package app.gifting.ui

import shop.viewdata.CrossSellLaneViewData
import app.label.api.LabelParts
import app.label.text.RawString

class DiscountLabelFunction(@JvmField val kind: Int) : Function1<Any, Any> {

    override fun invoke(argument: Any): Any {
        when (kind) {
            0 -> return Unit
            1 -> return argument is CrossSellLaneViewData
            else -> {
                // Matched groups: [1] is the percentage, [2] the quantity
                val groups = argument as List<*>
                val percentage = "${groups[1]}%"
                val percentagePart = LabelParts.PromoDetail(RawString(percentage), LabelParts.PromoDetail.PromoKind.XXXL)
                val discountPart = LabelParts.PromoDetail(RawString("korting"), LabelParts.PromoDetail.PromoKind.M)
                // For groups [x, 20, 3] the parts read "20%" at XXXL, "korting" at M and " bij 3
                // stuks" at S.
                val quantity = " bij " + groups[2] + " stuks"
                return listOf(percentagePart, discountPart, LabelParts.PromoDetail(RawString(quantity), LabelParts.PromoDetail.PromoKind.S))
            }
        }
    }
}
