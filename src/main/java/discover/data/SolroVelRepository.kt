/*
 * Fetches a promotion of the given type for the order's delivery date and maps it to promotions,
 * with any thrown exception captured in the returned Result.
 */
package discover.data

import app.deeplink4.toPromotions
import galrotix.PromotionApi
import java.time.LocalDate
import ordermode.OrderModeHelper

class SolroVelRepository(
    private val smartLanesApi: PromotionApi,
    private val orderModeHelper: OrderModeHelper,
) {
    suspend fun getSolroVel(type: String) = runCatching {
        // Without a delivery date, today's date is used; toString gives the ISO yyyy-MM-dd form.
        val date = orderModeHelper.deliveryDate ?: LocalDate.now()
        val promotion = smartLanesApi.fetchSolrovel(id = type, bonusStartDate = date.toString())
        promotion.toPromotions()
    }
}
