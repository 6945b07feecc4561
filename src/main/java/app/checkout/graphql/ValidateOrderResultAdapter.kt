package app.checkout.graphql

import app.checkout5.OrderValidationQuery
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter

object ValidateOrderResultAdapter : Adapter3<OrderValidationQuery.CheckoutValidateOrder> {

    /**
     * selectName returns 0 for "valid" and 1 for "errors"; reordering this list swaps the branches
     * below.
     */
    val FIELD_NAMES = listOf("valid", "errors")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OrderValidationQuery.CheckoutValidateOrder {
        var valid: Boolean? = null
        var errors: List<OrderValidationQuery.Error?>? = null
        loop@ while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> valid = Adapters.boolean.fromJson(reader, customScalarAdapters)
                // Errors is a non-null list whose entries may each be null.
                1 -> errors = Adapters.list(Adapters.nullable(Adapters.obj(TypenameAdapter, true))).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are required: if either is absent the assertion throws, even when the other
        // was read.
        return OrderValidationQuery.CheckoutValidateOrder(valid = valid!!, errors = errors!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderValidationQuery.CheckoutValidateOrder) {
        writer.name("valid")
        Adapters.boolean.toJson(writer, customScalarAdapters, value.valid)
        writer.name("errors")
        // The same list and nullable wrapping as in fromJson, so a round trip keeps null entries
        // in place.
        Adapters.list(Adapters.nullable(Adapters.obj(TypenameAdapter, true))).toJson(writer, customScalarAdapters, value.errors)
    }
}
