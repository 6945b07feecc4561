package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.RecipeVariantsQuery

@Suppress("UNCHECKED_CAST")
public object BrandOriginAdapter6 : Adapter3<RecipeVariantsQuery.Author> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "brand",
    "origin"
  )

  public override fun readFrom(reader: JsonReader2,
      customScalarAdapters: CustomScalarAdapters): RecipeVariantsQuery.Author {
    var brand: RecipeVariantsQuery.Brand2? = null
    var origin: RecipeVariantsQuery.Origin? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Null brand is handled by the nullable wrapper before LogoNameSupplierAdapter2 runs.
        0 -> brand = Adapters.nullable(Adapters.withNullability(LogoNameSupplierAdapter2,
            false)).readFrom(reader, customScalarAdapters)
        1 -> origin = Adapters.nullable(Adapters.withNullability(HostEndpointAltAdapter,
            false)).readFrom(reader, customScalarAdapters)
        else -> break
      }
    }

    // Keys that are absent leave their field null, with no error.
    return RecipeVariantsQuery.Author(
      brand = brand,
      origin = origin
    )
  }

  public override fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecipeVariantsQuery.Author,
  ) {
    writer.name("brand")
    Adapters.nullable(Adapters.withNullability(LogoNameSupplierAdapter2,
        false)).writeTo(writer, customScalarAdapters, value.brand)
    writer.name("origin")
    Adapters.nullable(Adapters.withNullability(HostEndpointAltAdapter,
        false)).writeTo(writer, customScalarAdapters, value.origin)
  }
}
