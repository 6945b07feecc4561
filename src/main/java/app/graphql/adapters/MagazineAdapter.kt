package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MagazinesLatestQuery.Edition
import app.graphql3.MagazinesLatestQuery.MagazinesLatestData
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * The JSON key is "magazine" while the property is named magazines; both directions use the
 * singular key.
 */
object MagazineAdapter : Adapter<MagazinesLatestData> {
    private val RESPONSE_NAMES = listOf("magazine")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MagazinesLatestData {
        var magazines: List<Edition>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> magazines = EditionAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws if "magazine" is absent; an empty array yields an empty list.
        return MagazinesLatestData(
            magazines = magazines!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MagazinesLatestData,
    ) {
        writer.name("magazine")
        EditionAdapter.obj().list().toJson(writer, customScalarAdapters,value.magazines)
    }
}
