/*
 * Converts a JSON object with code, description, a nested discount object and an optional
 * promoCode to a SubscriptionAvailableFragment.Discount and back. The nested discount is handed to
 * FormattedAmountAdapter wrapped by obj(false), which handles its enclosing braces. The other
 * three fields are plain strings.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

// region fragment-adapter
object PromoCodeAdapter : com.apollographql.apollo3.api.Adapter<SubscriptionAvailableFragment.Discount> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): SubscriptionAvailableFragment.Discount {
    var code: String? = null
    var description: String? = null
    var discount: SubscriptionAvailableFragment.Discount1? = null
    var promoCode: String? = null

    while (true) {
      // Branch numbers are positions in RESPONSE_NAMES, and any other result ends the loop. A
      // repeated name keeps its last value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> discount = FormattedAmountAdapter.obj(false).fromJson(reader, customScalarAdapters)
        3 -> promoCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // code, description and discount are required, and !! throws NullPointerException if any of
    // them never appeared. promoCode stays null when absent.
    return SubscriptionAvailableFragment.Discount(
      code = code!!,
      description = description!!,
      discount = discount!!,
      promoCode = promoCode,
    )
  }

  /**
   * Writes the four pairs in RESPONSE_NAMES order into an object the caller has already opened.
   * promoCode is written as JSON null when unset.
   */
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: SubscriptionAvailableFragment.Discount) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("discount")
    FormattedAmountAdapter.obj(false).toJson(writer, customScalarAdapters, value.discount)
    writer.name("promoCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.promoCode)
  }

  val RESPONSE_NAMES: List<String> = listOf(
      "code",
      "description",
      "discount",
      "promoCode",
  )
}
// endregion
