/*
 * Reads and writes the query's data object, handing the fields of the nested link object to
 * LinksAdapter, which reads it unbuffered.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.CreateGartaTecRequestLinkQuery
import com.apollographql.apollo3.api.present

/**
 * Wraps the single required gartaTecRequestLink object.
 */
object GartaTecLinkAdapter : Adapter<CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData {
        var gartaTecRequestLink: CreateGartaTecRequestLinkQuery.GartaTecRequestLink? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable() wrapper here, so a JSON null for gartaTecRequestLink
                // reaches the object adapter and the read fails instead of yielding null.
                0 -> gartaTecRequestLink = LinksAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException when the name never appears, so a data object without the
        // link cannot be built.
        return CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData(gartaTecRequestLink!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGartaTecRequestLinkQuery.CreateGartaTecRequestLinkData) {
        writer.name("gartaTecRequestLink")
        LinksAdapter.obj(false).toJson(writer, customScalarAdapters, value.gartaTecRequestLink)
    }

    val RESPONSE_NAMES: List<String> = listOf("gartaTecRequestLink")
}
