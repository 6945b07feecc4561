/*
 * Holds one member's id, B2B flag, nullable lists of subscription, membership and audience
 * strings, and required loyalty, personal, analytics and company objects.
 */
package app.ixnobex

data class MemberData(
    val __typename: String,
    val id: Int,
    val isB2B: Boolean,
    val contactSubscriptions: List<String>?,
    val memberships: List<String>?,
    val customerProfileAudiences: List<String>?,
    val loyaltyCards: LoyaltyCards,
    val personalDetails: PersonalDetails,
    val analytics: AnalyticsHolder,
    val companyDetails: CompanyDetails
)
