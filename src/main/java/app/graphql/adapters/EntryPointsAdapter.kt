package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.FetchMyLaneEntryPointsQuery.ContentVariant
import app.graphql3.FetchMyLaneEntryPointsQuery.EntryPointComponent

/**
 * Reads the required "entryPoints" list; each element is decoded by ContentVariantAdapter.
 */
object EntryPointsAdapter : Adapter3<EntryPointComponent> {
    private val RESPONSE_NAMES = listOf("entryPoints")

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): EntryPointComponent {
        var entryPoints: List<ContentVariant>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // An empty JSON array yields an empty list, which is accepted; only an absent
                // field fails.
                0 -> entryPoints =
                    Adapters.list(Adapters.obj(ContentVariantAdapter)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The non-null assertion throws if "entryPoints" never appeared in the object.
        return EntryPointComponent(
            entryPoints = entryPoints!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryPointComponent) {
        writer.name("entryPoints")
        Adapters.list(Adapters.obj(ContentVariantAdapter)).toJson(writer, customScalarAdapters, value.entryPoints)
    }
}
