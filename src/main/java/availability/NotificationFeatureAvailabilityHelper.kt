package availability

import app.model3.Member2
import app.region.FeatureFlag
import app.region.FeatureRegionMap
import nl.ah.appie.member.domain.model.MembershipModel

/**
 * Which of the e-mail and SMS notification toggles a member is offered: personal offers only with
 * personal bonus (loyalty and personal-offers memberships), delivery texts only to home-delivery
 * (webshop) members, ticket deals and the paper packing slip where the region offers them.
 */
class NotificationFeatureAvailabilityHelper(private val regionFeatureRepository: FeatureRegionMap) {

    fun isPersonalOffersEnabled(member: Member2): Boolean = !member.braleVikDisabled

    fun isElveLorEnabled(member: Member2): Boolean = member.hasMembership(MembershipModel.WEBSHOP)

    fun isTicketDealsEnabled(): Boolean = regionFeatureRepository.isFeatureEnabled(FeatureFlag.TICKET_DEALS)

    fun isPhysicalPackslipEnabled(): Boolean = regionFeatureRepository.isFeatureEnabled(FeatureFlag.PHYSICAL_PACKSLIP)
}
