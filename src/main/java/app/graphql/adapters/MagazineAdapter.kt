/*
 * Sits at the top of the latest magazines response and turns its "magazine" array into the query's
 * Data, with each element parsed by EditionAdapter. The element adapter is wrapped in obj() and
 * list(), so that wrapper delimits each array entry as an object while this adapter handles only
 * the surrounding field.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LatestMagazinesQuery.Magazine as Edition
import app.graphql3.LatestMagazinesQuery.Data as MagazinesLatestData
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the "magazine" list of the latest magazines.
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
                // An empty array gives an empty list, but the field itself is still required.
                0 -> magazines = EditionAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If "magazine" never appeared, the assertion throws NullPointerException.
        return MagazinesLatestData(
            magazine = magazines!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MagazinesLatestData,
    ) {
        writer.name("magazine")
        EditionAdapter.obj().list().toJson(writer, customScalarAdapters,value.magazine)
    }
}
