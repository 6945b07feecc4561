/*
 * Maps a validation result object to and from CheckoutValidateOrder, reading a required valid flag
 * and a required errors array. Each array item may be null and is otherwise parsed by
 * TypenameAdapter through a buffered obj(true) wrapper; writing emits the two fields in the same
 * order.
 */
package app.checkout.graphql

import app.checkout5.OrderValidationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ValidateOrderResultAdapter : Adapter<OrderValidationQuery.CheckoutValidateOrder> {

    /**
     * The order fixes the indices used below: 0 is valid, 1 is errors.
     */
    val FIELD_NAMES = listOf("valid", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderValidationQuery.CheckoutValidateOrder {
        var valid: Boolean? = null
        var errors: List<OrderValidationQuery.Error?>? = null
        loop@ while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> valid = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // For example, "errors": [null] yields a one-element list containing null.
                1 -> errors = TypenameAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws if either field was missing, since both are required.
        return OrderValidationQuery.CheckoutValidateOrder(valid = valid!!, errors = errors!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderValidationQuery.CheckoutValidateOrder) {
        writer.name("valid")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.valid)
        writer.name("errors")
        TypenameAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.errors)
    }
}
