/*
 * Defines the query that fetches the terms-and-conditions link of one loyalty program, picked by
 * its integer programId. The parsed Data nests four levels deep: loyaltyProgram, content, links
 * and then termsAndConditions. Every level is nullable, so reading the link takes a chain of safe
 * calls that yields null wherever the path breaks.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.LoyaltyProgramAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LoyaltyProgramTermsAndConditionsUrlQuery(
    val programId: Int
) : Query<LoyaltyProgramTermsAndConditionsUrlQuery.Data> {
    /**
     * The root field is named "data" and is typed as the schema's Query object, matching the
     * operation kind.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> = LoyaltyProgramAdapter3.obj(false)

    data class Links(
        val termsAndConditions: String?
    )

    data class LoyaltyProgram(
        val content: Content?
    )

    data class Content(
        val links: Links?
    )

    data class Data(
        val loyaltyProgram: LoyaltyProgram?
    ) : Query.Data

    override fun document(): String = "query LoyaltyProgramTermsAndConditionsUrl(\$programId: Int!) { loyaltyProgram(programId: \$programId) { content { links { termsAndConditions } } } }"

    override fun id(): String = "5668c27790b2763bddebe03ca7278a51f611ed0287f2ea35df230a385f5c6080"

    override fun name(): String = "LoyaltyProgramTermsAndConditionsUrl"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("programId")
        // Sent as a JSON number under the same name as $programId; for example, programId 12
        // becomes "programId":12.
        IntAdapter.toJson(writer, customScalarAdapters, programId)
    }
}
