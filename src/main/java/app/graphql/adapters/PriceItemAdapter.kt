/*
 * Reads and writes a bonus segment discount label: a required code enum and default description,
 * plus optional numeric and text details. Only code and defaultDescription are asserted non-null.
 * price, percentage and amount are doubles; count, freeCount and actualCount are ints;
 * deliveryType and unit are strings. All of these pass through as they are, including null. Both
 * methods work on the fields of an object the caller has already opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BonusSegmentsQuery
import app.model4.BonusSegmentDiscountLabelCodes
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object PriceItemAdapter : Adapter<BonusSegmentsQuery.DiscountLabel> {
    /**
     * The when branches in fromJson use these positions. Reordering or inserting a name here means
     * renumbering those branches to match.
     */
    val fieldNames = listOf("code", "defaultDescription", "price", "percentage", "amount", "count", "freeCount", "actualCount", "deliveryType", "unit")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusSegmentsQuery.DiscountLabel) {
        writer.name("code")
        // The code is written as its raw string, the form safeValueOf reads back in fromJson.
        writer.value(value.code.rawValue)
        writer.name("defaultDescription")
        StringAdapter.toJson(writer, customScalarAdapters, value.defaultDescription)
        writer.name("price")
        // The nullable adapters write JSON null for missing details, so all ten names appear in
        // the output.
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("percentage")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.percentage)
        writer.name("amount")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name("freeCount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.freeCount)
        writer.name("actualCount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.actualCount)
        writer.name("deliveryType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.deliveryType)
        writer.name("unit")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unit)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BonusSegmentsQuery.DiscountLabel {
        var code: BonusSegmentDiscountLabelCodes? = null
        var defaultDescription: String? = null
        var price: Double? = null
        var percentage: Double? = null
        var amount: Double? = null
        var count: Int? = null
        var freeCount: Int? = null
        var actualCount: Int? = null
        var deliveryType: String? = null
        var unit: String? = null

        // Each pass reads one known field by its index. For {"price":1.5,"extra":true,"count":3},
        // index 2 sets price to 1.5, extra is skipped, index 5 sets count to 3, and -1 at the end
        // of the object breaks the loop.
        while (true) {
            when (reader.selectName(fieldNames)) {
                // A JSON null code fails at nextString()!!.
                0 -> code = BonusSegmentDiscountLabelCodes.safeValueOf(reader.nextString()!!)
                1 -> defaultDescription = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> percentage = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> freeCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                7 -> actualCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                8 -> deliveryType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> unit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If code or defaultDescription is left out, its !! throws. Every other detail may be
        // absent and stays null.
        return BonusSegmentsQuery.DiscountLabel(
            code = code!!,
            defaultDescription = defaultDescription!!,
            price = price,
            percentage = percentage,
            amount = amount,
            count = count,
            freeCount = freeCount,
            actualCount = actualCount,
            deliveryType = deliveryType,
            unit = unit,
        )
    }
}
