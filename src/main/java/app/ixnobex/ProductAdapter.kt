/*
 * Maps a product fragment between JSON and BonusProductFragment. fromJson starts every field as
 * null and fills each one as selectName reports its key, in any order. Only at the end does it
 * check the required fields id, hasListPrice, isSample and shopType with !!. toJson writes all
 * twenty-six keys back in RESPONSE_NAMES order. Scalars go through the stock Apollo adapters,
 * icons through ChannelAdapter and shopType through a raw-value lookup. Nested objects go through
 * ProductAvailabilityAdapter, ImageSizesAdapter, PriceInfoAdapter, CodeValuesAdapter and
 * QuantityAdapter, each wrapped by obj(false) so that it reads its own braces.
 */
package app.ixnobex

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters.ChannelAdapter
import app.model4.ProductShopType

class ProductAdapter : Adapter<app.ixnobex.BonusProductFragment> {
    companion object {
        /**
         * Order is fixed, because the when in fromJson maps each index to a field by position.
         * Inserting a name shifts every later branch; for example, "shopType" is index 16 and must
         * stay paired with branch 16.
         */
        val RESPONSE_NAMES = listOf("id", "date", "additionalInformation", "ageCheck", "brand", "category", "hasListPrice", "highlight", "highlights", "hqId", "icons", "interactionLabel", "isSample", "maxUnits", "minBestBeforeDays", "salesUnitSize", "shopType", "summary", "title", "webPath", "isSponsored", "availability", "imagePack", "priceV2", "properties", "fenvoLorProducts")
    }

    /**
     * The loop runs until selectName returns an index the when does not list, and then the
     * fragment is built. A key seen twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.ixnobex.BonusProductFragment {
        // Every local starts as null so that an absent key can be told apart from a parsed value.
        // Only the required ones are checked once the loop ends.
        var id: Int? = null
        var date: String? = null
        var additionalInformation: String? = null
        var ageCheck: Boolean? = null
        var brand: String? = null
        var category: String? = null
        var hasListPrice: Boolean? = null
        var highlight: String? = null
        var highlights: List<String>? = null
        var hqId: Int? = null
        var icons: List<app.model4.ProductIcon>? = null
        var interactionLabel: String? = null
        var isSample: Boolean? = null
        var maxUnits: Int? = null
        var minBestBeforeDays: Int? = null
        var salesUnitSize: String? = null
        var shopType: ProductShopType? = null
        var summary: String? = null
        var title: String? = null
        var webPath: String? = null
        var isSponsored: Boolean? = null
        var availability: BonusProductFragment.Availability? = null
        var imagePack: List<BonusProductFragment.ImagePack>? = null
        var priceV2: BonusProductFragment.PriceV2? = null
        var properties: List<BonusProductFragment.Property>? = null
        var fenvoLorProducts: List<BonusProductFragment.FenvoLorProduct>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // id, hasListPrice and isSample use the non-null adapters, so a JSON null in those
                // keys fails while reading rather than at the final !! check.
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> additionalInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> ageCheck = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> brand = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> hasListPrice = BooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> highlight = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // list().nullable() accepts either a JSON null or an array. An empty array gives
                // an empty list, not null.
                8 -> highlights = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                9 -> hqId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                10 -> icons = ChannelAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                11 -> interactionLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                12 -> isSample = BooleanAdapter.fromJson(reader, customScalarAdapters)
                13 -> maxUnits = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                14 -> minBestBeforeDays = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                15 -> salesUnitSize = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                16 -> {
                    // shopType is read as a raw string, and the !! rejects a null result. The
                    // string is matched against each ProductShopType rawValue, and a string with
                    // no match becomes UNKNOWN__ instead of failing. For example, a value "Z" that
                    // no entry carries yields UNKNOWN__.
                    val rawValue = reader.nextString()!!
                    shopType = ProductShopType.values().find { it.rawValue == rawValue } ?: ProductShopType.UNKNOWN__
                }
                17 -> summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                18 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                19 -> webPath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                20 -> isSponsored = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // For nested objects, obj(false) opens and closes the braces around the inner
                // adapter, and nullable() lets a JSON null through as a null field.
                21 -> availability = ProductAvailabilityAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // imagePack, properties and fenvoLorProducts are arrays of objects, so list() sits
                // outside obj(false) and applies the object adapter to every element.
                22 -> imagePack = ImageSizesAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                23 -> priceV2 = PriceInfoAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                24 -> properties = CodeValuesAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                25 -> fenvoLorProducts = QuantityAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A required key that never appeared leaves its local null, so the !! throws
        // NullPointerException and aborts the whole fragment. For example, a payload without
        // "isSample" fails here even if every other field parsed.
        return BonusProductFragment(id = id!!, date = date, additionalInformation = additionalInformation, ageCheck = ageCheck, brand = brand, category = category, hasListPrice = hasListPrice!!, highlight = highlight, highlights = highlights, hqId = hqId, icons = icons, interactionLabel = interactionLabel, isSample = isSample!!, maxUnits = maxUnits, minBestBeforeDays = minBestBeforeDays, salesUnitSize = salesUnitSize, shopType = shopType!!, summary = summary, title = title, webPath = webPath, isSponsored = isSponsored, availability = availability, imagePack = imagePack, priceV2 = priceV2, properties = properties, fenvoLorProducts = fenvoLorProducts)
    }

    /**
     * Writes the fields into an object the caller has already opened, in RESPONSE_NAMES order.
     * Null optional fields are written as JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.ixnobex.BonusProductFragment) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("date")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("additionalInformation")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInformation)
        writer.name("ageCheck")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ageCheck)
        writer.name("brand")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.brand)
        writer.name("category")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
        writer.name("hasListPrice")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasListPrice)
        writer.name("highlight")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.highlight)
        writer.name("highlights")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.highlights)
        writer.name("hqId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.hqId)
        writer.name("icons")
        ChannelAdapter.list().nullable().toJson(writer, customScalarAdapters, value.icons)
        writer.name("interactionLabel")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.interactionLabel)
        writer.name("isSample")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isSample)
        writer.name("maxUnits")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxUnits)
        writer.name("minBestBeforeDays")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minBestBeforeDays)
        writer.name("salesUnitSize")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.salesUnitSize)
        writer.name("shopType")
        // shopType goes out as its rawValue string. A value read as UNKNOWN__ writes the rawValue
        // of UNKNOWN__, not the string that was originally received.
        StringAdapter.toJson(writer, customScalarAdapters, value.shopType.rawValue)
        writer.name("summary")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("webPath")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.webPath)
        writer.name("isSponsored")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSponsored)
        writer.name("availability")
        ProductAvailabilityAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.availability)
        writer.name("imagePack")
        ImageSizesAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.imagePack)
        writer.name("priceV2")
        PriceInfoAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.priceV2)
        writer.name("properties")
        CodeValuesAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.properties)
        writer.name("fenvoLorProducts")
        QuantityAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.fenvoLorProducts)
    }

}
