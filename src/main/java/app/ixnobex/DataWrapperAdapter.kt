/*
 * Maps the top-level ZalbeBexShopHeader, whose only field is data, to and from JSON, and hands the
 * nested object to DataAdapter2.
 */
package app.ixnobex

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DataWrapperAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexShopHeader> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexShopHeader {
      var data: ZalbeBexShopHeader.Data? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the nested object without buffering it. nullable() turns a JSON null
          // into null, and a missing data field also leaves data null.
          0 -> data = DataAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ZalbeBexShopHeader(
        data = data
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ZalbeBexShopHeader) {
      writer.name("data")
      DataAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.data)
    }

    val RESPONSE_NAMES: List<String> = listOf("data")
  }
