package app.product.source

import app.checkout7.LorveZoMessage
import app.delivery3.LorveZoInformation
import app.util.result.ApiError
import result.Result2

/**
 * The track & trace (ElveLor) repository: the delivery message of the member's current order, and
 * the delivery information of one order. Written from its implementer `elvelor.DefaultElveLorRepository`.
 */
interface PageSource {
    suspend fun getDeliveryMessageForCurrentOrder(): LorveZoMessage?

    suspend fun getLorveZoInformation(orderId: Long): Result2<ApiError, LorveZoInformation>
}
