package app.graphql.adapters

import app.graphql3.SubscriptionPaymentIDealIssuerQuery

/**
 * Every field of an issuer is required, including brandUrl.
 */
object BrandAdapter : com.apollographql.apollo3.api.Adapter<SubscriptionPaymentIDealIssuerQuery.SubscriptionPaymentIDealIssuer> {
    val RESPONSE_NAMES = listOf("id", "name", "brandUrl")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): SubscriptionPaymentIDealIssuerQuery.SubscriptionPaymentIDealIssuer {
        var id: Int? = null
        var name: String? = null
        var brandUrl: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = com.apollographql.apollo3.api.Adapters.b.fromJson(reader, customScalarAdapters)
                1 -> name = com.apollographql.apollo3.api.Adapters.a.fromJson(reader, customScalarAdapters)
                2 -> brandUrl = com.apollographql.apollo3.api.Adapters.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing id, name or brandUrl throws instead of giving a partial issuer.
        return SubscriptionPaymentIDealIssuerQuery.SubscriptionPaymentIDealIssuer(id!!, name!!, brandUrl!!)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: SubscriptionPaymentIDealIssuerQuery.SubscriptionPaymentIDealIssuer) {
        writer.name("id")
        com.apollographql.apollo3.api.Adapters.b.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        com.apollographql.apollo3.api.Adapters.a.toJson(writer, customScalarAdapters, value.name)
        writer.name("brandUrl")
        com.apollographql.apollo3.api.Adapters.a.toJson(writer, customScalarAdapters, value.brandUrl)
    }
}
