package app.belbetor.suppliers

/**
 * Creates an instance of [Json2] configured by the specified [builderAction], starting from the settings of
 * [Json.Default].
 *
 * @see JsonBuilder
 */
fun buildJson(
  builderAction: JsonBuilder.() -> Unit,
): Json2 {
  val builder = JsonBuilder(from = Json.Default).apply(builderAction)
  return Json2(builder.build(), builder.serializersModule)
}
