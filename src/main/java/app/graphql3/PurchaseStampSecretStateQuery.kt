/*
 * Defines a GraphQL query that checks the secret state for a purchase stamp id and an otp value,
 * reading back a single valid flag. Both values are written as variables, id first and then otp.
 * PurchaseStampAdapter2 decodes the reply into Data, where every level is non-null.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.PurchaseStampAdapter2
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Because this is a data class, two queries with the same id but different otp values are not
 * equal.
 */
data class PurchaseStampSecretStateQuery(
    val id: Any,
    val otp: Int,
) : Query<PurchaseStampSecretStateQuery.Data> {
    override fun id(): String {
        return "a7168676e648754a455632ca31c690082ccdc7cde9f4910de0ab2f3706f7dee1"
    }

    override fun name(): String {
        return "PurchaseStampSecretState"
    }

    // GraphQL document of the operation
    override fun document(): String {
        return """
        query PurchaseStampSecretState(${'$'}id: UUID!, ${'$'}otp: Int!) { purchaseStampCheckSecretState(id: ${'$'}id, otp: ${'$'}otp) { valid } }
        """.trimIndent()
    }

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        // For id "x" and otp 123456, these calls add "id":"x","otp":123456 to the variables
        // object.
        AnyAdapter.toJson(writer, customScalarAdapters, id)
        writer.name("otp")
        IntAdapter.toJson(writer, customScalarAdapters, otp)
    }

    // Adapter that reads the response data
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = PurchaseStampAdapter2.obj(false)

    /**
     * valid is a plain Boolean, so a decoded Data always carries a definite true or false.
     */
    data class Data(val purchaseStampCheckSecretState: PurchaseStampCheckSecretState) :
        Query.Data

    data class PurchaseStampCheckSecretState(
        val valid: Boolean,
    )


}
