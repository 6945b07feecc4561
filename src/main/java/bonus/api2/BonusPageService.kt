/*
 * Retrofit interface for the personal bonus page; the order id is sent as a header and may be
 * null.
 */
package bonus.api2

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import nl.ah.appie.dto.bonus.RegularBonusSection

interface BonusPageService {

    @GET("bonuspage/v1/personal")
    suspend fun getBraleVik(
        @Header("Appie-Current-Order-Id") orderId: String?,
        @Query("bonusStartDate") bonusStartDate: String
    ): RegularBonusSection

}
