/*
 * Converts a PaymentMutation to and from JSON. mutationId, status and operations are collected in
 * any order and then forced with !!, so a missing one throws NullPointerException. status travels
 * as its raw string, decoded with safeValueOf and written back from rawValue. operations are a
 * list of buffered objects handled by OperationWrapperAdapter.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.PaymentMutationStatus
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * RESPONSE ADAPTER: made for each specific operation
 * Converts json to kotlin object model
 */
object MutationResultAdapter: Adapter<PaymentMutation> {

    private val RESPONSE_NAMES = listOf(
        "mutationId",
        "status",
        "operations"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMutation {
        var mutationId: String? = null
        var status: PaymentMutationStatus? = null
        var operations: List<PaymentMutation.Operation>? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> mutationId = StringAdapter.fromJson(reader, customScalarAdapters)
                // Unknown raw values map to UNKNOWN__
                1 -> status = PaymentMutationStatus.safeValueOf(reader.nextString()!!)
                // obj(true) buffers each operation object, the same wrapping that toJson uses.
                2 -> operations = OperationWrapperAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PaymentMutation(
            mutationId = mutationId!!,
            status = status!!,
            operations = operations!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentMutation) {
        writer.name("mutationId")
        StringAdapter.toJson(writer, customScalarAdapters, value.mutationId)
        writer.name("status")
        // Writing rawValue keeps the round trip symmetric with the string that fromJson reads.
        writer.value(value.status.rawValue)
        writer.name("operations")
        OperationWrapperAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.operations)
    }

}
