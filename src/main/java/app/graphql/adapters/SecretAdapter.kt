/*
 * Reads and writes the payload of the purchase-stamp create-secret mutation, a wrapper around one
 * optional nested object parsed by SecretAdapter2.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.PurchaseStampCreateSecretMutation

object SecretAdapter : Adapter<PurchaseStampCreateSecretMutation.PurchaseStampCreateSecret> {
    val RESPONSE_NAMES = listOf("secret")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStampCreateSecretMutation.PurchaseStampCreateSecret {
        var secret: PurchaseStampCreateSecretMutation.Secret? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Wrapping with nullable() accepts a JSON null, leaving secret null without
                // calling into SecretAdapter2.
                0 -> secret = SecretAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // No !! guards this field, so both an absent key and an explicit null produce a
        // PurchaseStampCreateSecret whose secret is null.
        return PurchaseStampCreateSecretMutation.PurchaseStampCreateSecret(
                secret = secret
        )
    }

    /**
     * A null secret is written as an explicit JSON null under the key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStampCreateSecretMutation.PurchaseStampCreateSecret) {
        writer.name("secret")
        SecretAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.secret)
    }
}
