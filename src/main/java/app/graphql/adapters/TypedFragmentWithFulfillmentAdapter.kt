package app.graphql.adapters

import app.ixnobex.MutationResultAdapter
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.AuthorizationStatusQuery.Mutation

/**
 * Maps a mutation object made of __typename plus the fields that MutationResultAdapter reads and
 * writes.
 */
object TypedFragmentWithFulfillmentAdapter: Adapter3<Mutation> {

    val RESPONSE_NAMES = listOf<String>("__typename")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Mutation {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        val paymentMutation = reader.run {
            // The value at the current position is skipped before MutationResultAdapter reads from
            // the same reader.
            skipValue()

            MutationResultAdapter.read(this, customScalarAdapters)
        }
        // A missing __typename makes the !! throw.
        return Mutation(
                __typename = __typename!!,
                paymentMutation = paymentMutation
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Mutation) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // paymentMutation is written into the same object, with no field name of its own.
        MutationResultAdapter.write(writer, customScalarAdapters, value.paymentMutation)
    }
}
