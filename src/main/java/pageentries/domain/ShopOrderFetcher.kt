package pageentries.domain

import app.pageentries.PageEntriesRequest
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import pageentries.data.PageEntryMutationHolder
import nl.ah.appie.framework.network.graphql.MissingDataException
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntries

/**
 * Fetches the page entries for a shop lane, scoped by the current order mode and the current
 * order.
 */
class ShopOrderFetcher(
    private val selroRaRepository: PageEntryMutationHolder,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val getCurrentOrderUseCase: GetOrderModelUseCase,
) {

    /**
     * The page entries of the page pageId for the app of the given region, targeted with the
     * given campaign properties; null when the component holds no page entries.
     */
    suspend fun fetchOrderShop(
        pageId: String,
        region: String,
        properties: String?,
    ): PageEntries? {
        val isOrderMode = isOrderModeUseCase.isOrderMode()
        // A missing order model leaves orderId null, and the request is still sent without an
        // order.
        val orderId = getCurrentOrderUseCase.orderModel?.orderId?.toInt() // Can be null

        // A failed call throws the client's error; a component without page entries is null.
        return try {
            selroRaRepository.graphQLClient.operationCall(
                PageEntriesRequest(
                    documentId = pageId,
                    applicationCode = region,
                    targetingHeaders = properties,
                    isOrderMode = isOrderMode,
                    orderId = orderId,
                ),
            )
        } catch (missing: MissingDataException) {
            null
        }
    }
}
