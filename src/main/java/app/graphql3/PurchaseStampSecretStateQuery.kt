package app.graphql3

import app.graphql.adapters.PurchaseStampAdapter2
import G6.B_2
import G6.C_2
import G6.G_2
import G6.d_2
import G6.p_2
import K6.g_2

data class PurchaseStampSecretStateQuery(
    val id: Any,
    val otp: Int,
) : G_2<PurchaseStampSecretStateQuery.Data> {
    override fun id(): String {
        return "a7168676e648754a455632ca31c690082ccdc7cde9f4910de0ab2f3706f7dee1"
    }

    override fun name(): String {
        return "PurchaseStampSecretState"
    }

    // GraphQL document of the operation
    override fun b(): String {
        return """
        query PurchaseStampSecretState(${'$'}id: UUID!, ${'$'}otp: Int!) { purchaseStampCheckSecretState(id: ${'$'}id, otp: ${'$'}otp) { valid } }
        """.trimIndent()
    }

    // Writes the operation variables
    override fun c(writer: g_2, customScalarAdapters: p_2) {
        // Variables are written in the order declared in the document: id first, then otp, each
        // name before its value.
        writer.J1("id")
        d_2.e.b(writer, customScalarAdapters, id)
        writer.J1("otp")
        d_2.b.b(writer, customScalarAdapters, otp)
    }

    // Adapter that reads the response data
    override fun a(): B_2<Data> = d_2.c(PurchaseStampAdapter2, false)

    data class Data(val purchaseStampCheckSecretState: PurchaseStampCheckSecretState) :
        C_2.a_2

    /**
     * valid is non-null, so the response must always carry it; a missing value fails parsing
     * instead of reading as false.
     */
    data class PurchaseStampCheckSecretState(
        val valid: Boolean,
    )


}
