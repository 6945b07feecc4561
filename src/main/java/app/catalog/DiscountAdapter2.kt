package app.catalog

import app.adapters.ModeTypeAdapter
import app.adapters.ResultCodeAdapter
import app.model4.ProductCardBonusPromotionType
import app.model4.ProductCardBonusSegmentType

/**
 * RESPONSE_NAMES order fixes the index of each branch below; adding a field means adding both a
 * name and a branch at the same position.
 */
object DiscountAdapter2 : G6.b_2<SearchProduct.Discount2> {
    val RESPONSE_NAMES = listOf("availability", "description", "multipleItemPromotion", "productCount", "promotionType", "segmentId", "segmentType", "tieredOffer")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): SearchProduct.Discount2 {
        var availability: SearchProduct.AvailabilityPeriod? = null
        var description: String? = null
        var multipleItemPromotion: Boolean? = null
        var productCount: Int? = null
        var promotionType: ProductCardBonusPromotionType? = null
        var segmentId: Int? = null
        var segmentType: ProductCardBonusSegmentType? = null
        var tieredOffer: List<String>? = null

        while(true) {
            when(reader.y4(RESPONSE_NAMES)) {
                // Outer wrapper allows a null value, and the inner adapter reads the nested
                // object.
                0 -> availability = G6.d_2.b(G6.d_2.c(AvailabilityPeriodAdapter, false)).a(reader, customScalarAdapters)
                1 -> description = G6.d_2.f.a(reader, customScalarAdapters)
                2 -> multipleItemPromotion = G6.d_2.i.a(reader, customScalarAdapters)
                3 -> productCount = G6.d_2.h.a(reader, customScalarAdapters)
                // ResultCodeAdapter and ModeTypeAdapter map the enums for promotionType and
                // segmentType, each wrapped so null passes through.
                4 -> promotionType = G6.d_2.b(ResultCodeAdapter).a(reader, customScalarAdapters)
                5 -> segmentId = G6.d_2.h.a(reader, customScalarAdapters)
                6 -> segmentType = G6.d_2.b(ModeTypeAdapter).a(reader, customScalarAdapters)
                // List of non-null strings, the whole list nullable.
                7 -> tieredOffer = G6.d_2.b(G6.d_2.a(G6.d_2.a)).a(reader, customScalarAdapters)
                else -> return SearchProduct.Discount2(availability, description, multipleItemPromotion, productCount, promotionType, segmentId, segmentType, tieredOffer)
            }
        }
    }

    /**
     * Writes every key, even for null values, in the same order as it reads them.
     */
    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: SearchProduct.Discount2) {
        writer.J1("availability")
        G6.d_2.b(G6.d_2.c(AvailabilityPeriodAdapter, false)).b(writer, customScalarAdapters, value.availability)
        writer.J1("description")
        G6.d_2.f.b(writer, customScalarAdapters, value.description)
        writer.J1("multipleItemPromotion")
        G6.d_2.i.b(writer, customScalarAdapters, value.multipleItemPromotion)
        writer.J1("productCount")
        G6.d_2.h.b(writer, customScalarAdapters, value.productCount)
        writer.J1("promotionType")
        G6.d_2.b(ResultCodeAdapter).b(writer, customScalarAdapters, value.promotionType)
        writer.J1("segmentId")
        G6.d_2.h.b(writer, customScalarAdapters, value.segmentId)
        writer.J1("segmentType")
        G6.d_2.b(ModeTypeAdapter).b(writer, customScalarAdapters, value.segmentType)
        writer.J1("tieredOffer")
        G6.d_2.b(G6.d_2.a(G6.d_2.a)).b(writer, customScalarAdapters, value.tieredOffer)
    }
}
