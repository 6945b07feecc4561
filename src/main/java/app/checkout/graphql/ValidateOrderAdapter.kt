/*
 * Maps the order validation query's data object to and from OrderValidationData, passing its
 * checkoutValidateOrder field to ValidateOrderResultAdapter. The obj() wrapper opens and closes
 * that nested object, and nullable() turns a JSON null into a null result and writes a null value
 * back out.
 */
package app.checkout.graphql

import app.checkout5.OrderValidationQuery
import app.checkout5.OrderValidationQuery.Data as OrderValidationData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ValidateOrderAdapter : Adapter<OrderValidationData> {

    /**
     * Index 0 of this list is the only name the loop accepts.
     */
    val FIELD_NAMES = listOf("checkoutValidateOrder")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderValidationData {
        var checkoutValidateOrder: OrderValidationQuery.CheckoutValidateOrder? = null
        loop@ while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> checkoutValidateOrder = ValidateOrderResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing checkoutValidateOrder field also leaves the result null.
        return OrderValidationData(checkoutValidateOrder = checkoutValidateOrder)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderValidationData) {
        writer.name("checkoutValidateOrder")
        ValidateOrderResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checkoutValidateOrder)
    }
}
