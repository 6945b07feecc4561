/*
 * Defines a GraphQL mutation that takes an id, declared as UUID in the document, and reads back
 * the purchase stamp secret string. The id is written as the only variable, and the root field is
 * typed Mutation. PurchaseStampAdapter decodes the reply into Data.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.PurchaseStampAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

data class PurchaseStampCreateSecretMutation(
    val id: Any,
) : Mutation<PurchaseStampCreateSecretMutation.Data> {
    override fun id(): String {
        return "6abb20a8886a993244f56d99fd1af137d39911d9932eaa630e73faa6b83b8fe4"
    }

    override fun name(): String {
        return "PurchaseStampCreateSecret"
    }

    // GraphQL document of the operation
    override fun document(): String {
        return """
        mutation PurchaseStampCreateSecret(${'$'}id: UUID!) { purchaseStampCreateSecret(id: ${'$'}id) { secret { secret } } }
        """.trimIndent()
    }

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        // AnyAdapter writes the id according to its runtime type, so a String form of the UUID
        // goes out as a JSON string; the Kotlin type Any does not check that the value is a UUID.
        AnyAdapter.toJson(writer, customScalarAdapters, id)
    }

    // Adapter that reads the response data
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = PurchaseStampAdapter.obj(false)

    data class Data(
        val purchaseStampCreateSecret: PurchaseStampCreateSecret,
    ) : Mutation.Data

    /**
     * secret may be null even though the outer field is not; when present, its inner secret string
     * is non-null.
     */
    data class PurchaseStampCreateSecret(
        val secret: Secret?,
    )

    data class Secret(
        val secret: String,
    )




}
