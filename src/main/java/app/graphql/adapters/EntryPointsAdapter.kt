/*
 * Maps the "entryPoints" array of the lane entry-points query to an EntryPointComponent and back.
 * Each element goes to ContentVariantAdapter wrapped by obj(), which delimits the element's
 * object, and by list(), which walks the array. The same wrapper chain serves both directions, so
 * reading and writing stay symmetric.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchMyLaneEntryPointsQuery
import app.graphql3.FetchMyLaneEntryPointsQuery.EntryPointComponent
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object EntryPointsAdapter : Adapter<EntryPointComponent> {
    private val RESPONSE_NAMES = listOf("entryPoints")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EntryPointComponent {
        var entryPoints: List<FetchMyLaneEntryPointsQuery.EntryPoint>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> entryPoints =
                    ContentVariantAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If "entryPoints" never appeared, the variable is still null and the assertion throws, so
        // no component is built without a list.
        return EntryPointComponent(
            entryPoints = entryPoints!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPointComponent) {
        writer.name("entryPoints")
        ContentVariantAdapter.obj().list().toJson(writer, customScalarAdapters, value.entryPoints)
    }
}
