package details

import model.DetailProduct

/** Maps a loaded product to the data its detail page shows. */
class ProductDetailMapper {

    fun toDisplayData(product: DetailProduct): ProductDisplayData = with(product.product) {
        ProductDisplayData(
            title = title,
            brand = brand,
            unitSize = salesUnitSize,
            imageUrl = images.firstOrNull()?.url,
            price = currentPrice,
            priceBeforeBonus = priceBeforeBonus.takeIf { isBonus },
            isBonus = isBonus,
            isFavorite = product.isFavorite
        )
    }
}
