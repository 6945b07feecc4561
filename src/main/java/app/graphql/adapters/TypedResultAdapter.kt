/*
 * Converts the result of the update-member mutation. __typename is read, the reader is rewound,
 * and CustomerAdapter parses the same object into the memberData fragment. Writing emits
 * __typename and then lets CustomerAdapter add its fields to the same object.
 */
package app.graphql.adapters

import app.ixnobex.CustomerAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.UpdateMemberMutation.Result as Result2
import com.apollographql.apollo3.api.StringAdapter

public object TypedResultAdapter : Adapter<Result2> {
  public val NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Result2 {
    var __typename: String? = null

    while(true) {
      when (reader.selectName(NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // Read the same object again for the fragment fields.
    reader.rewind()
    // Because of the rewind, CustomerAdapter starts at the beginning of the object rather than
    // after the fields the loop moved past.
    val memberDataFragment = CustomerAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename makes the !! throw, even though the fragment has already been parsed.
    return Result2(
      __typename = __typename!!,
      memberData = memberDataFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Result2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    CustomerAdapter.toJson(writer, customScalarAdapters, value.memberData)
  }
}
