/*
 * Parses and writes a LoyaltyProgramQuery product with twelve fields, passing nested objects to
 * NowAdapter, TypenameAdapter5, ImageSizesAdapter and LabelAdapter.instance. fromJson stores each
 * field in a nullable local as its name is matched, in whatever order the JSON gives them, and
 * stops when selectName finds no further listed name. Only id, images and variants are asserted
 * with !!. toJson writes the twelve names in RESPONSE_FIELDS order, each with the same adapter
 * chain fromJson uses, so a value written and read back keeps its shape.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.LoyaltyProgramQuery.Variant as AuthorInfo2
import app.graphql3.LoyaltyProgramQuery.ImagePack as ImageSizes
import app.graphql3.LoyaltyProgramQuery.Price
import app.graphql3.LoyaltyProgramQuery.Product1 as ProductDetails2
import app.graphql3.LoyaltyProgramQuery.Image2 as TypeWithID2

object ProductDetailsAdapter2 : com.apollographql.apollo3.api.Adapter<ProductDetails2> {
  /**
   * The index of each name is the branch number in the when below, and inserting a name shifts
   * every later index, so both must change together.
   */
  val RESPONSE_FIELDS = listOf("id", "title", "summary", "price", "highlights", "availabilityLabel", "additionalInformation", "images", "imagePack", "brand", "category", "variants")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ProductDetails2 {
    var id: Int? = null
    var title: String? = null
    var summary: String? = null
    var price: Price? = null
    var highlights: List<String>? = null
    var availabilityLabel: String? = null
    var additionalInformation: String? = null
    var images: List<TypeWithID2>? = null
    var imagePack: List<ImageSizes>? = null
    var brand: String? = null
    var category: String? = null
    var variants: List<AuthorInfo2>? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // id is read with IntAdapter rather than a nullable adapter and is then asserted with !!,
        // so it is the one scalar here that must be present.
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // price is wrapped by nullable() around the object adapter, so a null price is accepted, unlike
        // images and variants.
        3 -> price = NowAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // highlights wraps list() in nullable(), so a null array gives null, while its elements go
        // through StringAdapter and so must each be a non-null string.
        4 -> highlights = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        5 -> availabilityLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> additionalInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // images passes true to obj() while the other object adapters here pass false; the list
        // wrapper list() has no nullable() around it, so the list itself is required.
        7 -> images = TypenameAdapter5.obj(true).list().fromJson(reader, customScalarAdapters)
        // imagePack uses the same list().nullable() order as highlights, so the whole list may be
        // null but its individual objects may not.
        8 -> imagePack = ImageSizesAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        9 -> brand = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // variants, like images, has no nullable() around its list, so a missing array ends in the
        // !! below.
        11 -> variants = LabelAdapter.instance.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Asserting id, images and variants throws NullPointerException for a response that omitted
    // any of them, while the nine other fields pass through unchanged, null or not.
    return ProductDetails2(
        id = id!!,
        title = title,
        summary = summary,
        price = price,
        highlights = highlights,
        availabilityLabel = availabilityLabel,
        additionalInformation = additionalInformation,
        images = images!!,
        imagePack = imagePack,
        brand = brand,
        category = category,
        variants = variants!!
    )
  }

  /**
   * Writes only name/value pairs, so the surrounding object must be begun and ended by whatever
   * called this adapter, such as an obj() wrapper.
   */
  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: ProductDetails2
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("summary")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
    writer.name("price")
    NowAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.price)
    writer.name("highlights")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.highlights)
    writer.name("availabilityLabel")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.availabilityLabel)
    writer.name("additionalInformation")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInformation)
    writer.name("images")
    TypenameAdapter5.obj(true).list().toJson(writer, customScalarAdapters, value.images)
    writer.name("imagePack")
    ImageSizesAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.imagePack)
    writer.name("brand")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.brand)
    writer.name("category")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
    writer.name("variants")
    LabelAdapter.instance.obj(false).list().toJson(writer, customScalarAdapters, value.variants)
  }
}
