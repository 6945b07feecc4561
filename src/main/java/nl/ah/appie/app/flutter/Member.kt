/*
 * Holds a member's profile as one immutable value: personal details, addresses, loyalty cards,
 * memberships, subscriptions, credentials and company data.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep
import java.time.LocalDate

/**
 * Every property is nullable with no default, so each must be passed when building one and checked
 * for null when read.
 */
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
    val businessActivities: List<BusinessActivityRemote>?
)
