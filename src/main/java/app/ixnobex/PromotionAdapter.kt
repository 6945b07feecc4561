/*
 * Converts a subscription offer between JSON and SubscriptionAvailableFragment. fromJson gathers
 * eight keys in any arrival order, then requires every field except discounts through !!, and
 * toJson writes them back in RESPONSE_NAMES order. The two price objects go through
 * TypenameAdapter4 and PromoTypenameAdapter with obj(true), which buffers the nested object before
 * the inner adapter reads it. discounts is an optional list of PromoCodeAdapter objects.
 */
package app.ixnobex

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PromotionAdapter : Adapter<SubscriptionAvailableFragment> {
    /**
     * Positions pair with the when branches below by index: 0 is "id" and 7 is
     * "isPromoCodeApplicable".
     */
    val RESPONSE_NAMES = listOf("id", "code", "description", "duration", "priceBeforeDiscount", "price", "discounts", "isPromoCodeApplicable")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionAvailableFragment {
        var id: String? = null
        var code: String? = null
        var description: String? = null
        var duration: Int? = null
        var priceBeforeDiscount: SubscriptionAvailableFragment.PriceBeforeDiscount? = null
        var price: SubscriptionAvailableFragment.Price? = null
        var discounts: List<SubscriptionAvailableFragment.Discount>? = null
        var isPromoCodeApplicable: Boolean? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
                // priceBeforeDiscount and price have no nullable() wrapper, so a JSON null here
                // fails inside the object adapter instead of reaching the final !! check.
                4 -> priceBeforeDiscount = TypenameAdapter4.obj(true).fromJson(reader, customScalarAdapters)
                5 -> price = PromoTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                // discounts alone may be null or absent. An empty array becomes an empty list.
                6 -> discounts = app.ixnobex.PromoCodeAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                7 -> isPromoCodeApplicable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If any of the seven required keys is missing from the payload, its local stays null and
        // the !! throws, so no partial fragment is returned.
        return SubscriptionAvailableFragment(id = id!!, code = code!!, description = description!!, duration = duration!!, priceBeforeDiscount = priceBeforeDiscount!!, price = price!!, discounts = discounts, isPromoCodeApplicable = isPromoCodeApplicable!!)
    }

    /**
     * Expects the caller to have opened the JSON object already. The buffered obj(true) wrappers
     * are used on write as well, mirroring fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionAvailableFragment) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("duration")
        IntAdapter.toJson(writer, customScalarAdapters, value.duration)
        writer.name("priceBeforeDiscount")
        TypenameAdapter4.obj(true).toJson(writer, customScalarAdapters, value.priceBeforeDiscount)
        writer.name("price")
        PromoTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.price)
        writer.name("discounts")
        PromoCodeAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.discounts)
        writer.name("isPromoCodeApplicable")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isPromoCodeApplicable)
    }
}
