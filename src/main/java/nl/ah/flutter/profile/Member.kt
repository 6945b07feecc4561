/*
 * Holds one member's profile as an immutable value with nested address, name, card and business
 * data. Every field is nullable except audiences, and none has a default, so callers must pass all
 * of them.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class Member(
    val address: Address?,
    val bonusServicesEnabled: Boolean?,
    val dateOfBirth: LocalDate?,
    val email: String?,
    val gender: String?,
    val industrySector: IndustrySector?,
    val knownUser: Boolean?,
    val loyaltyCards: List<LoyaltyCard>?,
    val memberId: Int?,
    val memberType: String?,
    val memberships: List<String>?,
    val name: Name?,
    val password: String?,
    val phoneNumber: String?,
    val presumedMemberCookieValue: String?,
    val subscriptions: List<String>?,
    val token: String?,
    val webshopDiscountEnabled: Boolean?,
    val companyName: String?,
    val addressInvoice: Address?,
    val chamberOfCommerceNumber: String?,
    val companyAllowsCustomOffers: Boolean?,
    val businessActivities: List<BusinessActivityRemote>?,
    val audiences: List<String>
)
