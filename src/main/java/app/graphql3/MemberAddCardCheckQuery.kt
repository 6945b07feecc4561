/*
 * Describes a GraphQL query that asks whether a member may add a card, given one AddCardCheckInput
 * object. serializeVariables writes that object under "addCardCheckInput" through
 * CardInputAdapter, and document() supplies the text that declares it as AddCardCheckInput!.
 * MemberAddCardCheckAdapter reads the answer into MemberAddCardCheckData, which holds a boolean
 * addingPossible and an optional errorCode. Equality and hashing go by the input object.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.MemberAddCardCheckAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import app.model4.AddCardCheckInput
import app.adapters.CardInputAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj

class MemberAddCardCheckQuery ( addCardCheckInput: AddCardCheckInput ) : Query<MemberAddCardCheckQuery.MemberAddCardCheckData> {

    val addCardCheckInput: AddCardCheckInput

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter( ): Adapter<MemberAddCardCheckData> = MemberAddCardCheckAdapter.obj(false)

    override fun document( ): String = DOCUMENT9

    override fun serializeVariables ( writer: JsonWriter, customScalarAdapters: CustomScalarAdapters ) {
        val __addCardCheckInput = this.addCardCheckInput
        // Unlike the scalar variables in the other operations, the whole input object goes through
        // an object adapter and is written as one nested value under a single key.
        run { writer.name("addCardCheckInput"); CardInputAdapter.obj(false).toJson(writer=writer, customScalarAdapters=customScalarAdapters, value=__addCardCheckInput) }
    }

    data class MemberAddCardCheckData ( val memberAddCardCheck: MemberAddCardCheck ) : Query.Data

    /**
     * errorCode is typed as a nullable String rather than an enum. Callers must expect null
     * whenever the response carries no code.
     */
    data class MemberAddCardCheck ( val addingPossible: Boolean, val errorCode: String? )

    init { this.addCardCheckInput = addCardCheckInput }

    override fun equals ( other: Any? ): Boolean = when {
        this === other -> true
        other !is MemberAddCardCheckQuery -> false
        // Equality delegates to AddCardCheckInput.equals, and hashCode below uses the same object,
        // so both follow whatever that type defines.
        addCardCheckInput == other.addCardCheckInput -> true
        else -> false
    }

    override fun hashCode ( ): Int = when {
        else -> addCardCheckInput.hashCode()
    }

    override fun toString ( ): String = when {
        else -> "MemberAddCardCheckQuery(addCardCheckInput=$addCardCheckInput)"
    }

    override fun id ( ): String = ID9

    override fun name ( ): String = "MemberAddCardCheck"
    companion object {
        /**
         * The selection asks only for addingPossible and errorCode, the two fields of
         * MemberAddCardCheck. id() returns the fixed ID9 constant.
         */
        private val DOCUMENT9 = "query MemberAddCardCheck(\$addCardCheckInput: AddCardCheckInput!) { memberAddCardCheck(addCardCheckInput: \$addCardCheckInput) { addingPossible errorCode } }"
        private val ID9 = "cf1c5c5523ac10197e9f29702fd926bbe74b741c1ce6e4dab7b1f18d1c172aca"
    }
}
