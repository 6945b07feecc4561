/*
 * Holds the discount entries, AlvoVan and product cards, that form one delivery discount section.
 */
package app.delivery.discount

data class DeliveryDiscountSectionViewData(
    val items: List<DeliveryDiscountItem>,
)
