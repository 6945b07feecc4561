package app.products.data2

import app.checkout7.NutriScoreGrade
import app.checkout7.Product2
import app.image.ImageModel
import app.model4.ProductCardAvailabilityStatus
import app.model4.ProductCardIcon
import app.model4.ProductCardShopType
import app.model4.SearchFacetType
import app.product.mapping.adjustAssortmentText
import app.product.mapping.createOfferOption
import app.product.mapping.parseAssortmentStatus
import app.product.mapping.parseDate
import app.search2.FilterGroup
import app.search2.GoogleAdsConfig
import app.search2.PageMetaDataModel
import app.search2.ProductSearchResultModel
import app.search2.SearchFilter
import app.search2.TaxonomyFilterModel
import app.search9.SearchProductsExperimentalQuery
import kotlin.math.ceil

/**
 * Maps a search query response to one page of results. page and query are passed through as given.
 */
class ProductPageMapper(
    private val page: Int?,
    private val pageSize: Int?,
    private val query: String?,
) : (SearchProductsExperimentalQuery.Data, List<*>) -> ProductSearchResultModel {

    /**
     * Builds the result model from the query data alone. The errors list is not read, and the ad
     * config, links, rich content and sponsored products are always empty.
     */
    override fun invoke(data: SearchProductsExperimentalQuery.Data, errors: List<*>): ProductSearchResultModel {
        val searchResult = data.searchProductsExperimental
        // Falls back to 30 items per page when no page size was passed; this size is also the
        // divisor for the page count.
        val size = pageSize ?: 30
        val products = searchResult.products.map {
            // Price values go through toString before toBigDecimal, so the decimal digits of their
            // string form are kept. The AH-only, bundle and global promotion flags and the global id the
            // card once carried stand on neither the fragment nor Product2.
            Product2(
                auctionId = searchResult.sponsoring?.auctionId,
                availableOnline = it.searchProductExperimentalFragment.availability?.online?.status == ProductCardAvailabilityStatus.AVAILABLE,
                bonusEndDate = it.searchProductExperimentalFragment.priceV2?.discount?.availability?.endDate?.parseDate(),
                bonusMechanism = it.searchProductExperimentalFragment.priceV2?.discount?.description?.uppercase(),
                bonusPeriodDescription = it.searchProductExperimentalFragment.priceV2?.discount?.availability?.description,
                bonusSegmentId = it.searchProductExperimentalFragment.priceV2?.discount?.segmentId?.toString(),
                bonusStartDate = it.searchProductExperimentalFragment.priceV2?.discount?.availability?.startDate?.parseDate(),
                currentPrice = it.searchProductExperimentalFragment.priceV2?.now?.toString()?.toBigDecimal(),
                // The segment type wins; the promotion type is read where it gives UNKNOWN (PromotionType.create's rule).
                promotionType = it.searchProductExperimentalFragment.priceV2?.discount?.let { discount ->
                    Product2.PromotionType.create(discount.promotionType?.name, discount.segmentType?.name)
                },
                images = it.searchProductExperimentalFragment.imagePack?.mapNotNull { imagePack ->
                    imagePack.medium?.let { image -> ImageModel(image.url, image.width, image.height) }
                }.orEmpty(),
                isBonus = it.searchProductExperimentalFragment.priceV2?.discount != null,
                isBonusPrice = it.searchProductExperimentalFragment.priceV2?.discount != null,
                isStapelBonus = it.searchProductExperimentalFragment.priceV2?.discount?.tieredOffer?.isNotEmpty() == true,
                isFenvoLor = it.searchProductExperimentalFragment.fenvoLorProducts?.isNotEmpty() == true,
                isMultiplePossible = it.searchProductExperimentalFragment.priceV2?.discount?.multipleItemPromotion ?: false,
                nutriScore = it.searchProductExperimentalFragment.icons?.firstNotNullOfOrNull { icon ->
                    when(icon) {
                        // Only the first NutriScore icon in the list sets the grade; other icons
                        // are skipped.
                        ProductCardIcon.NUTRISCORE_A -> NutriScoreGrade.fromLabel("A")
                        ProductCardIcon.NUTRISCORE_B -> NutriScoreGrade.fromLabel("B")
                        ProductCardIcon.NUTRISCORE_C -> NutriScoreGrade.fromLabel("C")
                        ProductCardIcon.NUTRISCORE_D -> NutriScoreGrade.fromLabel("D")
                        ProductCardIcon.NUTRISCORE_E -> NutriScoreGrade.fromLabel("E")
                        else -> null
                    }
                },
                orderAvailabilityDescription = it.searchProductExperimentalFragment.availability?.availabilityLabel?.adjustAssortmentText(query, it.searchProductExperimentalFragment.icons?.contains(ProductCardIcon.AVAILABLE_IN_STORE) ?: false),
                assortmentStatus = it.searchProductExperimentalFragment.availability?.availabilityLabel?.let(::parseAssortmentStatus),

                priceBeforeBonus = it.searchProductExperimentalFragment.priceV2?.was?.toString()?.toBigDecimal(),
                maxQuantity = it.searchProductExperimentalFragment.priceV2?.discount?.productCount ?: 0,
                propertyIcons = it.searchProductExperimentalFragment.icons?.map { icon ->
                    when (icon) {
                        // Every icon gets a label, so the label list always matches the icon list
                        // in length; icons without their own entry, such as NutriScore ones,
                        // become "onbekend".
                        ProductCardIcon.BAKE_OFF -> "afbakken"
                        ProductCardIcon.DISCOUNT_PACK -> "voordeelpakken"
                        ProductCardIcon.FROZEN -> "diepvries"
                        ProductCardIcon.LOCALLY_PRODUCED -> "lokaal"
                        ProductCardIcon.NEW -> "nieuw"
                        ProductCardIcon.ORGANIC -> "biologisch"
                        ProductCardIcon.PRICE_FAVORITE -> "goedkoopje"
                        ProductCardIcon.PRIZE_WINNER -> "prijswinnaar"
                        ProductCardIcon.UNKNOWN__ -> "onbekend"
                        ProductCardIcon.VEGAN -> "vegan"
                        ProductCardIcon.VEGETARIAN -> "vega"
                        ProductCardIcon.XL_STORE -> "xl-winkel"
                        else -> "onbekend"
                    }
                }.orEmpty(),
                properties = if(it.searchProductExperimentalFragment.icons?.contains(ProductCardIcon.AVAILABLE_IN_STORE) == true) mapOf("da_available_in_store" to listOf("true")) else null,
                salesUnitSize = it.searchProductExperimentalFragment.salesUnitSize,
                shopType = it.searchProductExperimentalFragment.shopType.toShopType(),
                title = it.searchProductExperimentalFragment.title ?: "",
                // Total number of items across all virtual bundle entries
                fenvoLorQuantity = it.searchProductExperimentalFragment.fenvoLorProducts?.sumOf { bundleProduct -> bundleProduct?.quantity ?: 0 } ?: 0,
                webshopId = it.searchProductExperimentalFragment.id.toLong(),
            )
        }

        // Filter groups are the quick filters first, then the regular facets, in that order. Quick
        // filters labelled with "taxonomy.nodes" are held back here and turned into taxonomy nodes
        // further down instead.
        val filters: List<FilterGroup> = searchResult.facets?.let { facets ->
            facets.quickFilters
                .filterNot { facet -> facet.searchFacetFragment.label.contains("taxonomy.nodes") }
                .mapNotNull { quickFilter ->
                    quickFilter.searchFacetFragment.options?.firstOrNull()?.let { option ->
                        val title = quickFilter.searchFacetFragment.name
                        val multiSelect = quickFilter.searchFacetFragment.type == SearchFacetType.MULTIPLE

                        // For "bonus" the key, name and title are fixed strings and the facet's
                        // own name is ignored. For the property labels the label itself becomes
                        // the key and the option value becomes the title.
                        when (quickFilter.searchFacetFragment.label) {
                            "previously-bought" -> createOfferOption(
                                id = quickFilter.searchFacetFragment.name,
                                title = option.name,
                                highlighted = multiSelect,
                                rawValue = title,
                                offerCount = option.matches,
                                type = quickFilter.searchFacetFragment.label,
                            )
                            "bonus" -> createOfferOption(
                                id = "bonus",
                                title = "Bonus",
                                highlighted = multiSelect,
                                rawValue = "bonus",
                                offerCount = option.matches,
                                type = quickFilter.searchFacetFragment.label,
                            )
                            "product.properties.afdeling", "product.properties.uitgelicht", "product.properties.dieet" -> createOfferOption(
                                id = quickFilter.searchFacetFragment.label,
                                title = option.name,
                                highlighted = multiSelect,
                                rawValue = option.value.toString(),
                                offerCount = option.matches,
                                type = quickFilter.searchFacetFragment.label,
                            )
                            else -> null
                        }
                    }
                }.plus(
                    facets.facets.map {
                        // Regular facets labelled "taxonomy.nodes" are renamed "taxonomy", so that
                        // key is used as the group's id and for each of its filters; the facet's name is its title.
                        val title = it.searchFacetFragment.label.let { label -> if (label == "taxonomy.nodes") "taxonomy" else label }
                        FilterGroup.DefaultFilterGroup(
                            isMultiSelect = it.searchFacetFragment.type == SearchFacetType.MULTIPLE,
                            id = title,
                            filters = it.searchFacetFragment.options?.map { option ->
                                SearchFilter(title, option.value.toString(), option.name, option.matches)
                            } ?: emptyList(),
                            title = it.searchFacetFragment.name
                        )
                    }
                )
        } ?: emptyList()

        return ProductSearchResultModel(
            filters = filters,
            googleAds = GoogleAdsConfig("", ""),
            links = emptyList(),
            pageMetaData = PageMetaDataModel(
                number = page?.toLong(),
                size = size.toLong(),
                totalElements = searchResult.totalFound.toLong(),
                totalPages = ceil(searchResult.totalFound.toFloat().div(size)).toLong(),
            ),
            products = products,
            richContentProductModel = emptyList(),
            sponsoredProductsModel = emptyList(),
            taxonomyNodes = searchResult.facets?.quickFilters?.filter {
                // Taxonomy nodes come only from quick filters whose label equals "taxonomy.nodes"
                // exactly. The exclusion above uses contains, so any quick filter whose label
                // contains that text is dropped from the filter groups, even when it does not
                // equal it.
                it.searchFacetFragment.label == "taxonomy.nodes"
            }?.mapNotNull {
                // Each node uses the first option only. The option value must parse as a Long, or
                // the whole mapping throws.
                it.searchFacetFragment.options?.firstOrNull()?.let { option ->
                    TaxonomyFilterModel(
                        id = option.value.toString().toLong(),
                        name = option.name,
                        images = option.image?.let { image ->
                            listOf(ImageModel(image.url, image.width ?: 0, image.height ?: 0))
                        } ?: emptyList()
                    )
                }
            } ?: emptyList(),
        )
    }
}

// The card's shop code as the product's shop, as the offer mapper reads it.
private fun ProductCardShopType.toShopType(): Product2.ShopType = when (this) {
    ProductCardShopType.AH -> Product2.ShopType.AH
    ProductCardShopType.ET -> Product2.ShopType.ETOS
    ProductCardShopType.GA -> Product2.ShopType.GALL
    ProductCardShopType.UNKNOWN__ -> Product2.ShopType.UNSUPPORTED
}
