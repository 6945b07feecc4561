package app.checkout.graphql

import app.checkout5.OrderValidationQuery
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter

object ValidateOrderAdapter : Adapter3<OrderValidationQuery.OrderValidationData> {

    /**
     * Only this one key is read; position 0 must match the branch in fromJson.
     */
    val FIELD_NAMES = listOf("checkoutValidateOrder")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OrderValidationQuery.OrderValidationData {
        var checkoutValidateOrder: OrderValidationQuery.CheckoutValidateOrder? = null
        loop@ while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                // The result object is nullable, so a null checkoutValidateOrder is passed through
                // instead of rejecting the whole response.
                0 -> checkoutValidateOrder = Adapters.nullable(Adapters.obj(ValidateOrderResultAdapter)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return OrderValidationQuery.OrderValidationData(checkoutValidateOrder = checkoutValidateOrder)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderValidationQuery.OrderValidationData) {
        writer.name("checkoutValidateOrder")
        // Writes the key with a JSON null when no result is present.
        Adapters.nullable(Adapters.obj(ValidateOrderResultAdapter)).toJson(writer, customScalarAdapters, value.checkoutValidateOrder)
    }
}
