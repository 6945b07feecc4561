package app.ixnobex

import json.JsonReader2
import json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters

object TotalPriceAdapter : Adapter3<OrderFulfillment.TotalPrice> {
    val FIELD_NAMES = listOf("totalPrice")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OrderFulfillment.TotalPrice {
        var totalPriceValue:  OrderFulfillment.TotalPrice1? = null
        while (reader.selectName(FIELD_NAMES) == 0) {
            // If the key appears more than once, the last value read wins.
            totalPriceValue =
                Adapters.nullable(Adapters.obj(AmountAdapter2, false))
                    .fromJson(reader, customScalarAdapters) as OrderFulfillment.TotalPrice1?
        }

        // totalPrice stays null when the key is absent or null, so no exception is thrown here.
        return OrderFulfillment.TotalPrice(
             totalPrice = totalPriceValue
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderFulfillment.TotalPrice
    ) {
        writer.name("totalPrice")
        // Null is written as an explicit JSON null under the key.
        Adapters.nullable(Adapters.obj(AmountAdapter2, false))
            .toJson(writer, customScalarAdapters, value.totalPrice)
    }
}
