/*
 * Reads and writes a ZalbeBexFenvoTia.Product from its hqId and id fields. hqId goes through the
 * nullable int adapter, so a JSON null or an absent key leaves it null. id is required, and its !!
 * throws when the key never shows up. toJson writes hqId before id, matching RESPONSE_NAMES, and
 * leaves opening and closing the object to the caller.
 */
package app.ixnobex

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HqIdAdapter : Adapter<ZalbeBexFenvoTia.Product> {
    val RESPONSE_NAMES = listOf(
        "hqId",
        "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ): ZalbeBexFenvoTia.Product {
      var hqId: Int? = null
      var id: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hqId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ZalbeBexFenvoTia.Product(
            id = id!!,
          hqId = hqId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexFenvoTia.Product) {
      writer.name("hqId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.hqId)
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
