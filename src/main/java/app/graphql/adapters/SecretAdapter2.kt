/*
 * Reads and writes PurchaseStampCreateSecretMutation.Secret, an object with a single required
 * string field named secret.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.PurchaseStampCreateSecretMutation

object SecretAdapter2 : com.apollographql.apollo3.api.Adapter<PurchaseStampCreateSecretMutation.Secret> {
    val fieldNames = listOf("secret")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStampCreateSecretMutation.Secret {
        var secret: String? = null

        // Reads while the matched name is secret at index 0, using the non-nullable StringAdapter.
        while (reader.selectName(fieldNames) == 0) {
            secret = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // If the key never appeared, !! throws rather than returning a Secret.
        return PurchaseStampCreateSecretMutation.Secret(secret = secret!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStampCreateSecretMutation.Secret) {
        writer.name("secret")
        StringAdapter.toJson(writer, customScalarAdapters, value.secret)
    }
}
