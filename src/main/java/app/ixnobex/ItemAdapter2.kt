/*
 * Reads and writes a Was by taking __typename itself and handing the rest of the same JSON object
 * to AmountAdapter as a money fragment.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.ixnobex.BonusProductFragment.Was

object ItemAdapter2 : Adapter<Was> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Was {
        var typename: String? = null

        while (true) {
            when (reader.selectName(names)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Moves the reader back to the start of the object, so that AmountAdapter reads its fields
        // from the same object the loop just scanned.
        reader.rewind()

        val moneyFragment = AmountAdapter.fromJson(reader, customScalarAdapters)

        return Was(
            __typename = typename!!,
            moneyFragment = moneyFragment,
        )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Was) {
        with(writer) {

            name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes the fragment's fields into the same object right after __typename, with no
            // nested field name, matching how fromJson reads them.
            AmountAdapter.toJson(writer, customScalarAdapters, value.moneyFragment)
        }
    }

    val names = listOf(
        "__typename"
    )
}
