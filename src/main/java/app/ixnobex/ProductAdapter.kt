package app.ixnobex

import G6.b_2
import G6.d_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.adapters.ChannelAdapter
import app.model4.ProductShopType

class ProductAdapter : b_2<app.ixnobex.BonusProductFragment> {
    companion object {
        val RESPONSE_NAMES = listOf("id", "date", "additionalInformation", "ageCheck", "brand", "category", "hasListPrice", "highlight", "highlights", "hqId", "icons", "interactionLabel", "isSample", "maxUnits", "minBestBeforeDays", "salesUnitSize", "shopType", "summary", "title", "webPath", "isSponsored", "availability", "imagePack", "priceV2", "properties", "fenvoLorProducts")
    }

    override fun a(reader: f_2, customScalarAdapters: p_2): app.ixnobex.BonusProductFragment {
        var id: Int? = null
        var date: String? = null
        var additionalInformation: String? = null
        var ageCheck: Boolean? = null
        var brand: String? = null
        var category: String? = null
        var hasListPrice: Boolean? = null
        var highlight: String? = null
        var highlights: List<String?>? = null
        var hqId: Int? = null
        var icons: List<ChannelSection>? = null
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
        var properties: List<CodeValues>? = null
        var fenvoLorProducts: List<VirtualAggregateLine?>? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> id = d_2.b.a(reader, customScalarAdapters)
                1 -> date = d_2.f.a(reader, customScalarAdapters)
                2 -> additionalInformation = d_2.f.a(reader, customScalarAdapters)
                3 -> ageCheck = d_2.i.a(reader, customScalarAdapters)
                4 -> brand = d_2.f.a(reader, customScalarAdapters)
                5 -> category = d_2.f.a(reader, customScalarAdapters)
                6 -> hasListPrice = d_2.d.a(reader, customScalarAdapters)
                7 -> highlight = d_2.f.a(reader, customScalarAdapters)
                8 -> highlights = d_2.b(d_2.a(d_2.f)).a(reader, customScalarAdapters)
                9 -> hqId = d_2.h.a(reader, customScalarAdapters)
                10 -> icons = d_2.b(d_2.a(ChannelAdapter)).a(reader, customScalarAdapters)
                11 -> interactionLabel = d_2.f.a(reader, customScalarAdapters)
                12 -> isSample = d_2.d.a(reader, customScalarAdapters)
                13 -> maxUnits = d_2.h.a(reader, customScalarAdapters)
                14 -> minBestBeforeDays = d_2.h.a(reader, customScalarAdapters)
                15 -> salesUnitSize = d_2.f.a(reader, customScalarAdapters)
                16 -> {
                    val rawValue = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
                    shopType = ProductShopType.values().find { it.rawValue == rawValue } ?: ProductShopType.UNKNOWN__
                }
                17 -> summary = d_2.f.a(reader, customScalarAdapters)
                18 -> title = d_2.f.a(reader, customScalarAdapters)
                19 -> webPath = d_2.f.a(reader, customScalarAdapters)
                20 -> isSponsored = d_2.i.a(reader, customScalarAdapters)
                21 -> availability = d_2.b(d_2.c(ProductAvailabilityAdapter, false)).a(reader, customScalarAdapters)
                22 -> imagePack = d_2.b(d_2.a(d_2.c(ImageSizesAdapter, false))).a(reader, customScalarAdapters)
                23 -> priceV2 = d_2.b(d_2.c(PriceInfoAdapter, false)).a(reader, customScalarAdapters)
                24 -> properties = d_2.b(d_2.a(d_2.c(CodeValuesAdapter, false))).a(reader, customScalarAdapters)
                25 -> fenvoLorProducts = d_2.b(d_2.a(d_2.b(d_2.c(QuantityAdapter, false)))).a(reader, customScalarAdapters)
                else -> break
            }
        }

        return BonusProductFragment(id = id!!, date = date, additionalInformation = additionalInformation, ageCheck = ageCheck, brand = brand, category = category, hasListPrice = hasListPrice!!, highlight = highlight, highlights = highlights, hqId = hqId, icons = icons, interactionLabel = interactionLabel, isSample = isSample!!, maxUnits = maxUnits, minBestBeforeDays = minBestBeforeDays, salesUnitSize = salesUnitSize, shopType = shopType!!, summary = summary, title = title, webPath = webPath, isSponsored = isSponsored, availability = availability, imagePack = imagePack, priceV2 = priceV2, properties = properties, fenvoLorProducts = fenvoLorProducts)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: app.ixnobex.BonusProductFragment) {
        writer.J1("id")
        d_2.b.b(writer, customScalarAdapters, value.id)
        writer.J1("date")
        d_2.f.b(writer, customScalarAdapters, value.date)
        writer.J1("additionalInformation")
        d_2.f.b(writer, customScalarAdapters, value.additionalInformation)
        writer.J1("ageCheck")
        d_2.i.b(writer, customScalarAdapters, value.ageCheck)
        writer.J1("brand")
        d_2.f.b(writer, customScalarAdapters, value.brand)
        writer.J1("category")
        d_2.f.b(writer, customScalarAdapters, value.category)
        writer.J1("hasListPrice")
        d_2.d.b(writer, customScalarAdapters, value.hasListPrice)
        writer.J1("highlight")
        d_2.f.b(writer, customScalarAdapters, value.highlight)
        writer.J1("highlights")
        d_2.b(d_2.a(d_2.f)).b(writer, customScalarAdapters, value.highlights)
        writer.J1("hqId")
        d_2.h.b(writer, customScalarAdapters, value.hqId)
        writer.J1("icons")
        d_2.b(d_2.a(ChannelAdapter)).b(writer, customScalarAdapters, value.icons)
        writer.J1("interactionLabel")
        d_2.f.b(writer, customScalarAdapters, value.interactionLabel)
        writer.J1("isSample")
        d_2.d.b(writer, customScalarAdapters, value.isSample)
        writer.J1("maxUnits")
        d_2.h.b(writer, customScalarAdapters, value.maxUnits)
        writer.J1("minBestBeforeDays")
        d_2.h.b(writer, customScalarAdapters, value.minBestBeforeDays)
        writer.J1("salesUnitSize")
        d_2.f.b(writer, customScalarAdapters, value.salesUnitSize)
        writer.J1("shopType")
        d_2.a.b(writer, customScalarAdapters, value.shopType.rawValue)
        writer.J1("summary")
        d_2.f.b(writer, customScalarAdapters, value.summary)
        writer.J1("title")
        d_2.f.b(writer, customScalarAdapters, value.title)
        writer.J1("webPath")
        d_2.f.b(writer, customScalarAdapters, value.webPath)
        writer.J1("isSponsored")
        d_2.i.b(writer, customScalarAdapters, value.isSponsored)
        writer.J1("availability")
        d_2.b(d_2.c(ProductAvailabilityAdapter, false)).b(writer, customScalarAdapters, value.availability)
        writer.J1("imagePack")
        d_2.b(d_2.a(d_2.c(ImageSizesAdapter, false))).b(writer, customScalarAdapters, value.imagePack)
        writer.J1("priceV2")
        d_2.b(d_2.c(PriceInfoAdapter, false)).b(writer, customScalarAdapters, value.priceV2)
        writer.J1("properties")
        d_2.b(d_2.a(d_2.c(CodeValuesAdapter, false))).b(writer, customScalarAdapters, value.properties)
        writer.J1("fenvoLorProducts")
        d_2.b(d_2.a(d_2.b(d_2.c(QuantityAdapter, false)))).b(writer, customScalarAdapters, value.fenvoLorProducts)
    }

}
