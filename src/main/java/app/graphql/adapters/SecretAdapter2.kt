package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.PurchaseStampCreateSecretMutation

/**
 * Adapter for Secret, whose single field is required.
 */
object SecretAdapter2 : b_2<PurchaseStampCreateSecretMutation.Secret> {
    val fieldNames = listOf("secret")

    override fun a(reader: f_2, customScalarAdapters: p_2): PurchaseStampCreateSecretMutation.Secret {
        var secret: String? = null

        // The loop reads only while the result is 0. If the field repeats, the last value read is
        // kept.
        while (reader.y4(fieldNames) == 0) {
            secret = d_2.a.a(reader, customScalarAdapters)
        }

        // An absent secret throws NullPointerException through `!!` rather than producing an empty
        // Secret.
        return PurchaseStampCreateSecretMutation.Secret(secret = secret!!)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: PurchaseStampCreateSecretMutation.Secret) {
        writer.J1("secret")
        d_2.a.b(writer, customScalarAdapters, value.secret)
    }
}
