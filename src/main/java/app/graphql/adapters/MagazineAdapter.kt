package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.MagazinesLatestQuery.Edition
import app.graphql3.MagazinesLatestQuery.MagazinesLatestData

/**
 * The JSON key is "magazine" while the property is named magazines; both directions use the
 * singular key.
 */
object MagazineAdapter : Adapter3<MagazinesLatestData> {
    private val RESPONSE_NAMES = listOf("magazine")

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): MagazinesLatestData {
        var magazines: List<Edition>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> magazines = Adapters.list(Adapters.obj(EditionAdapter)).fromJson(reader, customScalarAdapters)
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
        Adapters.list(Adapters.obj(EditionAdapter)).toJson(writer, customScalarAdapters,value.magazines)
    }
}
