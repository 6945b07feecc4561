/*
 * Turns one page of the experimental product search response into a ProductSearchResultModel.
 * invoke builds one Product2 per product fragment, splits the facet data into filter groups and
 * taxonomy nodes, and derives page metadata from totalFound and the page size. The page, pageSize
 * and query given to the constructor are read on every call. The private fragment accessors and
 * enum converters at the end of the file serve only this mapping.
 */
package app.products.data2

import app.checkout7.NutriScoreGrade
import app.checkout7.Product2
import app.image.ImageModel
import app.model4.ProductCardAvailabilityStatus
import app.model4.ProductCardBonusPromotionType
import app.model4.ProductCardBonusSegmentType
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
import app.catalog.SearchFacetFragment
import app.catalog.SearchProduct
import app.search9.SearchProductsExperimentalQuery
import kotlin.math.ceil

/**
 * The class is itself a function of (data, errors), so an instance can be passed wherever such a
 * transformer is expected. It holds the request's page, pageSize and query; query is used only
 * when adjusting the assortment text.
 */
class ProductPageMapper(
    private val page: Int?,
    private val pageSize: Int?,
    private val query: String?,
) : (SearchProductsExperimentalQuery.Data, List<*>) -> ProductSearchResultModel {

    override fun invoke(data: SearchProductsExperimentalQuery.Data, errors: List<*>): ProductSearchResultModel {
        val searchResult = data.searchProductsExperimental
        // A null pageSize falls back to 30. The same value is reported as the page size and used
        // as the divisor for totalPages.
        val size = pageSize ?: 30
        // Products keep the response order. Every product on the page gets the same sponsoring
        // auctionId, or null when the response has no sponsoring.
        val products = searchResult.products.map {
            // Prices are turned into BigDecimal through their string form. inPackDiscount and
            // isTakeAwayProduct are always false. A missing title becomes an empty string. A
            // missing bundle list, a null entry or a null quantity each count as zero, so
            // quantities 2, null and 3 give 5. For promotionType, the segment type is tried first.
            // If it is absent or maps to UNKNOWN, the discount's own promotion type is used
            // instead.
            Product2.ProductItemBuilder.create(
                sponsoredProductAuctionId = searchResult.sponsoring?.auctionId,
                isOnlineAvailable = it.fragment.availability?.online?.status == ProductCardAvailabilityStatus.AVAILABLE,
                discontinuationDate = it.fragment.priceV2?.discount?.availability?.endDate?.let(::parseDate),
                bonusMechanism = it.fragment.priceV2?.discount?.description?.uppercase(),
                bonusChannel = it.fragment.priceV2?.discount?.availability?.description,
                portionSize = it.fragment.priceV2?.discount?.segmentId?.toString(),
                bonusStartDate = it.fragment.priceV2?.discount?.availability?.startDate?.let(::parseDate),
                currentPrice = it.fragment.priceV2?.now?.toString()?.toBigDecimal(),
                promotionType = it.fragment.priceV2?.discount?.let { discount ->
                    discount.segmentType?.toPromotionType().takeUnless { promotionTypel -> promotionTypel == Product2.PromotionType.UNKNOWN }
                        ?: discount.promotionType?.toPromotionType()
                },
                isAhOnly = it.fragment.isAhOnly,
                images = it.fragment.imagePack?.mapNotNull { imagePack ->
                    imagePack.medium?.let { image -> ImageModel(image.url, image.width, image.height) }
                },
                inMixAndMatchPromotion = it.fragment.priceV2?.discount != null,
                inMultiProductPromotion = it.fragment.priceV2?.discount != null,
                inPackDiscount = false,
                isBundlePromotion = it.fragment.isBundlePromotion,
                inTierPromotion = it.fragment.priceV2?.discount?.tieredOffer?.isNotEmpty(),
                inFenvoLor = it.fragment.fenvoLorProducts?.isNotEmpty(),
                globalProductId = it.fragment.globalProductId,
                multipleItemPromotion = it.fragment.priceV2?.discount?.multipleItemPromotion,
                isGlobalPromotion = it.fragment.isGlobalPromotion,
                nutriScore = it.fragment.icons?.firstNotNullOfOrNull { icon ->
                    when(icon) {
                        // firstNotNullOfOrNull returns the grade of the first icon for which this
                        // mapping gives a non-null result. Any other icon yields null and is
                        // skipped.
                        ProductCardIcon.NUTRISCORE_A -> NutriScoreGrade.fromLabel("A")
                        ProductCardIcon.NUTRISCORE_B -> NutriScoreGrade.fromLabel("B")
                        ProductCardIcon.NUTRISCORE_C -> NutriScoreGrade.fromLabel("C")
                        ProductCardIcon.NUTRISCORE_D -> NutriScoreGrade.fromLabel("D")
                        ProductCardIcon.NUTRISCORE_E -> NutriScoreGrade.fromLabel("E")
                        else -> null
                    }
                },
                assortmentStatusText = it.fragment.availability?.availabilityLabel?.adjustAssortmentText(query, it.fragment.icons?.contains(ProductCardIcon.AVAILABLE_IN_STORE) ?: false),
                assortmentStatus = it.fragment.availability?.availabilityLabel?.let(::parseAssortmentStatus),

                priceBeforeDiscount = it.fragment.priceV2?.was?.toString()?.toBigDecimal(),
                bonusNormalizedQuantity = it.fragment.priceV2?.discount?.productCount,
                iconLabels = it.fragment.icons?.map { icon ->
                    when (icon) {
                        // Every icon produces exactly one label, so iconLabels has the same size
                        // as icons. Icons not listed here, including the nutri-score and in-store
                        // icons, fall into else and get the same text as UNKNOWN__.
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
                },
                otherCategoryReference = if(it.fragment.icons?.contains(ProductCardIcon.AVAILABLE_IN_STORE) == true) mapOf("da_available_in_store" to listOf("true")) else null,
                salesUnitSize = it.fragment.salesUnitSize,
                shopType = it.fragment.shopType.toShopType(),
                title = it.fragment.title ?: "",
                // Total number of items across all virtual bundle entries
                fenvoLorItemCount = it.fragment.fenvoLorProducts?.sumOf { bundleProduct -> bundleProduct?.quantity ?: 0 } ?: 0,
                id = it.fragment.id,
                isTakeAwayProduct = false,
            )
        }

        // Quick-filter groups come first and facet groups are appended after them. When the
        // response has no facets, the result is an empty list.
        val filters: List<FilterGroup> = searchResult.facets?.let { facets ->
            facets.quickFilters
                .filterNot { facet -> facet.fragment.label.contains("taxonomy.nodes") }
                .mapNotNull { quickFilter ->
                    quickFilter.fragment.options?.firstOrNull()?.let { option ->
                        val title = quickFilter.fragment.name
                        // Only the MULTIPLE facet type allows multi-select. Every other type, or a
                        // null type, is treated as single-select.
                        val multiSelect = quickFilter.fragment.type == SearchFacetType.MULTIPLE

                        // Each quick filter uses only its first option, and a quick filter with
                        // null or empty options is dropped. Labels other than the five handled
                        // here give null and are removed by mapNotNull. The "bonus" branch uses
                        // fixed key, name and title values. The property labels use the label as
                        // key and the option value as title.
                        when (quickFilter.fragment.label) {
                            "previously-bought" -> createOfferOption(
                                key = quickFilter.fragment.name,
                                name = option.name,
                                multi = multiSelect,
                                title = title,
                                matches = option.matches,
                                type = quickFilter.fragment.label,
                            )
                            "bonus" -> createOfferOption(
                                key = "bonus",
                                name = "Bonus",
                                multi = multiSelect,
                                title = "bonus",
                                matches = option.matches,
                                type = quickFilter.fragment.label,
                            )
                            "product.properties.afdeling", "product.properties.uitgelicht", "product.properties.dieet" -> createOfferOption(
                                key = quickFilter.fragment.label,
                                name = option.name,
                                multi = multiSelect,
                                title = option.value.toString(),
                                matches = option.matches,
                                type = quickFilter.fragment.label,
                            )
                            else -> null
                        }
                    }
                }.plus(
                    facets.facets.map {
                        // The label "taxonomy.nodes" is renamed to "taxonomy". This title is also
                        // passed as the first argument of every SearchFilter in the group, so the
                        // group and its filters share it.
                        val title = it.fragment.label.let { label -> if (label == "taxonomy.nodes") "taxonomy" else label }
                        // Unlike quick filters, every option of a facet becomes a SearchFilter,
                        // and a facet with null options still produces a group with an empty
                        // filter list.
                        FilterGroup.DefaultFilterGroup(
                            multiSelect = it.fragment.type == SearchFacetType.MULTIPLE,
                            title = title,
                            filters = it.fragment.options?.map { option ->
                                SearchFilter(title, option.value.toString(), option.name, option.matches)
                            } ?: emptyList(),
                            statText = it.fragment.name
                        )
                    }
                )
        } ?: emptyList()

        // Ads config, links, rich content and sponsored products are always returned empty. For
        // totalPages, totalFound 95 with size 30 gives 95 / 30 = 3.17, which ceil rounds up to 4.
        return ProductSearchResultModel(
            filters = filters,
            googleAds = GoogleAdsConfig("", ""),
            links = emptyList(),
            pageMetaData = PageMetaDataModel(
                currentPage = page?.toLong(),
                pageSize = size.toLong(),
                totalElements = searchResult.totalFound.toLong(),
                totalPages = ceil(searchResult.totalFound.toFloat().div(size)).toLong(),
            ),
            products = products,
            richContentProductModel = emptyList(),
            sponsoredProductsModel = emptyList(),
            taxonomyNodes = searchResult.facets?.quickFilters?.filter {
                // Matches the label exactly, whereas the quick-filter path above skips any label
                // that merely contains this text.
                it.fragment.label == "taxonomy.nodes"
            }?.mapNotNull {
                // Only the first option becomes a node. Its value must parse as a Long, otherwise
                // toLong throws. A missing image width or height becomes 0, and a missing image
                // gives an empty list.
                it.fragment.options?.firstOrNull()?.let { option ->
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

/**
 * These accessors expose the shared fragment type for products, facets and quick filters, so the
 * mapping reads every field through the same fragment name.
 */
private val SearchProductsExperimentalQuery.Product.fragment: SearchProduct get() = searchProductExperimentalFragment
private val SearchProductsExperimentalQuery.Facet.fragment: SearchFacetFragment get() = searchFacetFragment
private val SearchProductsExperimentalQuery.QuickFilter.fragment: SearchFacetFragment get() = searchFacetFragment

// The card's shop code as the product's shop, as the offer mapper reads it.
private fun ProductCardShopType.toShopType(): Product2.ShopType = when (this) {
    ProductCardShopType.AH -> Product2.ShopType.AH
    ProductCardShopType.ET -> Product2.ShopType.ETOS
    ProductCardShopType.GA -> Product2.ShopType.GALL
    // The when has no else branch, so a new ProductCardShopType entry stops this from compiling
    // until it is mapped.
    ProductCardShopType.UNKNOWN__ -> Product2.ShopType.UNSUPPORTED
}

// The segment type as a promotion type; segments without their own type give UNKNOWN.
private fun ProductCardBonusSegmentType.toPromotionType(): Product2.PromotionType =
    Product2.PromotionType.create(null, name) ?: Product2.PromotionType.UNKNOWN

// The promotion type as the product's promotion type.
private fun ProductCardBonusPromotionType.toPromotionType(): Product2.PromotionType? =
    Product2.PromotionType.create(name, "")
