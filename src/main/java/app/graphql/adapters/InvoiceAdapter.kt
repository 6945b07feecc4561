/*
 * Converts the ZalveLia object of ZalveLiaQuery, an invoice summary with fourteen fields, between
 * JSON and its Kotlin class. fromJson reads each field by its position in RESPONSE_KEYS and hands
 * it to a scalar adapter, to the PaymentMethod enum, or to a nested object adapter such as
 * PaymentSummaryAdapter or one of the numbered AmountAdapter objects, wrapped in nullable or list
 * where the field allows null or is an array. toJson writes the same fourteen names in the same
 * order through the same adapters, so each pairing of key and adapter must stay in step across
 * both methods and RESPONSE_KEYS.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery
import app.model4.PaymentMethod
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object InvoiceAdapter : Adapter<ZalveLiaQuery.ZalveLia> {
    /**
     * Every field starts as null so that, after the loop, a null marks a key that was not read;
     * seven required fields are then checked with !! and the other seven pass through as null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalveLiaQuery.ZalveLia {
        var _invoiceId: kotlin.String? = null
        var _primaryPaymentMethod: PaymentMethod? = null
        var _payments: ZalveLiaQuery.Payments? = null
        var _groceriesQuantity: kotlin.Int? = null
        var _groceryNetPrice: ZalveLiaQuery.GroceryNetPrice? = null
        var _aggregatedSubtotalPrice: ZalveLiaQuery.AggregatedSubtotalPrice? = null
        var _aggregatedTotalBonusDiscount: ZalveLiaQuery.AggregatedTotalBonusDiscount? = null
        var _aggregatedTotalAdditionalItems: ZalveLiaQuery.AggregatedTotalAdditionalItems? = null
        var _aggregatedTotalPriceSettlement: ZalveLiaQuery.AggregatedTotalPriceSettlement? = null
        var _aggregatedTotalPriceBeforeDelivery: ZalveLiaQuery.AggregatedTotalPriceBeforeDelivery? = null
        var _aggregatedTotalPriceAfterDelivery: ZalveLiaQuery.AggregatedTotalPriceAfterDelivery? = null
        var _additionalItems: kotlin.collections.List<ZalveLiaQuery.AdditionalItem>? = null
        var _settlements: ZalveLiaQuery.Settlements? = null
        var _refundAmount: ZalveLiaQuery.RefundAmount? = null

        // Case numbers 0 to 13 are positions in RESPONSE_KEYS; a key moved in that list must be
        // moved here and in toJson too.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _invoiceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The enum is built from the raw string by PaymentMethod.safeValueOf instead of
                // through an adapter, and toJson writes its rawValue back, so both sides use the
                // enum's string form.
                1 -> _primaryPaymentMethod = PaymentMethod.safeValueOf(reader.nextString()!!)
                // nullable() lets a JSON null for payments become a Kotlin null without reaching
                // PaymentSummaryAdapter.
                2 -> _payments = PaymentSummaryAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                3 -> _groceriesQuantity = IntAdapter.fromJson(reader, customScalarAdapters)
                // Each amount field has its own numbered adapter; the required ones, like this
                // one, are not wrapped in nullable(), so a JSON null here is handed to the object
                // adapter.
                4 -> _groceryNetPrice = AmountAdapter10.obj(false).fromJson(reader, customScalarAdapters)
                5 -> _aggregatedSubtotalPrice = AmountAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                6 -> _aggregatedTotalBonusDiscount = AmountAdapter4.obj(false).nullable().fromJson(reader, customScalarAdapters)
                7 -> _aggregatedTotalAdditionalItems = AmountAdapter3.obj(false).fromJson(reader, customScalarAdapters)
                8 -> _aggregatedTotalPriceSettlement = AmountAdapter7.obj(false).nullable().fromJson(reader, customScalarAdapters)
                9 -> _aggregatedTotalPriceBeforeDelivery = AmountAdapter6.obj(false).fromJson(reader, customScalarAdapters)
                10 -> _aggregatedTotalPriceAfterDelivery = AmountAdapter5.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // additionalItems is a required array: list() reads each element through
                // ItemAdapter, and an empty array gives an empty list, which passes the later !!.
                11 -> _additionalItems = ItemAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                12 -> _settlements = SettlementsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // AmountAdapter13 is reached through INSTANCE, unlike the other amount adapters,
                // and this field is optional.
                13 -> _refundAmount = AmountAdapter13.INSTANCE.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // invoiceId, payments, aggregatedTotalBonusDiscount, aggregatedTotalPriceSettlement,
        // aggregatedTotalPriceAfterDelivery, settlements and refundAmount may be null; if any of
        // the other seven is missing, its !! throws and no ZalveLia is built.
        return ZalveLiaQuery.ZalveLia(
            invoiceId = _invoiceId,
            primaryPaymentMethod = _primaryPaymentMethod!!,
            payments = _payments,
            groceriesQuantity = _groceriesQuantity!!,
            groceryNetPrice = _groceryNetPrice!!,
            aggregatedSubtotalPrice = _aggregatedSubtotalPrice!!,
            aggregatedTotalBonusDiscount = _aggregatedTotalBonusDiscount,
            aggregatedTotalAdditionalItems = _aggregatedTotalAdditionalItems!!,
            aggregatedTotalPriceSettlement = _aggregatedTotalPriceSettlement,
            aggregatedTotalPriceBeforeDelivery = _aggregatedTotalPriceBeforeDelivery!!,
            aggregatedTotalPriceAfterDelivery = _aggregatedTotalPriceAfterDelivery,
            additionalItems = _additionalItems!!,
            settlements = _settlements,
            refundAmount = _refundAmount
        )
    }

    /**
     * Writes names and values only, leaving the object braces to the caller; each name is written
     * unconditionally and null fields go out as JSON null, so the output carries all fourteen
     * keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.ZalveLia) {
        writer.name("invoiceId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.invoiceId)
        writer.name("primaryPaymentMethod")
        // Written directly with writer.value, mirroring how fromJson reads this field without an
        // adapter.
        writer.value(value.primaryPaymentMethod.rawValue)
        writer.name("payments")
        PaymentSummaryAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.payments)
        writer.name("groceriesQuantity")
        IntAdapter.toJson(writer, customScalarAdapters, value.groceriesQuantity)
        writer.name("groceryNetPrice")
        AmountAdapter10.obj(false).toJson(writer, customScalarAdapters, value.groceryNetPrice)
        writer.name("aggregatedSubtotalPrice")
        AmountAdapter2.obj(false).toJson(writer, customScalarAdapters, value.aggregatedSubtotalPrice)
        writer.name("aggregatedTotalBonusDiscount")
        AmountAdapter4.obj(false).nullable().toJson(writer, customScalarAdapters, value.aggregatedTotalBonusDiscount)
        writer.name("aggregatedTotalAdditionalItems")
        AmountAdapter3.obj(false).toJson(writer, customScalarAdapters, value.aggregatedTotalAdditionalItems)
        writer.name("aggregatedTotalPriceSettlement")
        AmountAdapter7.obj(false).nullable().toJson(writer, customScalarAdapters, value.aggregatedTotalPriceSettlement)
        writer.name("aggregatedTotalPriceBeforeDelivery")
        AmountAdapter6.obj(false).toJson(writer, customScalarAdapters, value.aggregatedTotalPriceBeforeDelivery)
        writer.name("aggregatedTotalPriceAfterDelivery")
        AmountAdapter5.obj(false).nullable().toJson(writer, customScalarAdapters, value.aggregatedTotalPriceAfterDelivery)
        writer.name("additionalItems")
        ItemAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.additionalItems)
        writer.name("settlements")
        SettlementsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.settlements)
        writer.name("refundAmount")
        AmountAdapter13.INSTANCE.obj(false).nullable().toJson(writer, customScalarAdapters, value.refundAmount)
    }

    /**
     * The position of each name is the case number used in fromJson.
     */
    val RESPONSE_KEYS = listOf("invoiceId", "primaryPaymentMethod", "payments", "groceriesQuantity", "groceryNetPrice", "aggregatedSubtotalPrice", "aggregatedTotalBonusDiscount", "aggregatedTotalAdditionalItems", "aggregatedTotalPriceSettlement", "aggregatedTotalPriceBeforeDelivery", "aggregatedTotalPriceAfterDelivery", "additionalItems", "settlements", "refundAmount")
}
