/*
 * Converts LoyaltyProgramQuery.Price through its single required now object. That object is
 * handled by TypenamedObjectAdapter with obj(true), the buffered object form.
 */
package app.graphql.adapters

import app.graphql3.LoyaltyProgramQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object NowAdapter : Adapter<LoyaltyProgramQuery.Price> {
  val RESPONSE_NAMES = listOf("now")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyProgramQuery.Price {
    var now: LoyaltyProgramQuery.Now? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> now = TypenamedObjectAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // If the price object has no now key, now is still null and this line throws
    // NullPointerException.
    return LoyaltyProgramQuery.Price(now!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LoyaltyProgramQuery.Price) {
    writer.name("now")
    TypenamedObjectAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.now)
  }
}
