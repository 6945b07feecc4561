/*
 * Decodes a ProductDetailsSection component whose shape depends on its GraphQL type. A first pass
 * reads __typename and type. Then each possibleTypes check, which names exactly one typename,
 * rewinds the reader and lets the matching fragment adapter parse the whole object again. Because
 * the checks name distinct typenames, at most one fragment field ends up non-null. toJson writes
 * no braces itself: it writes the two plain fields and appends whichever fragments are set into
 * the enclosing object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.ixnobex.BlockAdapter
import app.ixnobex.ContentBlockAdapter
import app.ixnobex.DataAdapter
import app.ixnobex.HardcodedComponentAdapter
import app.ixnobex.TypeDataAdapter
import app.ixnobex.TypedItemAdapter
import app.ixnobex.ZalbeBexArticle
import app.ixnobex.ZalbeBexDataAdapter2
import app.ixnobex.ZalbeBexFenvoTia
import app.ixnobex.ZalbeBexForm
import app.ixnobex.ZalbeBexPlaceholder
import app.ixnobex.ZalbeBexRecipe
import app.ixnobex.ZalbeBexRichContent
import app.ixnobex.ZalbeBexSelroRa
import app.graphql3.ProductDetailsSection.Component
import app.model4.ContentZalbeBexComponentType

/**
 * A polymorphic page component. __typename decides which of the seven component fragments are read from the same
 * JSON object.
 */
object ComponentTypeUnionAdapter : Adapter<Component> {
  /**
   * Positions here are the when branches below: 0 is __typename and 1 is type.
   */
  val responseNames = listOf("__typename", "type")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Component {
    var __typename: String? = null
    var type: ContentZalbeBexComponentType? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // type is an enum built from its raw string; a JSON null fails at the !!, and a repeated
        // key keeps its last value.
        1 -> type = ContentZalbeBexComponentType.safeValueOf(reader.nextString()!!)
        else -> break
      }
    }
    // This check runs before any fragment test because every evaluate call below needs the
    // typename, and a missing one fails here with a clear message.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    // The operation's variables are fetched once and shared by all the evaluate calls.
    val variables = customScalarAdapters.adapterContext.variables()

    var zalbeBexRecipe: ZalbeBexRecipe? = null
    // For example, __typename "ContentFPQueryableRecipeLane" passes only this check, so
    // DataAdapter rereads the object and every other fragment stays null.
    if (possibleTypes("ContentFPQueryableRecipeLane").evaluate(variables, __typename, customScalarAdapters.adapterContext, null)) {
      // rewind returns the reader to the object's first field, which the scan above consumed; the
      // reader therefore has to support rewinding.
      reader.rewind()
      zalbeBexRecipe = DataAdapter.fromJson(reader, customScalarAdapters)
    }
    var zalbeBexArticle: ZalbeBexArticle? = null
    if (possibleTypes("ContentFPArticle").evaluate(variables, __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zalbeBexArticle = BlockAdapter.read(reader, customScalarAdapters)
    }
    var zalbeBexFenvoTia: ZalbeBexFenvoTia? = null
    if (possibleTypes("ContentFPFenvoTia").evaluate(variables, __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zalbeBexFenvoTia = TypeDataAdapter.fromJson(reader, customScalarAdapters)
    }
    var zalbeBexRichContent: ZalbeBexRichContent? = null
    if (possibleTypes("ContentFPRichContent").evaluate(variables, __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zalbeBexRichContent = ZalbeBexDataAdapter2.fromJson(reader, customScalarAdapters)
    }
    var zalbeBexForm: ZalbeBexForm? = null
    if (possibleTypes("ContentFPForm").evaluate(variables, __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zalbeBexForm = ContentBlockAdapter.fromJson(reader, customScalarAdapters)
    }
    var zalbeBexSelroRa: ZalbeBexSelroRa? = null
    // Typename "ContentFPSuperShops" fills zalbeBexSelroRa, and "ContentFPHardcodedComponent"
    // below fills zalbeBexPlaceholder.
    if (possibleTypes("ContentFPSuperShops").evaluate(variables, __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zalbeBexSelroRa = TypedItemAdapter.fromJson(reader, customScalarAdapters)
    }
    var zalbeBexPlaceholder: ZalbeBexPlaceholder? = null
    if (possibleTypes("ContentFPHardcodedComponent").evaluate(variables, __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zalbeBexPlaceholder = HardcodedComponentAdapter.fromJson(reader, customScalarAdapters)
    }

    // type!! throws if the object had no type field, even when a fragment was read.
    return Component(
      __typename = __typename,
      type = type!!,
      zalbeBexRecipe = zalbeBexRecipe,
      zalbeBexArticle = zalbeBexArticle,
      zalbeBexFenvoTia = zalbeBexFenvoTia,
      zalbeBexRichContent = zalbeBexRichContent,
      zalbeBexForm = zalbeBexForm,
      zalbeBexSelroRa = zalbeBexSelroRa,
      zalbeBexPlaceholder = zalbeBexPlaceholder
    )
  }

  /**
   * Fields go out as __typename, then type, then the fragments in the same order as the reads; a
   * null fragment writes nothing.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Component) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("type")
    // The enum is written as its rawValue string, the form fromJson reads back.
    writer.value(value.type.rawValue)
    value.zalbeBexRecipe?.let { DataAdapter.toJson(writer, customScalarAdapters, it) }
    value.zalbeBexArticle?.let { BlockAdapter.write(writer, customScalarAdapters, it) }
    value.zalbeBexFenvoTia?.let { TypeDataAdapter.toJson(writer, customScalarAdapters, it) }
    value.zalbeBexRichContent?.let { ZalbeBexDataAdapter2.toJson(writer, customScalarAdapters, it) }
    value.zalbeBexForm?.let { ContentBlockAdapter.toJson(writer, customScalarAdapters, it) }
    value.zalbeBexSelroRa?.let { TypedItemAdapter.toJson(writer, customScalarAdapters, it) }
    value.zalbeBexPlaceholder?.let { HardcodedComponentAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
