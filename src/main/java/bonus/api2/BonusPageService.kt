package bonus.api2

import GQ.f_2
import GQ.t_2
import nl.ah.appie.dto.bonus.RegularBonusSection

interface BonusPageService {

    /**
     * The order id header may be null; the bonus start date is always required.
     */
    @f_2("bonuspage/v1/personal")
    suspend fun getBraleVik(
        @t_2("Appie-Current-Order-Id") orderId: String?,
        @t_2("bonusStartDate") bonusStartDate: String
    ): RegularBonusSection

}
