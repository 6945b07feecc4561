/*
 * Defines the LoyaltyProgramContent query, which fetches one loyalty program by integer id along
 * with its title, the number of stamps per card, the stamp images and a terms-and-conditions link.
 * serializeVariables writes programId, and adapter() parses the response into a chain of nested
 * classes: Data, then LoyaltyProgram, then Content, then Stamps and Links. Most levels of that
 * chain are nullable, so a caller has to check each one before reading deeper. Stamp images reuse
 * the shared ImageFragment selection.
 */
package app.graphql3

import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.ixnobex.ImageFragment
import app.graphql.adapters.LoyaltyProgramAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.nullable

data class LoyaltyProgramContentQuery(
    val programId: Int,
) : Query<LoyaltyProgramContentQuery.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<LoyaltyProgramContentQuery.Data> = LoyaltyProgramAdapter.obj(false)

    /**
     * The ImageFragment definition is appended after the operation because the query spreads
     * ...ImageFragment, and a GraphQL document must define every fragment it spreads. __typename
     * is also requested on each stamp image.
     */
    override fun document(): String = "query LoyaltyProgramContent(${'$'}programId: Int!) { loyaltyProgram(programId: ${'$'}programId) { id content { title stamps { stampsPerCard stampImage { __typename ...ImageFragment } } links { termsAndConditions } } } }  fragment ImageFragment on ImageSet { url width height }"

    override fun id(): String = "5b6bc77dbd7ddbf087a66e87c2b55a96d136e48d2cdc7a7ad88a684038233b78"

    override fun name(): String = "LoyaltyProgramContent"

    /**
     * programId is a required Int!, so it is always written, as a plain JSON number.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("programId")
        IntAdapter.toJson(writer, customScalarAdapters, programId)
    }

    data class Data(
        val loyaltyProgram: LoyaltyProgram?
    ) : Query.Data

    data class LoyaltyProgram(
        val id: Int,
        val content: Content?
    )

    data class Content(
        val title: String?,
        val stamps: Stamps?,
        val links: Links?
    )

    /**
     * stampImage is non-null but may be an empty list, and stampsPerCard can be null even when
     * stamps exist.
     */
    data class Stamps(
        val stampsPerCard: Int?,
        val stampImage: List<StampImage>
    )

    /**
     * Each entry keeps the __typename alongside the ImageFragment fields, which mirrors the
     * selection that has __typename next to the ...ImageFragment spread.
     */
    data class StampImage(
        val __typename: String,
        val imageFragment: ImageFragment
    )

    data class Links(
        val termsAndConditions: String?
    )
}
