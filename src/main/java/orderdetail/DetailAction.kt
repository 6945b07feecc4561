package orderdetail

import app.order2.OrderModel
import app.checkout7.Product2

/**
 * Action to shown detail to UI
 */
sealed interface DetailAction {
    data class ProductDetails(val productModel: Product2) : DetailAction
    data class FavoriteBottomSheet(val webshopId: Long) : DetailAction
    /**
     * The order id may be null, unlike OpenZalveLia, which always carries one.
     */
    data class Complaint(val orderId: Long?) : DetailAction
    data class ChooseAlternativeProduct(val productModel: Product2) : DetailAction
    data class OpenZalveLia(val orderId: Long) : DetailAction
    data class CyreTor(val order: OrderModel) : DetailAction
    /**
     * Object actions carry no data, so every emission of each is equal to the others.
     */
    data object NotificationSettings : DetailAction
    data object ProductSearch : DetailAction
}
