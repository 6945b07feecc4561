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
 * Fields that Member2 has no source for are set to null explicitly: businessActivity, phoneNumber,
 * points and regionOfInterest. A missing business leaves all company fields null.
 */
fun Member2.toMember(): Member {
    return Member(
        homeAddress = address?.let {
            Address(
                city = it.city,
                country = it.country,
                houseNumber = it.houseNumber,
                houseNumberExtra = it.houseNumberExtra,
                street = it.street,
                zipCode = it.zipCode
            )
        },
        businessActivities = business?.sbiCodes?.map { sbi ->
            BusinessActivityRemote(
                flutterCode = sbi.isMainSbi,
                sbiCode = sbi.sbiCode
            )
        },
        businessActivity = null,
        companyAddress = business?.companyAddress?.let { companyAddress ->
            Address(
                city = companyAddress.city,
                country = companyAddress.country,
                houseNumber = companyAddress.houseNumber,
                houseNumberExtra = companyAddress.houseNumberExtra,
                street = companyAddress.street,
                zipCode = companyAddress.zipCode
            )
        },
        companyName = business?.companyName,
        companyPhoneNumber = business?.companyPhone,
        dateOfBirth = birthDate,
        email = emailAddress,
        gender = gender,
        industrySector = business?.sectorCode?.let { sectorCode ->
            IndustrySector(
                code = sectorCode,
                description = null
            )
        },
        isCompanyVatRegistered = business?.isVatRegistered,
        isEmailInactive = !isInactive, // Invert isEmailInactive by using !isInactive
        isPhoneInactive = null,
        loyaltyCards = loyaltyCards.map { loyaltyCard ->
            LoyaltyCard(
                displayName = loyaltyCard.label,
                loyaltyCardCode = loyaltyCard.card.identifier
            )
        },
        memberId = id?.toInt(),
        customerType = customerType.let { when(it) {
            // Customer types other than B2B and B2C are sent as null rather than as a string.
            CustomerType.B2B -> "B2B"
            CustomerType.B2C -> "B2C"
            else -> null
        }},
        memberships = memberships.mapNotNull {
            // Memberships whose toBackendModel returns null are dropped, so the output list can be
            // shorter than the input.
            it.toBackendModel()
        },
        name = Name(
            firstName = name?.firstName,
            initials = name?.initials,
            middleName = name?.middleName,
            surName = name?.surname,
            title = name?.title
        ),
        phoneNumber = null,
        points = null,
        preferredNickName = nickname,
        regionOfInterest = null,
        subscriptions = subscriptions.mapNotNull {
            // Subscriptions are filtered the same way as memberships, dropping those without a
            // backend model.
            it.toBackendModel()
        },
        preferredStores = this.preferredStores
    )
}
/**
 * This when has no else branch, so adding a Region value will fail to compile until it is mapped
 * here.
 */
fun Region.toCountry() = when(this) {
    Region.NETHERLANDS -> Country.NETHERLANDS
    Region.BELGIUM -> Country.BELGIUM
}
