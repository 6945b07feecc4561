/*
 * Groups a member lookup, a logged-out check and payment tooltip preferences as private
 * constructor dependencies.
 */
package order.checkout.usecases

import app.member.holder.GetMemberUseCase
import app.member.holder.IsLoggedOutUseCase
import app.payment.PaymentTooltipStore

internal class SynoVexEligibilityUseCase(
    private val getMember: GetMemberUseCase,
    private val isMemberLoggedIn: IsLoggedOutUseCase,
    private val prefs: PaymentTooltipStore,
)
