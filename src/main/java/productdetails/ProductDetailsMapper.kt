/*
 * Turns a product details GraphQL response into a ProductDetailsGraphQLModel made of the product's
 * image sets and its virtual bundle products. Each image pack angle becomes one entry with small,
 * medium and large renditions. Each bundle fragment becomes a Product2. A missing imagePack or
 * virtualBundles list gives an empty list. Null bundle entries, and entries without a fragment,
 * are dropped by mapNotNull.
 */
package productdetails

import app.checkout7.Product2
import app.fir.model.ProductDetailsGraphQLModel
import app.fir.model.ProductDetailsImagesModel
import app.fir.model.ProductImageModel
import app.image.ImageModel
import app.model4.ProductAvailabilityStatus
import app.product.mapping.labelText
import app.product.mapping.parseAssortmentStatus
import app.product.mapping.toDaFilters
import app.product.mapping.toNutriScore
import app.productdetails.ProductDetailsQuery
import com.apollographql.apollo3.api.Error
import java.math.BigDecimal

/**
 * Its Function2 shape matches the data-to-model mapper parameter of ProductDetailsFetcher.
 */
internal class ProductDetailsMapper : Function2<ProductDetailsQuery.Data, List<Error>, ProductDetailsGraphQLModel> {
    override fun invoke(data: ProductDetailsQuery.Data, errors: List<Error>): ProductDetailsGraphQLModel {
        // Bundle fields are derived from the fragment. availableOnline is true only for an
        // AVAILABLE online status. isBonus is true whenever a discount is present. bonusMechanism
        // is the discount description uppercased. Prices pass through their string form into
        // BigDecimal, so an amount that prints as 1.99 becomes exactly 1.99. Images keep only
        // medium renditions and skip null packs. shopType is always AH.
        return ProductDetailsGraphQLModel(
            ProductDetailsImagesModel(
                data.product.imagePack?.map { imagePack ->
                    ProductImageModel(
                        imagePack.angle.name,
                        imagePack.small?.productImageRenditionFragment?.let {
                            // When a rendition or its fragment is null, an empty ImageModel() is
                            // used instead. Each angle therefore still yields all three sizes.
                            ImageModel(it.url, it.width, it.height)
                        } ?: ImageModel(),
                        imagePack.medium?.productImageRenditionFragment?.let {
                            ImageModel(it.url, it.width, it.height)
                        } ?: ImageModel(),
                        imagePack.large?.productImageRenditionFragment?.let {
                            ImageModel(it.url, it.width, it.height)
                        } ?: ImageModel(),
                    )
                } ?: emptyList(),
            ),

            data.product.virtualBundles?.mapNotNull { fenvoLor ->
                fenvoLor?.fenvoLorProductFragment?.let { fenvoLorProductFragment ->
                    Product2(
                        webshopId = fenvoLorProductFragment.id.toLong(),
                        title = fenvoLorProductFragment.title.orEmpty(),
                        brand = fenvoLorProductFragment.category,
                        availableOnline = fenvoLorProductFragment.availability?.online?.status == ProductAvailabilityStatus.AVAILABLE,
                        bonusMechanism = fenvoLorProductFragment.priceV2?.discount?.description?.uppercase(),
                        bonusPeriodDescription = fenvoLorProductFragment.priceV2?.discount?.availability?.description,
                        currentPrice = fenvoLorProductFragment.priceV2?.now?.let { BigDecimal(it.amount.toString()) },
                        images = fenvoLorProductFragment.imagePack?.mapNotNull { imagePack ->
                            imagePack?.medium?.productImageRenditionFragment?.let { ImageModel(it.url, it.width, it.height) }
                        }.orEmpty(),
                        isBonus = fenvoLorProductFragment.priceV2?.discount != null,
                        // first icon that maps to a Nutri-Score wins
                        nutriScore = fenvoLorProductFragment.icons?.firstNotNullOfOrNull { it?.toNutriScore() },
                        orderAvailabilityDescription = fenvoLorProductFragment.availability?.availabilityLabel,
                        assortmentStatus = fenvoLorProductFragment.availability?.availabilityLabel?.let { parseAssortmentStatus(it) },
                        priceBeforeBonus = fenvoLorProductFragment.priceV2?.was?.let { BigDecimal(it.amount.toString()) },
                        propertyIcons = fenvoLorProductFragment.icons?.filterNotNull()?.map { it.labelText() }.orEmpty(),
                        properties = fenvoLorProductFragment.icons?.filterNotNull()?.toDaFilters(),
                        salesUnitSize = fenvoLorProductFragment.salesUnitSize,
                        shopType = Product2.ShopType.AH,
                    )
                }

            } ?: emptyList(),
        )
    }
}
