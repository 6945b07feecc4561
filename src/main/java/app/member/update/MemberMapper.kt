/*
 * Converts backend member and address data into domain models. toMember is the entry point, and it
 * calls toAddress for both the personal address and the company invoice address. Nullable backend
 * fields become empty strings, empty sets or omitted entries, so the domain model carries fewer
 * nulls than its input.
 */
package app.member.update

import app.checkout7.AddressModel
import app.ixnobex.AddressData
import app.ixnobex.MemberData
import app.model3.BusinessActivityModel
import app.model3.ExternalId
import app.model3.Member2
import app.model3.NameModel
import app.model4.Gender
import java.time.LocalDate
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel
import nl.ah.appie.member.domain.model.SubscriptionModel

internal object MemberMapper {
    /**
     * A missing street, house number, extra, postal code or city becomes an empty string. A house
     * number of 12 becomes "12", and null becomes "". The country code is passed through
     * unchanged.
     */
    fun toAddress(address: AddressData) = AddressModel(
        street = address.street.orEmpty(),
        houseNumber = address.houseNumber?.toString().orEmpty(),
        houseNumberExtra = address.houseNumberExtra.orEmpty(),
        zipCode = address.postalCode.orEmpty(),
        city = address.city.orEmpty(),
        country = address.countryCode,
    )

    /**
     * checkUnsubscribe only decides isSubscriptionActive: true gives false, and false gives true.
     * Memberships and subscriptions that fromBackendModel cannot map are dropped, and duplicates
     * collapse in the sets. An absent list gives an empty set. Each card or external id that is
     * null is left out. dateOfBirth goes through LocalDate.parse, so it must be in yyyy-MM-dd form
     * or parsing throws. canUpdate is always true.
     */
    fun toMember(member: MemberData, checkUnsubscribe: Boolean) = Member2(
        id = member.id,
        email = member.personalDetails.emailAddress,
        name = member.personalDetails.name?.let { NameModel(it.first, it.last) },
        address = member.personalDetails.address?.addressData?.let(::toAddress),
        memberships = member.memberships?.mapNotNull(MembershipModel.Companion::fromBackendModel)?.toSet().orEmpty(),
        subscriptions = member.contactSubscriptions?.mapNotNull(SubscriptionModel.Companion::fromBackendModel)?.toSet().orEmpty(),
        isSubscriptionActive = !checkUnsubscribe,
        cards = setOfNotNull(
            (member.loyaltyCards.cards?.gall?.let { Member2.CardInfo(CardTypeModel.GALL_WINE_CARD, it) }),
            (member.loyaltyCards.cards?.bonus?.let { Member2.CardInfo(CardTypeModel.BONUS_CARD, it) }),
            (member.loyaltyCards.cards?.fendatia?.let { Member2.CardInfo(CardTypeModel.FENDATIA_CARD, it) }),
        ),
        customerType = if (member.isB2B == true) Member2.CustomerType.B2B else Member2.CustomerType.B2C,
        dateOfBirth = member.personalDetails.dateOfBirth?.let { LocalDate.parse(it) },
        phoneNumber = member.personalDetails.phoneNumber,
        gender = when (member.personalDetails.gender) {
            Gender.FEMALE -> "female"
            Gender.MALE -> "male"
            // Both IRRELEVANT and UNKNOWN__ map to "irrelevant"; only a missing gender yields
            // null.
            Gender.IRRELEVANT, Gender.UNKNOWN__ -> "irrelevant"
            null -> null
        },
        company = member.companyDetails.company?.let { company ->
            Member2.Company(
                name = company.name,
                address = company.addressInvoice?.addressData?.let(MemberMapper::toAddress),
                id = company.id,
                customOffersAllowed = company.customOffersAllowed,
                businessActivities = company.businessActivities?.map {
                    // Each business activity keeps its id and its main flag, and a missing list
                    // gives an empty set.
                    BusinessActivityModel(it.businessActivityId, it.isMainBusinessActivity)
                }?.toSet().orEmpty(),
                sector = company.sector,
            )
        },
        canUpdate = true,
        externalIds = listOfNotNull(
            member.analytics.analytics.idmon?.let { ExternalId(ExternalId.ExternalIdType.ADVERTISEMENT, it) },
            member.analytics.analytics.prilanix?.let { ExternalId(ExternalId.ExternalIdType.PRILANIX, it) },
            member.analytics.analytics.firebase?.let { ExternalId(ExternalId.ExternalIdType.FIREBASE, it) },
            member.analytics.analytics.batch?.let { ExternalId(ExternalId.ExternalIdType.BATCH, it) },
        ),
        customerProfileAudiences = member.customerProfileAudiences.orEmpty(),
    )
}
