/*
 * Describes a GraphQL mutation that sends a MemberConsentsInput as the single variable consents
 * and reads back consent codes from ahMemberConsentsUpdate. The class implements both
 * ObjectAdapter and Mutation over MemberConsentsUpdateData. adapter() parses the response through
 * MemberConsentsUpdateAdapter, while serializeVariables writes the input through
 * StringListUpdateInputAdapter. Equality and hashing depend on consents alone.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.StringListUpdateInputAdapter
import app.graphql.adapters.MemberConsentsUpdateAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.runtime.ObjectAdapter
import app.model4.MemberConsentsInput
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

class MemberConsentsUpdateMutation ( consents: MemberConsentsInput ) : ObjectAdapter<MemberConsentsUpdateMutation.MemberConsentsUpdateData>, Mutation<MemberConsentsUpdateMutation.MemberConsentsUpdateData> {

    data class MemberConsentsUpdateData ( val ahMemberConsentsUpdate: AhMemberConsentsUpdate ) : Mutation.Data

    /**
     * items is nullable, so callers must tell a missing list apart from an empty one.
     */
    data class AhMemberConsentsUpdate ( val items: List<Item>? )

    data class Item ( val code: String )

    val consents: MemberConsentsInput

    override fun adapter( ): Adapter<MemberConsentsUpdateData> = MemberConsentsUpdateAdapter.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()


    override fun document( ): String = DOCUMENT15

    override fun serializeVariables ( writer: JsonWriter, customScalarAdapters: CustomScalarAdapters ) {
        val __consents = this.consents
        // The key "consents" must equal the $consents declared in DOCUMENT15. The input is written
        // as one nested object rather than as a scalar.
        run { writer.name("consents"); StringListUpdateInputAdapter.obj(false).toJson(writer=writer, customScalarAdapters=customScalarAdapters, value=__consents) }
    }

    init { this.consents = consents }

    override fun equals ( other: Any? ): Boolean = when {
        this === other -> true
        other !is MemberConsentsUpdateMutation -> false
        consents == other.consents -> true
        else -> false
    }

    /**
     * The hash delegates to consents, the same field that equals compares, so equal instances hash
     * alike.
     */
    override fun hashCode ( ): Int = when {
        else -> consents.hashCode()
    }

    override fun toString ( ): String = when {
        else -> "MemberConsentsUpdateMutation(consents=$consents)"
    }

    override fun id ( ): String = ID15

    override fun name ( ): String = "MemberConsentsUpdate"
    companion object {
        /**
         * The selection requests only items { code }, which is why Item holds just a code string.
         * id() returns the fixed ID15 constant.
         */
        private val DOCUMENT15 = "mutation MemberConsentsUpdate(\$consents: MemberConsentsInput!) { ahMemberConsentsUpdate(consents: \$consents) { items { code } } }"
        private val ID15 = "843460d7669f8dc72fc541d4ad66bef6b41f2ae8b442c5a48c85900130bc6270"
    }
}
