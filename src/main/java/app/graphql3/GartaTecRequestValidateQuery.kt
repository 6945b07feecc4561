/*
 * Asks the server whether a shareable id is valid and, if not, for what reason. The answer is a
 * flag plus an optional value from the StampShareErrorReason enum that the transfer mutation also
 * uses. The id is written as the only variable, and GartaTecValidateAdapter reads the response
 * into Data and GartaTecRequestValidate.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters.GartaTecValidateAdapter
import app.model4.StampShareErrorReason

data class GartaTecRequestValidateQuery(
    val shareableId: String
) : Query<GartaTecRequestValidateQuery.Data> {

    override fun document(): String =
        "query GartaTecRequestValidate(\$shareableId: String!) { gartaTecRequestValidate(shareableId: \$shareableId) { invalidReason valid } }"

    override fun name(): String = "GartaTecRequestValidate"

    override fun id(): String = "372cc3b86f6c013bcde73714133e8321fb05b66ea4ed5e5996bdd6ba858f5c69"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // This key must match the $shareableId variable in document() for the argument to be
        // bound.
        writer.name("shareableId")
        StringAdapter.toJson(writer, customScalarAdapters, shareableId)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> {
        return GartaTecValidateAdapter.obj(false)
    }

    data class Data(
        val gartaTecRequestValidate: GartaTecRequestValidate
    ) : Query.Data

    /**
     * valid is the non-null answer, while invalidReason is nullable and may be missing even when
     * valid is false.
     */
    data class GartaTecRequestValidate(
        val invalidReason: StampShareErrorReason?,
        val valid: Boolean
    )

}
