package app.ixnobex

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
class DataAdapter3 : Adapter<ZalbeBexMarketingHeader> {
    companion object {
        val RESPONSE_NAMES = listOf("data")
    }
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexMarketingHeader {
        var data: ZalbeBexMarketingHeader.Data? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> data = ZalbeBexHeaderAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ZalbeBexMarketingHeader(data = data)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexMarketingHeader) {
        writer.name("data")
        ZalbeBexHeaderAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
