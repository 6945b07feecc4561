package app.graphql3

import G6.B_2
import G6.C_2
import G6.d_2
import G6.p_2
import G6.z_2
import K6.g_2
import app.graphql.adapters.GartaTecRequestAdapter
import app.model4.MutationResultStatus
import app.model4.StampShareErrorReason

/**
 * Variables for the stamp transfer mutation; the two fields map one to one onto the non-null
 * $shareableId and $numberOfStamps variables.
 */
data class GartaTecRequestTransferMutation(
    val shareableId: String,
    val numberOfStamps: Int
) : z_2<GartaTecRequestTransferMutation.Data> {

    override fun b(): String =
        "mutation GartaTecRequestTransfer(\$shareableId: String!, \$numberOfStamps: Int!) { gartaTecRequestTransfer: gartaTecRequestTransfer(shareableId: \$shareableId, numberOfStamps: \$numberOfStamps) { status errorMessage errorReason result { balanceChange { old new change } } } }"

    override fun name(): String = "GartaTecRequestTransfer"

    override fun id(): String = "f60f90aca6f057bb7403cc6c1326e67dd1b130e48bf0f8d146e799ad8e623186"

    /**
     * Writes each variable name before its value, and names must match the declared variables
     * exactly, or the request carries an undeclared variable.
     */
    override fun c(
        writer: g_2,
        customScalarAdapters: p_2
    ) {
        writer.J1("shareableId")
        d_2.a.b(writer, customScalarAdapters, shareableId)
        writer.J1("numberOfStamps")
        d_2.b.b(writer, customScalarAdapters, numberOfStamps)
    }

    override fun a(): B_2<Data> =
        d_2.c(GartaTecRequestAdapter, false)

    data class Data(
        val gartaTecRequestTransfer: GartaTecRequestTransfer
    ) : C_2.a_2

    /**
     * On failure result is null and errorMessage or errorReason explains it; status alone says
     * which case applies.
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
     * Example: old 10, new 7, change -3.
     */
    data class BalanceChange(
        val old: Int,
        val new: Int,
        val change: Int
    )
}
