package app.graphql3

import G6.B_2
import G6.C_2
import G6.G_2
import G6.d_2
import G6.p_2
import K6.g_2
import app.graphql.adapters.GartaTecValidateAdapter
import app.model4.StampShareErrorReason

/**
 * Checks a shareable id before any transfer is attempted.
 */
data class GartaTecRequestValidateQuery(
    val shareableId: String
) : G_2<GartaTecRequestValidateQuery.Data> {

    /**
     * The query text and id() identify the same operation, so editing the text also needs a
     * matching id.
     */
    override fun b(): String =
        "query GartaTecRequestValidate(\$shareableId: String!) { gartaTecRequestValidate(shareableId: \$shareableId) { invalidReason valid } }"

    override fun name(): String = "GartaTecRequestValidate"

    override fun id(): String = "372cc3b86f6c013bcde73714133e8321fb05b66ea4ed5e5996bdd6ba858f5c69"

    override fun c(
        writer: g_2,
        customScalarAdapters: p_2
    ) {
        writer.J1("shareableId")
        d_2.a.b(writer, customScalarAdapters, shareableId)
    }

    override fun a(): B_2<Data> {
        return d_2.c(GartaTecValidateAdapter, false)
    }

    data class Data(
        val gartaTecRequestValidate: GartaTecRequestValidate
    ) : C_2.a_2

    /**
     * invalidReason is nullable, so valid is the field to test.
     */
    data class GartaTecRequestValidate(
        val invalidReason: StampShareErrorReason?,
        val valid: Boolean
    )
}
