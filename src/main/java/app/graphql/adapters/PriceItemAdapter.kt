package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.BonusSegmentsQuery
import app.model4.BonusSegmentDiscountLabelCodes

/**
 * Converts a discount label. Only code and defaultDescription are required. The eight numeric and
 * text fields after them may be null or absent.
 */
object PriceItemAdapter : Adapter3<BonusSegmentsQuery.DiscountLabel2> {
    /**
     * The order of this list sets the indices matched in read. Index 0 is "code" and index 9 is
     * "unit". Inserting a name shifts every branch after it.
     */
    val fieldNames = listOf("code", "defaultDescription", "price", "percentage", "amount", "count", "freeCount", "actualCount", "deliveryType", "unit")

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusSegmentsQuery.DiscountLabel2) {
        writer.name("code")
        // The enum is written as its raw string, the same form safeValueOf reads.
        writer.value(value.code.rawValue)
        writer.name("defaultDescription")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.defaultDescription)
        writer.name("price")
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.price)
        writer.name("percentage")
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.percentage)
        writer.name("amount")
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.amount)
        writer.name("count")
        Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value.count)
        writer.name("freeCount")
        Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value.freeCount)
        writer.name("actualCount")
        Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value.actualCount)
        writer.name("deliveryType")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.deliveryType)
        writer.name("unit")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.unit)
    }

    override fun read(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): BonusSegmentsQuery.DiscountLabel2 {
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

        // Keys are matched by index, so they may come in any order. The loop ends at the first
        // result outside 0..9.
        while (true) {
            when (reader.selectName(fieldNames)) {
                // A null code throws here at !!, before the final check is reached.
                0 -> code = BonusSegmentDiscountLabelCodes.safeValueOf(reader.nextString()!!)
                1 -> defaultDescription = Adapters.StringAdapter.read(reader, customScalarAdapters)
                2 -> price = Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters)
                3 -> percentage = Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters)
                4 -> amount = Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters)
                5 -> count = Adapters.NullableIntAdapter.read(reader, customScalarAdapters)
                6 -> freeCount = Adapters.NullableIntAdapter.read(reader, customScalarAdapters)
                7 -> actualCount = Adapters.NullableIntAdapter.read(reader, customScalarAdapters)
                8 -> deliveryType = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                9 -> unit = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }

        // code and defaultDescription throw if missing. All other fields pass through as null when
        // absent.
        return BonusSegmentsQuery.DiscountLabel2(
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
