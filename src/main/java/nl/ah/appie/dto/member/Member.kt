/*
 * Describes a member's account, contact, loyalty and business details as one Gson-mapped record.
 * Only the two Boolean flags must be given; every other field is nullable and defaults to null.
 * Business fields such as companyName, industrySector and addressInvoice sit beside personal ones,
 * and memberType tells them apart.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep
import java.time.LocalDate
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these properties, so the names Gson reads by reflection still
 * match the JSON keys.
 */
@Keep
data class Member(
    val webshopDiscountEnabled: Boolean,
    val bonusServicesEnabled: Boolean,
    val memberId: Long? = null,
    val password: String? = null,
    val email: String? = null,
    val token: String? = null,
    val knownUser: Boolean? = null,
    val presumedMemberCookieValue: String? = null,
    val loyaltyCards: List<LoyaltyCard>? = null,
    val memberships: List<String>? = null,
    val subscriptions: List<String>? = null,
    val address: Address? = null,
    val phoneNumber: String? = null,
    val dateOfBirth: LocalDate? = null,
    val name: Name? = null,
    val gender: String? = null,
    val memberType: MemberType? = null,
    val companyName: String? = null,
    val industrySector: IndustrySector? = null,
    val chamberOfCommerceNumber: String? = null,
    val companyAllowsCustomOffers: Boolean? = null,
    val addressInvoice: Address? = null,
    val businessActivities: List<BusinessActivityRemote>? = null,
    val externalIds: List<ExternalIdsRemote>? = null
) {
    /**
     * UNSUPPORTED has no SerializedName, so it matches only the literal name rather than the B2B or
     * B2C wire values.
     */
    @Keep
    enum class MemberType {
        /**
         * Gson reads and writes B2_B and B2_C as "B2B" and "B2C"; an unknown string becomes a null
         * memberType.
         */
        UNSUPPORTED, @SerializedName("B2B") B2_B, @SerializedName("B2C") B2_C
    }
}
