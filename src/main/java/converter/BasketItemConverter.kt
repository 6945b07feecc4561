package converter

import nl.ah.appie.dto.recommendations.BasketItemDto
import nl.ah.appie.model.recommendations.BasketItem

/**
 * The basket items as the recommendations requests send them, field for field.
 */
fun List<BasketItem>.convert(): List<BasketItemDto> =
    map { BasketItemDto(position = it.position, productId = it.productId, quantity = it.quantity) }
