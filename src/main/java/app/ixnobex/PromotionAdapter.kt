package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

class PromotionAdapter : b_2<SubscriptionAvailableFragment> {
    companion object {
        val RESPONSE_NAMES = listOf("id", "code", "description", "duration", "priceBeforeDiscount", "price", "discounts", "isPromoCodeApplicable")
    }
    override fun a(reader: f_2, customScalarAdapters: p_2): SubscriptionAvailableFragment {
        var id: String? = null
        var code: String? = null
        var description: String? = null
        var duration: Int? = null
        var priceBeforeDiscount: SubscriptionAvailableFragment.PriceBeforeDiscount? = null
        var price: SubscriptionAvailableFragment.Price? = null
        var discounts: List<PromoCode>? = null
        var isPromoCodeApplicable: Boolean? = null
        while(true) {
            when(reader.y4(RESPONSE_NAMES)) {
                0 -> id = d_2.a.a(reader, customScalarAdapters)
                1 -> code = d_2.a.a(reader, customScalarAdapters)
                2 -> description = d_2.a.a(reader, customScalarAdapters)
                3 -> duration = d_2.b.a(reader, customScalarAdapters)
                4 -> priceBeforeDiscount = d_2.c(TypenameAdapter4, true).a(reader, customScalarAdapters)
                5 -> price = d_2.c(PromoTypenameAdapter, true).a(reader, customScalarAdapters)
                6 -> discounts = d_2.b(d_2.a(d_2.c(app.ixnobex.PromoCodeAdapter, false))).a(reader, customScalarAdapters)
                7 -> isPromoCodeApplicable = d_2.d.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return SubscriptionAvailableFragment(id = id!!, code = code!!, description = description!!, duration = duration!!, priceBeforeDiscount = priceBeforeDiscount!!, price = price!!, discounts = discounts, isPromoCodeApplicable = isPromoCodeApplicable!!)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: SubscriptionAvailableFragment) {
        writer.J1("id")
        d_2.a.b(writer, customScalarAdapters, value.id)
        writer.J1("code")
        d_2.a.b(writer, customScalarAdapters, value.code)
        writer.J1("description")
        d_2.a.b(writer, customScalarAdapters, value.description)
        writer.J1("duration")
        d_2.b.b(writer, customScalarAdapters, value.duration)
        writer.J1("priceBeforeDiscount")
        d_2.c(TypenameAdapter4, true).b(writer, customScalarAdapters, value.priceBeforeDiscount)
        writer.J1("price")
        d_2.c(PromoTypenameAdapter, true).b(writer, customScalarAdapters, value.price)
        writer.J1("discounts")
        d_2.b(d_2.a(d_2.c(PromoCodeAdapter, false))).b(writer, customScalarAdapters, value.discounts)
        writer.J1("isPromoCodeApplicable")
        d_2.d.b(writer, customScalarAdapters, value.isPromoCodeApplicable)
    }
}
