/*
 * Reads and writes the CMS card of GetBriteTixQuery. The required briteTix object is handled by
 * CardDataAdapter and the optional meta object by TargetedHeadersAdapter2. Each nested object goes
 * through obj(false), which opens and closes the JSON object around the inner adapter's field
 * loop. toJson writes both keys in RESPONSE_NAMES order, with meta as JSON null when it is absent.
 */
package app.graphql.adapters

import app.graphql3.GetBriteTixQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * briteTix is required and meta is optional.
 */
object BriteTixAdapter : Adapter<GetBriteTixQuery.ContentCMSMobileBriteTixCard> {
  val RESPONSE_NAMES = listOf("briteTix", "meta")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetBriteTixQuery.ContentCMSMobileBriteTixCard {
    var briteTix: GetBriteTixQuery.BriteTix? = null
    var meta: GetBriteTixQuery.Meta? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Non-nullable object. A null "briteTix" throws while decoding, and a missing one
        // throws at !!.
        0 -> briteTix =
            CardDataAdapter.obj(false).fromJson(reader, customScalarAdapters)
        // Unlike briteTix, a null or missing meta simply stays null.
        1 -> meta = TargetedHeadersAdapter2.obj(false).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return GetBriteTixQuery.ContentCMSMobileBriteTixCard(briteTix!!, meta)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: GetBriteTixQuery.ContentCMSMobileBriteTixCard) {
    writer.name("briteTix")
    CardDataAdapter.obj(false).toJson(writer, customScalarAdapters, value.briteTix)
    writer.name("meta")
    // The obj(false).nullable() chain matches the reader side, so a null meta round-trips as JSON
    // null.
    TargetedHeadersAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.meta)
  }
}
