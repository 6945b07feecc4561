package app.product.mapping

import ads.AdProductsModel.RichContentProductModel
import ads.AdProductsModel.SponsoredProductsModel
import app.mapping3.DiscountType
import discount.toProductUnit
import app.image.ImageModel
import java.util.Locale
import nl.ah.appie.domaindata.products.dto.Ad
import nl.ah.appie.domaindata.products.dto.AdImage
import nl.ah.appie.domaindata.products.dto.Filter
import nl.ah.appie.domaindata.products.dto.Option
import nl.ah.appie.domaindata.products.dto.ProductCard
import nl.ah.appie.domaindata.products.dto.SearchResponse
import product.DiscountLabelModel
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

internal fun SearchResponse.mapSearchResponse(sponsoredProductLimit: Int?): ProductSearchResultModel {
    val filters = filters.map {
        if (it.booleanFilter) {
            // Vegetarian and vegan filters are grouped under a single "diet" id
            val isDiet = it.id.contains("vegetarisch") || it.id.contains("veganistisch")
            // Both diet filters get the same id "diet", so the result can hold two groups with
            // equal ids; code keying groups by id must allow for that.
            val id = if (isDiet) "diet" else it.id
            BooleanFilterGroup(
                isDiet = isDiet,
                id = id,
                filters = it.options?.map { filter -> filter.mapToSearchFilter(it.type) } ?: emptyList(),
                label = it.label
            )
        } else {
            DefaultFilterGroup(
                id = it.id,
                label = it.label,
                filters = it.options?.map { filter -> filter.mapToSearchFilter(it.type) } ?: emptyList(),
                isIntolerance = it.id == FilterType.INTOLERANCE.id || it.id == FilterType.DIET.id
            )
        }
    }.filter { it.filters.isNotEmpty() }

    return ProductSearchResultModel(
        page = PageMetaDataModel(
            pageNumber = page.number.toLong(),
            pageSize = page.size.toLong(),
            totalElements = page.totalElements.toLong(),
            totalPages = page.totalPages.toLong()
        ),
        filters = filters,
        googleAdsConfig = GoogleAdsConfig(
            mainPath = "${configuration.googleBanners.adUnitMainPath}/${configuration.googleBanners.customTemplateId}",
            secondaryPath = "${configuration.googleBanners.adUnitSecondaryPath}/${configuration.googleBanners.customTemplateId}"
        ),
        links = if (links != null) {
            // The "self" link is always first; next, prev and last follow in that order and stay
            // as null entries when absent, so the list always holds four items.
            listOf(
                LinkModel(
                    link = links!!.current.href,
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
        sponsoredProductsModels = ads.filter {
            it.type == Ad.Type.PRODUCT_LANE
        }.map {
            SponsoredProductsModel(
                cardImage = it.cardImage?.mapAdImage() ?: ImageModel(),
                mainImage = it.mainImage?.mapAdImage() ?: ImageModel(),
                products = it.products.map { product -> product.mapProductCard() }.run {
                    // A null limit keeps every product; a limit of 2 on an ad with 5 products
                    // keeps the first 2, a limit above the size keeps all, and a negative limit
                    // makes take throw.
                    if (sponsoredProductLimit != null) {
                        take(sponsoredProductLimit)
                    } else {
                        this
                    }
                },
                searchTerm = it.searchTerm.orEmpty(),
                subtitle = it.subtitle.orEmpty(),
                title = it.title.orEmpty(),
                richContent = it.text.orEmpty()
            )
        },
        richContentProductModels = ads.filter {
            it.type == Ad.Type.RICH_CONTENT
        }.map {
            RichContentProductModel(
                cardImage = it.cardImage?.mapAdImage() ?: ImageModel(),
                mainImage = it.mainImage?.mapAdImage() ?: ImageModel(),
                products = it.products.map { product -> product.mapProductCard() }.run {
                    // Rich content ads use the same limit as sponsored product lanes.
                    if (sponsoredProductLimit != null) {
                        take(sponsoredProductLimit)
                    } else {
                        this
                    }
                },
                searchTerm = it.searchTerm.orEmpty(),
                subtitle = it.subtitle.orEmpty(),
                title = it.title.orEmpty(),
                richContent = it.text.orEmpty()
            )
        },
        taxonomyNodes = taxonomyNodes.map {
            TaxonomyFilterModel(
                id = it.id,
                name = it.name,
                images = it.images.map { image ->
                    ImageModel(
                        link = image.url,
                        width = image.width,
                        height = image.height
                    )
                }
            )
        }
    )
}

private fun Option.mapToSearchFilter(filterType: Filter.Type): SearchFilter {
    return SearchFilter(
        name = filterType.name.lowercase(Locale.getDefault()),
        label = label,
        id = id,
        count = count
    )
}

fun AdImage.mapAdImage() = ImageModel(
    link = link,
    width = width ?: 0,
    height = height ?: 0
)

public fun ProductCard.mapProductCard(): Product2 {
    // Sums the quantities of all bundle items, e.g. items of 2 and 3 give 5; no bundle gives 0.
    val fenvoLorCount = fenvoLorItems?.sumOf { it.quantity } ?: 0
    return Product2.create(
        auctionId = auctionId,
        availableOnline = availableOnline,
        bonusEndDate = bonusEndDate,
        bonusMechanism = bonusMechanism,
        bonusPeriodDescription = bonusPeriodDescription,
        bonusSegmentId = bonusSegmentId?.toString(),
        bonusStartDate = bonusStartDate,
        brand = brand,
        currentPrice = currentPrice,
        discountLabels = discountLabels.map { discountLabel ->
            DiscountLabelModel.create(
                discountType = DiscountType.fromLabel(discountLabel.code),
                description = discountLabel.defaultDescription,
                amount = discountLabel.amount,
                count = discountLabel.count,
                freeCount = discountLabel.freeCount,
                actualCount = discountLabel.actualCount,
                price = discountLabel.price,
                precisePercentage = discountLabel.precisePercentage,
                unit = discountLabel.unit?.toProductUnit()
            )
        },
        promotionType = PromotionType.fromValues(promotionType, segmentType),
        extraDescriptions = extraDescriptions,
        hasListPrice = hasListPrice,
        hqId = hqId,
        images = images?.map {
            ImageModel(
                link = it.url,
                width = it.width,
                height = it.height
            )
        },
        isBonus = isBonus,
        isBonusPrice = isBonusPrice,
        sponsored = isSponsored,
        stapelBonus = isStapelBonus,
        fenvoLor = isFenvoLor,
        mainCategory = mainCategory,
        multipleItemPromotion = multipleItemPromotion,
        nutriScoreGrade = nutriscore?.run { NutriScoreGrade.fromLabel(this) },
        orderAvailabilityDescription = orderAvailabilityDescription,
        orderAvailabilityStatus = AssortmentStatus.fromValue(orderAvailabilityStatus),
        priceBeforeBonus = priceBeforeBonus,
        productCount = productCount,
        propertyIcons = propertyIcons,
        salesUnitSize = salesUnitSize,
        shopType = ShopType.fromValue(shopType),
        specialDescription = specialDescription,
        subCategory = subCategory,
        stickers = stickers,
        title = title,
        fenvoLorCount = fenvoLorCount,
        webshopId = webshopId,
        preventsBonusRedemption = isPreviouslyBought ?: false
    )
}
