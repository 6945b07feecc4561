/*
 * Writes a MemberRecipeInput as request JSON. title and description are always sent. id,
 * ingredients, preparationSteps, servingsNumber, cookTime, source and author are sent only when
 * they are Optional.Present. The nested source and author values are written through
 * PrimaryButtonAdapter and OriginAdapter, each wrapped with obj(false), nullable() and present().
 * Fields are emitted in a fixed order inside an object the caller must already have opened, and
 * fromJson always throws.
 */
package app.adapters


import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.MemberRecipeInput

object RecipeInputAdapter : Adapter<MemberRecipeInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberRecipeInput {
      throw Exception("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MemberRecipeInput
    ) {
      // Optional fields are written only when present as com.apollographql.apollo3.api.Optional.Present. Otherwise the key is left out
      // entirely, rather than being sent as null.
      if (value.id is com.apollographql.apollo3.api.Optional.Present) {
        writer.name("id")
        // present() writes only the value inside a Present, which is why each such call sits
        // behind its is-check. Optional.Present(null) sends "id": null.
        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.id)
      }
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      if (value.ingredients is com.apollographql.apollo3.api.Optional.Present) {
        writer.name("ingredients")
        // Read the adapter chain from the inside out. Each element may be null, the list itself
        // may be null, and present() unwraps the Optional. So Present(listOf("flour", null))
        // writes ["flour", null], and Present(null) writes null.
        NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ingredients)
      }
      if (value.preparationSteps is com.apollographql.apollo3.api.Optional.Present) {
        writer.name("preparationSteps")
        NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.preparationSteps)
      }
      if (value.servingsNumber is com.apollographql.apollo3.api.Optional.Present) {
        writer.name("servingsNumber")
        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.servingsNumber)
      }
      if (value.cookTime is com.apollographql.apollo3.api.Optional.Present) {
        writer.name("cookTime")
        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.cookTime)
      }
      if (value.source is com.apollographql.apollo3.api.Optional.Present) {
        writer.name("source")
        // obj(false) wraps the nested adapter so that it writes its own { } around its fields,
        // without buffering. nullable() lets Present(null) write null in place of an object.
        PrimaryButtonAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.source)
      }
      if (value.author is com.apollographql.apollo3.api.Optional.Present) {
        writer.name("author")
        OriginAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.author)
      }
    }
}
