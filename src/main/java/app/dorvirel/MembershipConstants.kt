/*
 * Names the membership that ToggleStampsAutoPurchaseUseCase treats as auto-purchase being on.
 */
package app.dorvirel

import nl.ah.appie.member.domain.model.MembershipModel

object MembershipConstants {
    val digitalAhStampsOn: MembershipModel = MembershipModel.DIGITAL_AH_STAMPS_ON
}
