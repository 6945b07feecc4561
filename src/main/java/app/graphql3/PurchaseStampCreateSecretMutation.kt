package app.graphql3

import app.graphql.adapters.PurchaseStampAdapter
import G6.B_2
import G6.C_2
import G6.d_2
import G6.p_2
import G6.z_2
import K6.g_2

data class PurchaseStampCreateSecretMutation(
    val id: Any,
) : z_2<PurchaseStampCreateSecretMutation.Data> {
    override fun id(): String {
        // This hash identifies the operation document; it must be regenerated whenever the text
        // returned by b() changes, or the two stop matching.
        return "6abb20a8886a993244f56d99fd1af137d39911d9932eaa630e73faa6b83b8fe4"
    }

    override fun name(): String {
        return "PurchaseStampCreateSecret"
    }

    // GraphQL document of the operation
    override fun b(): String {
        return """
        mutation PurchaseStampCreateSecret(${'$'}id: UUID!) { purchaseStampCreateSecret(id: ${'$'}id) { secret { secret } } }
        """.trimIndent()
    }

    // Writes the operation variables
    override fun c(writer: g_2, customScalarAdapters: p_2) {
        // The variable name must match the $id declared in the document; the value is written
        // after its name.
        writer.J1("id")
        d_2.e.b(writer, customScalarAdapters, id)
    }

    // Adapter that reads the response data
    override fun a(): B_2<Data> = d_2.c(PurchaseStampAdapter, false )

    data class Data(
        val purchaseStampCreateSecret: PurchaseStampCreateSecret,
    ) : C_2.a_2

    /**
     * secret is nullable, so a successful mutation can still return no secret; callers must handle
     * null.
     */
    data class PurchaseStampCreateSecret(
        val secret: Secret?,
    )

    data class Secret(
        val secret: String,
    )


}
