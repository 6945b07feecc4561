package app.graphql.adapters

import app.graphql3.LoyaltyProgramQuery.AuthorInfo2
import app.graphql3.LoyaltyProgramQuery.ImageSizes
import app.graphql3.LoyaltyProgramQuery.Price
import app.graphql3.LoyaltyProgramQuery.ProductDetails2
import app.graphql3.LoyaltyProgramQuery.TypeWithID2

/**
 * Reads and writes ProductDetails2 field by field; the field names must match RESPONSE_FIELDS by
 * position.
 */
object ProductDetailsAdapter2 : G6.b_2<ProductDetails2> {
  /**
   * The order here fixes the index that reader.y4 returns, so the when branches in a depend on it;
   * reordering or inserting a name shifts every later branch.
   */
  val RESPONSE_FIELDS = listOf("id", "title", "summary", "price", "highlights", "availabilityLabel", "additionalInformation", "images", "imagePack", "brand", "category", "variants")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ProductDetails2 {
    var id: Int? = null
    var title: String? = null
    var summary: String? = null
    var price: Price? = null
    var highlights: List<String?>? = null
    var availabilityLabel: String? = null
    var additionalInformation: String? = null
    var images: List<TypeWithID2>? = null
    var imagePack: List<ImageSizes?>? = null
    var brand: String? = null
    var category: String? = null
    var variants: List<AuthorInfo2>? = null
    // Loops until y4 returns an index outside the list, which ends the object; a field the
    // response omits leaves its variable null.
    while (true) {
      when (reader.y4(RESPONSE_FIELDS)) {
        0 -> id = G6.d_2.b.a(reader, customScalarAdapters)
        1 -> title = G6.d_2.f.a(reader, customScalarAdapters)
        2 -> summary = G6.d_2.f.a(reader, customScalarAdapters)
        // price is wrapped by d_2.b around the object adapter, so a null price is accepted, unlike
        // images and variants.
        3 -> price = G6.d_2.b(G6.d_2.c(NowAdapter, false)).a(reader, customScalarAdapters)
        4 -> highlights = G6.d_2.b(G6.d_2.a(G6.d_2.f)).a(reader, customScalarAdapters)
        5 -> availabilityLabel = G6.d_2.f.a(reader, customScalarAdapters)
        6 -> additionalInformation = G6.d_2.f.a(reader, customScalarAdapters)
        // images passes true to d_2.c while the other object adapters here pass false; the list
        // wrapper d_2.a has no d_2.b around it, so the list itself is required.
        7 -> images = G6.d_2.a(G6.d_2.c(TypenameAdapter5, true)).a(reader, customScalarAdapters)
        8 -> imagePack = G6.d_2.b(G6.d_2.a(G6.d_2.c(ImageSizesAdapter, false))).a(reader, customScalarAdapters)
        9 -> brand = G6.d_2.f.a(reader, customScalarAdapters)
        10 -> category = G6.d_2.f.a(reader, customScalarAdapters)
        11 -> variants = G6.d_2.a(G6.d_2.c(LabelAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, images and variants are asserted with !!, so a response missing any of them throws
    // NullPointerException here; every other field may stay null.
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

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: ProductDetails2
  ) {
    // Each field name goes out before its value, in the same order as RESPONSE_FIELDS, using the
    // same adapter chain the reader uses.
    writer.J1("id")
    G6.d_2.b.b(writer, customScalarAdapters, value.id)
    writer.J1("title")
    G6.d_2.f.b(writer, customScalarAdapters, value.title)
    writer.J1("summary")
    G6.d_2.f.b(writer, customScalarAdapters, value.summary)
    writer.J1("price")
    G6.d_2.b(G6.d_2.c(NowAdapter, false)).b(writer, customScalarAdapters, value.price)
    writer.J1("highlights")
    G6.d_2.b(G6.d_2.a(G6.d_2.f)).b(writer, customScalarAdapters, value.highlights)
    writer.J1("availabilityLabel")
    G6.d_2.f.b(writer, customScalarAdapters, value.availabilityLabel)
    writer.J1("additionalInformation")
    G6.d_2.f.b(writer, customScalarAdapters, value.additionalInformation)
    writer.J1("images")
    G6.d_2.a(G6.d_2.c(TypenameAdapter5, true)).b(writer, customScalarAdapters, value.images)
    writer.J1("imagePack")
    G6.d_2.b(G6.d_2.a(G6.d_2.c(ImageSizesAdapter, false))).b(writer, customScalarAdapters, value.imagePack)
    writer.J1("brand")
    G6.d_2.f.b(writer, customScalarAdapters, value.brand)
    writer.J1("category")
    G6.d_2.f.b(writer, customScalarAdapters, value.category)
    writer.J1("variants")
    G6.d_2.a(G6.d_2.c(LabelAdapter, false)).b(writer, customScalarAdapters, value.variants)
  }
}
