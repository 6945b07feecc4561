/*
 * Converts the single "customer" field of FetchDefaultPickupLocationIdQuery.Data between JSON and
 * Kotlin. The nested object goes to DefaultPickupLocationAdapter, wrapped in obj(false) for the
 * surrounding braces and in nullable() so a JSON null stays null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.FetchDefaultPickupLocationIdQuery

object CustomerAdapter : com.apollographql.apollo3.api.Adapter<FetchDefaultPickupLocationIdQuery.Data> {
  val RESPONSE_NAMES = listOf("customer")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): FetchDefaultPickupLocationIdQuery.Data {
    var customer: FetchDefaultPickupLocationIdQuery.Customer? = null

    // The loop ends as soon as selectName returns anything but 0. If "customer" never appears, the
    // field comes back null rather than failing.
    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> customer = DefaultPickupLocationAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return FetchDefaultPickupLocationIdQuery.Data(
      customer = customer
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: FetchDefaultPickupLocationIdQuery.Data) {
    writer.name("customer")
    DefaultPickupLocationAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.customer)
  }
}
