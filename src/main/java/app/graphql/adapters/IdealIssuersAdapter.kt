/*
 * Converts the Data object of SubscriptionPaymentIDealIssuerQuery, whose single field is a list of
 * issuers, to and from JSON. Each list element is an object read and written by BrandAdapter
 * through obj(false).list(), with no nullable() at either level, so neither the array nor its
 * elements may be null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionPaymentIDealIssuerQuery.SubscriptionPaymentIDealIssuer as Brand
import app.graphql3.SubscriptionPaymentIDealIssuerQuery.Data

object IdealIssuersAdapter : Adapter<Data> {
  val fieldNames: List<String> = listOf("subscriptionPaymentIDealIssuers")
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): Data {
    // The field is required: if the key never appears this stays null and the !! throws, while an
    // empty JSON array gives an empty list.
    var subscriptionPaymentIDealIssuers: List<Brand>? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> subscriptionPaymentIDealIssuers =
            BrandAdapter.obj(false).list().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return Data(
      subscriptionPaymentIDealIssuers = subscriptionPaymentIDealIssuers!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("subscriptionPaymentIDealIssuers")
    BrandAdapter.obj(false).list().toJson(
      writer,
      customScalarAdapters,
      value.subscriptionPaymentIDealIssuers
    )
  }
}
