/*
 * Converts a product search response into the app's search result model. mapSearchResponse is the
 * entry point. It turns filters into filter groups, builds page metadata, ad-unit paths and paging
 * links, and maps the product list, the sponsored and rich-content ad lanes, and the taxonomy
 * nodes. Every product card, whether in the results or in an ad lane, goes through mapProductCard,
 * and ad images go through mapAdImage. The functions keep no state, so they can be called in any
 * order.
 */
package app.product.mapping

import product.model.RichContentModel.RichContentProductModel
import product.model.RichContentModel.SponsoredProductsModel
import app.mapping3.DiscountType
import app.mapping3.toProductUnit
import app.image.ImageModel
import java.util.Locale
import nl.ah.appie.domaindata.products.dto.Ad
import nl.ah.appie.domaindata.products.dto.AdImage
import nl.ah.appie.domaindata.products.dto.Filter
import nl.ah.appie.domaindata.products.dto.Option
import nl.ah.appie.domaindata.products.dto.ProductCard
import nl.ah.appie.domaindata.products.dto.SearchResponse
import app.checkout7.DiscountLabel2
import app.checkout7.NutriScoreGrade
import app.checkout7.Product2
import app.checkout7.Product2.AssortmentStatus
import app.checkout7.Product2.PromotionType
import app.checkout7.Product2.ShopType
import app.search2.FilterGroup.BooleanFilterGroup
import app.search2.FilterGroup.DefaultFilterGroup
import app.search2.FilterType
import app.search2.GoogleAdsConfig
import app.search2.LinkModel
import app.search2.PageMetaDataModel
import app.search2.ProductSearchResultModel
import app.search2.SearchFilter
import app.search2.TaxonomyFilterModel

/**
 * sponsoredProductLimit caps the product count in each ad lane, and null leaves the lanes
 * uncapped. For example, a lane with 8 products and a limit of 3 keeps its first 3. A negative
 * limit makes Kotlin's take throw IllegalArgumentException.
 */
internal fun SearchResponse.mapSearchResponse(sponsoredProductLimit: Int?): ProductSearchResultModel {
    // The trailing filter runs after mapping, so a filter whose options are null or empty becomes
    // a group with no filters and is dropped from the model.
    val filters = filters.map {
        if (it.booleanFilter) {
            // Vegetarian and vegan filters are grouped under a single "diet" id
            val isDiet = it.id.contains("vegetarisch") || it.id.contains("veganistisch")
            // A boolean filter whose id contains either substring becomes a multi-select group
            // with id "diet"; any other boolean filter keeps its id and is single-select. Two
            // matching filters give two groups that both have id "diet", because nothing merges
            // them.
            val id = if (isDiet) "diet" else it.id
            BooleanFilterGroup(
                isMultiSelect = isDiet,
                id = id,
                filters = it.options?.map { filter -> filter.mapToSearchFilter(it.type) } ?: emptyList(),
                title = it.label
            )
        } else {
            // Non-boolean groups allow multiple selection only when their id equals the
            // INTOLERANCE or DIET filter type id.
            DefaultFilterGroup(
                id = it.id,
                title = it.label,
                filters = it.options?.map { filter -> filter.mapToSearchFilter(it.type) } ?: emptyList(),
                isMultiSelect = it.id == FilterType.INTOLERANCE.id || it.id == FilterType.DIET.id
            )
        }
    }.filter { it.filters.isNotEmpty() }

    // Each ad-unit path joins a base path and the custom template id with a slash, so a base of
    // "a" and an id of "b" give "a/b". The page counters are converted with toLong to fit the page
    // metadata model.
    return ProductSearchResultModel(
        pageMetaData = PageMetaDataModel(
            number = page.number.toLong(),
            size = page.size.toLong(),
            totalElements = page.totalElements.toLong(),
            totalPages = page.totalPages.toLong()
        ),
        filters = filters,
        googleAds = GoogleAdsConfig(
            adUnitMainPath = "${configuration.googleBanners.adUnitMainPath}/${configuration.googleBanners.customTemplateId}",
            adUnitSecondaryPath = "${configuration.googleBanners.adUnitSecondaryPath}/${configuration.googleBanners.customTemplateId}"
        ),
        links = if (links != null) {
            // The "self" link is always first; next, prev and last follow in that order and are
            // left out when absent.
            listOfNotNull(
                LinkModel(
                    href = links!!.current.href,
                    rel = "self"
                ),
                links!!.next?.let {
                    LinkModel(it.href, "next")
                },
                links!!.prev?.let {
                    LinkModel(it.href, "prev")
                },
                links!!.last?.let {
                    LinkModel(it.href, "last")
                }
            )
        } else emptyList(),
        products = products.map { it.mapProductCard() },
        sponsoredProductsModel = ads.filter {
            // Ads are split by type: PRODUCT_LANE ads become sponsored lanes and RICH_CONTENT ads
            // become rich-content models. An ad of any other type appears in neither list.
            it.type == Ad.Type.PRODUCT_LANE
        }.map {
            // A missing card or main image becomes a default ImageModel, and null text fields
            // become empty strings, so the lane model never receives null for these fields.
            SponsoredProductsModel(
                image = it.cardImage?.mapAdImage() ?: ImageModel(),
                largeImage = it.mainImage?.mapAdImage() ?: ImageModel(),
                products = it.products.map { product -> product.mapProductCard() }.run {
                    if (sponsoredProductLimit != null) {
                        take(sponsoredProductLimit)
                    } else {
                        this
                    }
                },
                searchTerm = it.searchTerm.orEmpty(),
                subtitle = it.subtitle.orEmpty(),
                title = it.title.orEmpty(),
                text = it.text.orEmpty()
            )
        },
        richContentProductModel = ads.filter {
            it.type == Ad.Type.RICH_CONTENT
        }.map {
            // This builds the same fields, limit and defaults as the sponsored lane, but into a
            // RichContentProductModel.
            RichContentProductModel(
                image = it.cardImage?.mapAdImage() ?: ImageModel(),
                largeImage = it.mainImage?.mapAdImage() ?: ImageModel(),
                products = it.products.map { product -> product.mapProductCard() }.run {
                    if (sponsoredProductLimit != null) {
                        take(sponsoredProductLimit)
                    } else {
                        this
                    }
                },
                searchTerm = it.searchTerm.orEmpty(),
                subtitle = it.subtitle.orEmpty(),
                title = it.title.orEmpty(),
                text = it.text.orEmpty()
            )
        },
        taxonomyNodes = taxonomyNodes.map {
            TaxonomyFilterModel(
                id = it.id,
                name = it.name,
                images = it.images.map { image ->
                    ImageModel(
                        url = image.url,
                        width = image.width,
                        height = image.height
                    )
                }
            )
        }
    )
}

/**
 * The filter type's enum name is lowercased with the device's default locale, so the resulting
 * type string can differ between locales.
 */
private fun Option.mapToSearchFilter(filterType: Filter.Type): SearchFilter {
    return SearchFilter(
        type = filterType.name.lowercase(Locale.getDefault()),
        label = label,
        rawValue = id,
        itemCount = count
    )
}

/**
 * A missing width or height becomes 0, and the link is copied as the image URL.
 */
fun AdImage.mapAdImage() = ImageModel(
    url = link,
    width = width ?: 0,
    height = height ?: 0
)

/**
 * Nullable flags get fixed defaults: availableOnline becomes true when absent, while isBonusPrice,
 * hasListPrice, isPreviouslyBought and isMultiplePossible become false. A missing productCount
 * becomes a maxQuantity of 0.
 */
public fun ProductCard.mapProductCard(): Product2 {
    // This sums the quantity of each item. Item quantities of 2 and 3 give 5, and a null or empty
    // list gives 0.
    val fenvoLorCount = fenvoLorItems?.sumOf { it.quantity } ?: 0
    // The card's hq id and special description stand on no field of Product2 and are dropped.
    return Product2(
        availableOnline = availableOnline ?: true,
        bonusEndDate = bonusEndDate,
        bonusMechanism = bonusMechanism,
        bonusPeriodDescription = bonusPeriodDescription,
        bonusSegmentId = bonusSegmentId?.toString(),
        bonusStartDate = bonusStartDate,
        brand = brand,
        currentPrice = currentPrice,
        discountLabels = discountLabels.map { discountLabel ->
            DiscountLabel2.create(
                code = DiscountType.fromCode(discountLabel.code),
                defaultDescription = discountLabel.defaultDescription,
                amount = discountLabel.amount,
                count = discountLabel.count,
                freeCount = discountLabel.freeCount,
                actualCount = discountLabel.actualCount,
                price = discountLabel.price,
                percentage = discountLabel.precisePercentage,
                unitType = discountLabel.unit?.toProductUnit()
            )
        },
        promotionType = PromotionType.create(promotionType, segmentType),
        extraDescriptions = extraDescriptions.orEmpty(),
        hasListPrice = hasListPrice ?: false,
        images = images?.map {
            // A null image list becomes an empty list, and each image keeps its URL, width and
            // height.
            ImageModel(
                url = it.url,
                width = it.width,
                height = it.height
            )
        }.orEmpty(),
        isBonus = isBonus,
        isBonusPrice = isBonusPrice ?: false,
        isStapelBonus = isStapelBonus,
        isFenvoLor = isFenvoLor,
        mainCategory = mainCategory,
        nutriScore = nutriscore?.run { NutriScoreGrade.fromLabel(this) },
        orderAvailabilityDescription = orderAvailabilityDescription,
        assortmentStatus = AssortmentStatus.fromCode(orderAvailabilityStatus),
        priceBeforeBonus = priceBeforeBonus,
        propertyIcons = propertyIcons.orEmpty(),
        salesUnitSize = salesUnitSize,
        shopType = ShopType.fromCode(shopType),
        subCategory = subCategory,
        stickers = stickers.orEmpty(),
        title = title,
        fenvoLorQuantity = fenvoLorCount,
        webshopId = webshopId,
        isPreviouslyBought = isPreviouslyBought ?: false,
        isSponsored = isSponsored,
        auctionId = auctionId,
        isMultiplePossible = multipleItemPromotion ?: false,
        maxQuantity = productCount ?: 0
    )
}
