/*
 * Converts the discount block of a product's price to SearchProduct.Discount2 and back. fromJson
 * walks the keys in RESPONSE_NAMES and sends each to its own adapter: the nested availability to
 * AvailabilityPeriodAdapter, the two enum fields to ResultCodeAdapter and ModeTypeAdapter, and
 * tieredOffer to a list of strings. toJson emits the same eight keys in list order. Every field is
 * nullable, so unlike the other adapters in this package, a response missing any key still yields
 * an object.
 */
package app.catalog

import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.adapters.ModeTypeAdapter
import app.adapters.ResultCodeAdapter
import app.model4.ProductCardBonusPromotionType
import app.model4.ProductCardBonusSegmentType

object DiscountAdapter2 : com.apollographql.apollo3.api.Adapter<SearchProduct.Discount2> {
    /**
     * The index of each name is its branch number in fromJson's when. Reordering this list without
     * renumbering the branches would send values into the wrong variables.
     */
    val RESPONSE_NAMES = listOf("availability", "description", "multipleItemPromotion", "productCount", "promotionType", "segmentId", "segmentType", "tieredOffer")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): SearchProduct.Discount2 {
        var availability: SearchProduct.AvailabilityPeriod? = null
        var description: String? = null
        var multipleItemPromotion: Boolean? = null
        var productCount: Int? = null
        var promotionType: ProductCardBonusPromotionType? = null
        var segmentId: Int? = null
        var segmentType: ProductCardBonusSegmentType? = null
        var tieredOffer: List<String>? = null

        while(true) {
            // A repeated key overwrites the earlier value. Once selectName returns no listed
            // index, the object is built at once from whatever was seen, with no !! checks.
            when(reader.selectName(RESPONSE_NAMES)) {
                // nullable() passes a JSON null through as null, but a present availability object
                // still needs both dates or AvailabilityPeriodAdapter throws.
                0 -> availability = AvailabilityPeriodAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> multipleItemPromotion = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> productCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> promotionType = ResultCodeAdapter.nullable().fromJson(reader, customScalarAdapters)
                5 -> segmentId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> segmentType = ModeTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                // The outer list may be null, but its elements go through the non-null
                // StringAdapter, so a null entry inside the array fails.
                7 -> tieredOffer = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> return SearchProduct.Discount2(availability, description, multipleItemPromotion, productCount, promotionType, segmentId, segmentType, tieredOffer)
            }
        }
    }

    /**
     * Null fields are still written as explicit keys through the nullable adapters, so the output
     * always has all eight names.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: SearchProduct.Discount2) {
        writer.name("availability")
        AvailabilityPeriodAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.availability)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("multipleItemPromotion")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.multipleItemPromotion)
        writer.name("productCount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.productCount)
        writer.name("promotionType")
        ResultCodeAdapter.nullable().toJson(writer, customScalarAdapters, value.promotionType)
        writer.name("segmentId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.segmentId)
        writer.name("segmentType")
        ModeTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.segmentType)
        writer.name("tieredOffer")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tieredOffer)
    }
}
