/*
 * Describes a GraphQL mutation that asks the server to create a gift link for a program and a
 * number of stamps. It reads back a status, an optional result and an optional error message. The
 * constructor fixes the two Int variables, and serializeVariables writes them as JSON. document()
 * supplies the text that refers to them as $programId and $numberOfStamps, and adapter() parses
 * the response through GartaTecAdapter into CreateGartaTecGiftLinkData. equals, hashCode and
 * toString depend only on the two variables, so instances built from equal values are
 * interchangeable.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.GartaTecAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.runtime.ObjectAdapter
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

class CreateGartaTecGiftLinkMutation ( programId: Int, numberOfStamps: Int ) : ObjectAdapter<CreateGartaTecGiftLinkMutation.CreateGartaTecGiftLinkData> {

    data class CreateGartaTecGiftLinkData ( val gartaTecGiftLinkCreate: GartaTecGiftLinkCreate ) : Mutation.Data

    data class GartaTecGiftLinkCreate ( val status: MutationResultStatus, val result: Result?, val errorMessage: String? )

    /**
     * The fields follow the result block of DOCUMENT3 one to one, and links is nested as its own
     * Links object that holds only href.
     */
    data class Result ( val shareableId: String, val programId: Int, val expiresAt: String, val links: Links )

    data class Links ( val href: String )

    val programId: Int

    val numberOfStamps: Int

    override fun adapter( ): Adapter<CreateGartaTecGiftLinkData> = GartaTecAdapter.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()


    override fun document( ): String = DOCUMENT3

    override fun serializeVariables ( writer: JsonWriter, customScalarAdapters: CustomScalarAdapters ) {
        val __programId = this.programId
        // The key written here must match the $programId declared in DOCUMENT3, and writer.name
        // has to come before the value so the two form one JSON entry.
        run { writer.name("programId"); IntAdapter.toJson(writer=writer, customScalarAdapters=customScalarAdapters, value=__programId) }
        val __numberOfStamps = this.numberOfStamps
        run { writer.name("numberOfStamps"); IntAdapter.toJson(writer=writer, customScalarAdapters=customScalarAdapters, value=__numberOfStamps) }
    }

    /**
     * The properties are declared without initializers, so this block gives them their only
     * values, straight from the constructor parameters.
     */
    init { this.programId = programId; this.numberOfStamps = numberOfStamps }

    override fun equals ( other: Any? ): Boolean = when {
        this === other -> true
        other !is CreateGartaTecGiftLinkMutation -> false
        // Both variables must match. A second instance with the same programId but a different
        // numberOfStamps counts as unequal.
        programId == other.programId && numberOfStamps == other.numberOfStamps -> true
        else -> false
    }

    /**
     * The hash uses the same two fields that equals compares. For example, programId 2 and
     * numberOfStamps 5 give 31*2+5 = 67, and larger values wrap around in Int arithmetic.
     */
    override fun hashCode ( ): Int = when {
        else -> 31.times(programId).plus(numberOfStamps)
    }

    override fun toString ( ): String = when {
        else -> "CreateGartaTecGiftLinkMutation(programId=$programId, numberOfStamps=$numberOfStamps)"
    }

    override fun id ( ): String = ID3

    /**
     * This returns the operation name as it is spelled in DOCUMENT3, while id() returns the fixed
     * ID3 constant.
     */
    override fun name ( ): String = "CreateGartaTecGiftLink"
    companion object {
        /**
         * The field alias equals the field name, so the response key stays
         * gartaTecGiftLinkCreate. result and errorMessage are nullable because a call may
         * report only a status.
         */
        private val DOCUMENT3 = "mutation CreateGartaTecGiftLink(\$programId: Int!, \$numberOfStamps: Int!) { gartaTecGiftLinkCreate: gartaTecGiftLinkCreate(programId: \$programId, numberOfStamps: \$numberOfStamps) { status result { shareableId programId expiresAt links { href } } errorMessage } }"
        private val ID3 = "1fcd556d07b1f20b5725ee600a45ded8e96649fb1a5244765c48e6697c6b1df3"
    }
}
