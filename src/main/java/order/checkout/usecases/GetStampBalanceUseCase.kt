/*
 * Works out the member's wallet status for checkout. A restricted member, a non-Dutch region or a
 * missing digital stamps membership each return WalletDisabled before any wallet request is made.
 * Only when all three checks pass are the payment options fetched.
 */
package order.checkout.usecases

import app.checkout.payment.WalletStatus
import app.member.holder.GetMemberUseCase
import region.IsDutchRegionUseCase
import arrow.core.Either
import checkout.CheckOutRequests
import nl.ah.appie.member.domain.model.MembershipModel

class GetStampBalanceUseCase(
    private val getMemberUseCase: GetMemberUseCase,
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val walletRepository: CheckOutRequests,
) {
    suspend fun getStampBalance(): WalletStatus {
        val member = getMemberUseCase.getMemberState()
        if (member.isRestricted) {
            return WalletStatus.WalletDisabled
        }

        if (!isDutchRegionUseCase()) {
            return WalletStatus.WalletDisabled
        }

        if (!member.hasMembership(MembershipModel.DIGITAL_AH_STAMPS)) {
            return WalletStatus.WalletDisabled
        }

        val walletStatusResult = walletRepository.getPaymentOptions()

        // A successful response is passed through as is, and any failed request is reported as
        // Unavailable rather than Disabled.
        return when (walletStatusResult) {
            is Either.Right -> walletStatusResult.value
            is Either.Left -> WalletStatus.Unavailable
        }
    }
}
