package pageentries.domain

import app.pageentries.PageEntriesRequest
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import pageentries.data.PageEntryMutationHolder

/**
 * Fetches the page entries for a shop lane, scoped by the current order mode and the current
 * order.
 */
class ShopOrderFetcher(
    private val selroRaRepository: PageEntryMutationHolder,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val getCurrentOrderUseCase: GetOrderModelUseCase,
) {

    suspend fun fetchOrderShop(
        kind: String,
        entryUUID: String,
        entryPoint: String?,
    ): Any? {
        val isOrderMode = isOrderModeUseCase.deliverySlotHolder.isOrderMode()
        // A missing order model leaves orderId null, and the request is still sent without an
        // order.
        val orderId = getCurrentOrderUseCase.getOrderModel()?.orderId?.toInt() // Can be null

        // unwrap() returns the payload of the client result, so a failed call surfaces here
        // instead of yielding a value.
        return selroRaRepository.client.getPageEntries(
            PageEntriesRequest(
                kind = kind,
                entryUUID = entryUUID,
                entryPoint = entryPoint,
                isOrderMode = isOrderMode,
                orderId = orderId,
            ),
        ).unwrap()
    }
}
