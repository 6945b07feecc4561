/*
 * Requests a transfer of a number of stamps tied to a shareable id and reports a status, optional
 * error details and the resulting balance change. shareableId and numberOfStamps are written as a
 * JSON string and int. GartaTecRequestAdapter decodes the reply into the nested Data,
 * GartaTecRequestTransfer, Result and BalanceChange classes. GartaTecRequestValidateQuery in the
 * same package checks a shareable id and reports failures with the same StampShareErrorReason
 * enum.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters.GartaTecRequestAdapter
import app.model4.MutationResultStatus
import app.model4.StampShareErrorReason

data class GartaTecRequestTransferMutation(
    val shareableId: String,
    val numberOfStamps: Int
) : Mutation<GartaTecRequestTransferMutation.Data> {

    override fun document(): String =
        "mutation GartaTecRequestTransfer(\$shareableId: String!, \$numberOfStamps: Int!) { gartaTecRequestTransfer: gartaTecRequestTransfer(shareableId: \$shareableId, numberOfStamps: \$numberOfStamps) { status errorMessage errorReason result { balanceChange { old new change } } } }"

    override fun name(): String = "GartaTecRequestTransfer"

    override fun id(): String = "f60f90aca6f057bb7403cc6c1326e67dd1b130e48bf0f8d146e799ad8e623186"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        writer.name("shareableId")
        StringAdapter.toJson(writer, customScalarAdapters, shareableId)
        writer.name("numberOfStamps")
        // numberOfStamps is written as given; nothing here checks its range, so zero or negative
        // counts reach the server unchanged.
        IntAdapter.toJson(writer, customScalarAdapters, numberOfStamps)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<Data> =
        GartaTecRequestAdapter.obj(false)

    data class Data(
        val gartaTecRequestTransfer: GartaTecRequestTransfer
    ) : Mutation.Data

    /**
     * Only status is non-null; errorMessage, errorReason and result are all nullable, so callers
     * must handle each of them being absent.
     */
    data class GartaTecRequestTransfer(
        val status: MutationResultStatus,
        val errorMessage: String?,
        val errorReason: StampShareErrorReason?,
        val result: Result?
    )

    data class Result(
        val balanceChange: BalanceChange
    )

    /**
     * All three values come from the server as they are; nothing here checks that change equals
     * new minus old, and new is a legal property name because it is not a Kotlin keyword.
     */
    data class BalanceChange(
        val old: Int,
        val new: Int,
        val change: Int
    )
}
