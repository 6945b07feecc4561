// Written from its caller VariantAdapter4: the regular horizontal extended entry point's target, read as TypedNodeAdapter2 reads the large vertical one.
package app.graphql.adapters

import app.ixnobex.TargetDataAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchMyLaneEntryPointsQuery
import com.apollographql.apollo3.api.StringAdapter

/**
 * Only this one name is matched; selectName answers 0 for __typename, and any other answer ends
 * the loop below.
 */
object TypenamedAdapter: Adapter<FetchMyLaneEntryPointsQuery.RegularHorizontalExtendedTarget> {

    val RESPONSE_NAMES = listOf<String>("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchMyLaneEntryPointsQuery.RegularHorizontalExtendedTarget {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind puts the reader back at the start of the same object, so TargetDataAdapter reads
        // its fields from there rather than from where the loop stopped.
        val targetData = reader.run {
            rewind()

            TargetDataAdapter.fromJson(this, customScalarAdapters)
        }
        // A response without __typename fails here with a NullPointerException from !!.
        return FetchMyLaneEntryPointsQuery.RegularHorizontalExtendedTarget(
                __typename = __typename!!,
                targetData = targetData
        )
    }

    /**
     * Writes fields only, with no beginObject or endObject: the caller opens the object, and the
     * target data's fields follow __typename inside it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchMyLaneEntryPointsQuery.RegularHorizontalExtendedTarget) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        TargetDataAdapter.toJson(writer, customScalarAdapters, value.targetData)
    }
}
