/*
 * Converts the app's member and region models into profile channel models. Member2.toMember copies
 * fields into a Member and rebuilds several parts: the home address, the company invoice address,
 * the business activities, the industry sector, the loyalty cards and the name. Memberships and
 * subscriptions are delegated to toBackendModel. Region.toCountry maps each region to the Country
 * of the same name.
 */
package app.profile.convert

import app.model3.Member2
import app.model3.Member2.CustomerType
import profile.channel.Country
import app.region.Region
import nl.ah.flutter.profile.Address
import nl.ah.flutter.profile.BusinessActivityRemote
import nl.ah.flutter.profile.IndustrySector
import nl.ah.flutter.profile.LoyaltyCard
import nl.ah.flutter.profile.Member
import nl.ah.flutter.profile.Name

/**
 * Fields that Member2 has no source for are set to null explicitly: bonusServicesEnabled, knownUser,
 * password, presumedMemberCookieValue, token and webshopDiscountEnabled. A missing company leaves all
 * company fields null.
 */
fun Member2.toMember(): Member {
    // The result always has a non-null Name: when name is null, every part of the Name is null
    // instead. Each loyalty card uses the card number as its id and the card type's identifier as
    // its type.
    return Member(
        address = address?.let {
            // The address is copied field by field, and a null address stays null rather than
            // becoming an empty Address.
            Address(
                city = it.city,
                country = it.country,
                houseNumber = it.houseNumber,
                houseNumberExtra = it.houseNumberExtra,
                street = it.street,
                zipCode = it.zipCode
            )
        },
        businessActivities = company?.businessActivities?.map { sbi ->
            BusinessActivityRemote(
                isMainSbi = sbi.isMainSbi,
                sbiCode = sbi.sbiCode
            )
        },
        addressInvoice = company?.address?.let { companyAddress ->
            Address(
                city = companyAddress.city,
                country = companyAddress.country,
                houseNumber = companyAddress.houseNumber,
                houseNumberExtra = companyAddress.houseNumberExtra,
                street = companyAddress.street,
                zipCode = companyAddress.zipCode
            )
        },
        companyName = company?.name,
        chamberOfCommerceNumber = company?.id,
        companyAllowsCustomOffers = company?.customOffersAllowed,
        dateOfBirth = dateOfBirth,
        email = email,
        gender = gender,
        industrySector = company?.sector?.let { sectorCode ->
            IndustrySector(
                code = sectorCode,
                description = null
            )
        },
        loyaltyCards = cards.map { loyaltyCard ->
            LoyaltyCard(
                id = loyaltyCard.number,
                type = loyaltyCard.type.identifier
            )
        },
        memberId = id,
        memberType = customerType.let { when(it) {
            // The when has no else branch, so a new CustomerType will not compile until it is
            // mapped here.
            CustomerType.B2B -> "B2B"
            CustomerType.B2C -> "B2C"
        }},
        memberships = memberships.mapNotNull {
            // Entries for which toBackendModel returns null are dropped, so the result can be
            // shorter than memberships.
            it.toBackendModel()
        },
        name = Name(
            firstName = name?.firstName,
            initials = name?.initials,
            middleName = name?.middleName,
            surname = name?.surname,
            title = name?.title
        ),
        phoneNumber = phoneNumber,
        subscriptions = subscriptions.mapNotNull {
            // Subscriptions are filtered the same way, so any entry that maps to null is left out.
            it.toBackendModel()
        },
        audiences = customerProfileAudiences,
        bonusServicesEnabled = null,
        knownUser = null,
        password = null,
        presumedMemberCookieValue = null,
        token = null,
        webshopDiscountEnabled = null,
    )
}
/**
 * The when has no else branch, so a new Region must be mapped here before the code compiles.
 */
fun Region.toCountry() = when(this) {
    Region.NETHERLANDS -> Country.NETHERLANDS
    Region.BELGIUM -> Country.BELGIUM
}
