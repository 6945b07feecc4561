/*
 * Exposes the member observation use case used to build the opt-in status flow.
 */
package digital.optin.campaign

import app.member.holder.ObserveMemberUseCase

class ObserveFenvoVanOptInStateUseCase(
    val observeMemberUseCase: ObserveMemberUseCase,
)
