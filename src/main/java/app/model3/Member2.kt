package app.model3

import app.checkout7.AddressModel
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel
import nl.ah.appie.member.domain.model.SubscriptionModel
import java.time.LocalDate

/**
 * The signed-in member as the backend's member data maps to it.
 */
data class Member2(
    val id: Int,
    val email: String?,
    val name: NameModel?,
    val address: AddressModel?,
    val memberships: Set<MembershipModel>,
    val subscriptions: Set<SubscriptionModel>,
    val isSubscriptionActive: Boolean,
    val cards: Set<CardInfo>,
    val customerType: CustomerType,
    val dateOfBirth: LocalDate?,
    val phoneNumber: String?,
    val gender: String?,
    val company: Company?,
    val canUpdate: Boolean,
    val externalIds: List<ExternalId>,
    val customerProfileAudiences: List<String>,
    /** No one is signed in: the member the app holds before a login and after a logout. */
    val isAnonymous: Boolean = false,
    /** The account is blocked for payments (app.payment2.isUsable); the member data carries no such flag, so none is. */
    val isBlocked: Boolean = false,
    /** The customer service page runs without the hybrid app SDK (no federated sign-in there); the member data carries no such flag, so none is. */
    val isHybridAppSdkDisabled: Boolean = false,
    /** The loyalty registration is sent and not yet confirmed (app.bonus.loyalty.CardTypeResolver); the member data carries no such flag, so none is. */
    val isLoyaltyRegistrationPending: Boolean = false,
) {

    /** The member held when no one is signed in: no id, nothing known of them. */
    constructor() : this(
        id = 0, email = null, name = null, address = null, memberships = emptySet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
        customerProfileAudiences = emptyList(), isAnonymous = true,
    )

    /** The member has a customer profile of their own (audiences it is placed in), besides a business account. */
    val hasConsumerProfile: Boolean get() = customerProfileAudiences.isNotEmpty()

    /** A business account without a consumer profile of its own: consumer services (gift cards, debit card, stamps) are closed to it. */
    val isRestricted: Boolean get() = customerType == CustomerType.B2B && !hasConsumerProfile

    /** Someone is signed in. */
    val loggedIn: Boolean get() = !isAnonymous

    val shouldResetSecret: Boolean get() = isAnonymous

    fun isLoggedIn(): Boolean = loggedIn

    /**
     * nothing of the member is known yet (no id, no e-mail, no memberships
     * or cards), as app.loyalty.actions.MembershipActionResolver asks before it checks the card and membership.
     */
    fun isEmpty(): Boolean = id == 0 && email == null && memberships.isEmpty() && cards.isEmpty()

    fun isLoggedOut(): Boolean = !loggedIn

    /** The member is signed in (not the anonymous member). */
    val isActive: Boolean get() = loggedIn

    /** The profile holds the member's name, e-mail address and address. */
    fun isProfileComplete(): Boolean = name != null && !email.isNullOrEmpty() && address != null

    fun hasMembership(membership: MembershipModel): Boolean = membership in memberships

    /** The member holds the member programme's membership. */
    fun isMember(): Boolean = hasMembership(MembershipModel.MEMBER)

    /** The member holds the premium membership. */
    fun isPremiumMember(): Boolean = hasMembership(MembershipModel.PREMIUM)

    /** No personal bonus for this member: not signed in, or without the loyalty and personal-offers memberships. */
    val braleVikDisabled: Boolean
        get() = isAnonymous || !hasMembership(MembershipModel.LOYALTY) || !hasMembership(MembershipModel.PERSONAL_OFFERS)

    /** The member gets the loyalty texts of the communication topics (push settings): a loyalty member. */
    fun isAdditionalInfoAvailable(): Boolean = hasMembership(MembershipModel.LOYALTY)

    fun hasCardType(type: CardTypeModel): Boolean = cards.any { it.type == type }

    /** The number of the member's card of that type, or null when the member holds none. */
    fun getCardNumber(type: CardTypeModel): String? = cards.firstOrNull { it.type == type }?.number

    /** The member's id at an outside service (Batch, PrilaNix, ...), where the backend gives one. */
    fun externalId(type: ExternalId.ExternalIdType): String? = externalIds.firstOrNull { it.type == type }?.externalId

    data class CardInfo(val type: CardTypeModel, val number: String)

    /** A business (B2B) customer. */
    val isB2B: Boolean get() = customerType == CustomerType.B2B

    enum class CustomerType { B2B, B2C }

    data class Company(
        val name: String?,
        val address: AddressModel?,
        val id: String?,
        val customOffersAllowed: Boolean?,
        val businessActivities: Set<BusinessActivityModel>,
        /** The company's industry sector code. */
        val sector: String? = null,
    )
}
