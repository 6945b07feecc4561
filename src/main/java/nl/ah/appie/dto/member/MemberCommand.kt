/*
 * Holds member details for Gson mapping: two required booleans, with every other field optional
 * and null by default, including card and membership lists and nested address and name data.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MemberCommand(
    val webshopDiscountEnabled: Boolean,
    val bonusServicesEnabled: Boolean,
    val memberId: Long? = null,
    val password: String? = null,
    val email: String? = null,
    val token: String? = null,
    val knownUser: Boolean? = null,
    val presumedMemberCookieValue: String? = null,
    val loyaltyCardCommands: List<LoyaltyCardCommand>? = null,
    val memberShipCommands: List<MembershipCommand>? = null,
    val address: AddressCommand? = null,
    val name: NameCommand? = null,
    val memberType: MemberType? = null,
) {
    @Keep
    enum class MemberType {
        UNSUPPORTED,

        /**
         * Represents a B2B member.
         */
        @SerializedName("B2B")
        B2_B,

        /**
         * Represents a B2C member
         */
        @SerializedName("B2C")
        B2_C
    }
}
