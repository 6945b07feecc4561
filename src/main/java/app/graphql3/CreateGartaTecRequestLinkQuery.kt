/*
 * Describes a GraphQL query that fetches a request link for one program. The constructor keeps
 * programId, and serializeVariables writes it as the only variable. document() gives the query
 * text, and adapter() parses the response through GartaTecLinkAdapter into
 * CreateGartaTecRequestLinkData, which holds a single links.href string. Equality and hashing go
 * by programId alone.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.GartaTecLinkAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj

class CreateGartaTecRequestLinkQuery ( programId: Int ) : Query<CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData> {

    data class CreateGartaTecRequestLinkData ( val gartaTecRequestLink: GartaTecRequestLink ) : Query.Data

    data class GartaTecRequestLink ( val links: Links )

    data class Links ( val href: String )

    val programId: Int

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter( ): Adapter<CreateGartaTecRequestLinkData> = GartaTecLinkAdapter.obj(false)

    override fun document( ): String = DOCUMENT13

    override fun serializeVariables ( writer: JsonWriter, customScalarAdapters: CustomScalarAdapters ) {
        val __programId = this.programId
        // The key "programId" must match $programId: Int! in DOCUMENT13, and IntAdapter writes the
        // value as a JSON number.
        run { writer.name("programId"); IntAdapter.toJson(writer=writer, customScalarAdapters=customScalarAdapters, value=__programId) }
    }

    init { this.programId = programId }

    override fun equals ( other: Any? ): Boolean = when {
        this === other -> true
        other !is CreateGartaTecRequestLinkQuery -> false
        // Only programId is compared, so two queries for the same program are equal whatever
        // object identity they have.
        programId == other.programId -> true
        else -> false
    }

    /**
     * For an Int, hashCode is the value itself, so programId 7 hashes to 7. This keeps the hash
     * consistent with equals.
     */
    override fun hashCode ( ): Int = when {
        else -> programId.hashCode()
    }

    override fun toString ( ): String = when {
        else -> "CreateGartaTecRequestLinkQuery(programId=$programId)"
    }

    override fun id ( ): String = ID13

    /**
     * The name matches the operation name in DOCUMENT13, and id() returns the fixed ID13 constant.
     */
    override fun name ( ): String = "CreateGartaTecRequestLink"
    companion object {
        /**
         * The response holds only links.href, which matches the nesting of GartaTecRequestLink
         * and Links.
         */
        private val DOCUMENT13 = "query CreateGartaTecRequestLink(\$programId: Int!) { gartaTecRequestLink: gartaTecRequestLink(programId: \$programId) { links { href } } }"
        private val ID13 = "f0ac9ddc39c5ce2e24fd1cd3f4c960485108cf454465f71bc5b1487e3b3d6a30"
    }
}
