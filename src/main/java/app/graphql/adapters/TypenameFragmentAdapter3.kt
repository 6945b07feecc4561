/*
 * Reads and writes the Was object of the bonus segments query, which combines its __typename with
 * a fragment that AmountAdapter parses from the same JSON object.
 */
package app.graphql.adapters

import app.ixnobex.AmountAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.BonusSegmentsQuery

object TypenameFragmentAdapter3 : Adapter<BonusSegmentsQuery.Was> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BonusSegmentsQuery.Was {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    // Rewind only works on a reader that can replay the object, so callers must pass a buffered
    // one, such as the reader obj(true) provides.
    val moneyFragment = AmountAdapter.fromJson(reader, customScalarAdapters)
    return BonusSegmentsQuery.Was(
      typename = __typename!!,
      moneyFragment = moneyFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BonusSegmentsQuery.Was
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment writes its fields into the same open object, directly after __typename, rather
    // than as a nested object.
    AmountAdapter.toJson(writer, customScalarAdapters, value.moneyFragment)
  }
}
