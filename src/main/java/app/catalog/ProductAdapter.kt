package app.catalog

import app.adapters.RegionCodeAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ProductCardIcon
import app.model4.ProductCardShopType
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Builds SearchProduct from the reader. Only hasListPrice, id and shopType are required; every
 * other field may be missing or null.
 */
class ProductAdapter {
    companion object {
        /**
         * Each name's position is the branch index in readProduct, so inserting or reordering
         * names needs the branches shifted too.
         */
        val responseNames: List<String> = listOf("ageCheck", "availability", "category", "hasListPrice", "icons", "id", "imagePack", "isSponsored", "priceV2", "salesUnitSize", "shopType", "title", "fenvoLorProducts")

        fun readProduct(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProduct {
            var ageCheck: Boolean? = null
            var availability: SearchProduct.Availability? = null
            var category: String? = null
            var hasListPrice: Boolean? = null
            var icons: List<ProductCardIcon>? = null
            var id: Int? = null
            var imagePack: List<SearchProduct.ImagePack>? = null
            var isSponsored: Boolean? = null
            var priceV2: SearchProduct.PriceV2? = null
            var salesUnitSize: String? = null
            var shopType: ProductCardShopType? = null
            var title: String? = null
            var fenvoLorProducts: List<SearchProduct.FenvoLorProduct?>? = null

            while (true) {
                // Any result outside 0 to 12 ends the loop and builds the product from whatever
                // was read up to that point.
                when (reader.selectName(responseNames)) {
                    0 -> ageCheck = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> availability = AvailabilityAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    2 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Read with the non-null adapter, so a null hasListPrice fails here, while a
                    // missing one fails at the !! below.
                    3 -> hasListPrice = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> icons = RegionCodeAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    5 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> imagePack = ImagePackAdapter2.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                    7 -> isSponsored = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    8 -> priceV2 = PriceAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    9 -> salesUnitSize = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // An unrecognised shop type string maps to UNKNOWN__, so the later !! only
                    // throws when the field is absent.
                    10 -> shopType =
                        reader.nextString()!!
                            .let { value ->
                                ProductCardShopType.values().find { it.rawValue == value }
                                    ?: ProductCardShopType.UNKNOWN__
                            }
                    11 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Both the list and each of its entries may be null, so a bundle list can hold
                    // gaps.
                    12 -> fenvoLorProducts = CartLineAdapter2.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> return SearchProduct(
                        ageCheck = ageCheck,
                        availability = availability,
                        category = category,
                        hasListPrice = hasListPrice!!,
                        icons = icons,
                        id = id!!,
                        imagePack = imagePack,
                        isSponsored = isSponsored,
                        priceV2 = priceV2,
                        salesUnitSize = salesUnitSize,
                        shopType = shopType!!,
                        title = title,
                        fenvoLorProducts = fenvoLorProducts
                    )
                }
            }
        }

        /**
         * Writes the fields readProduct reads, under the same names and with the same adapters,
         * into the object the caller has opened.
         */
        fun writeProduct(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProduct) {
            writer.name("ageCheck")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ageCheck)
            writer.name("availability")
            AvailabilityAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.availability)
            writer.name("category")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
            writer.name("hasListPrice")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasListPrice)
            writer.name("icons")
            RegionCodeAdapter.list().nullable().toJson(writer, customScalarAdapters, value.icons)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("imagePack")
            ImagePackAdapter2.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.imagePack)
            writer.name("isSponsored")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSponsored)
            writer.name("priceV2")
            PriceAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.priceV2)
            writer.name("salesUnitSize")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.salesUnitSize)
            writer.name("shopType")
            StringAdapter.toJson(writer, customScalarAdapters, value.shopType.rawValue)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("fenvoLorProducts")
            CartLineAdapter2.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.fenvoLorProducts)
        }
    }
}
