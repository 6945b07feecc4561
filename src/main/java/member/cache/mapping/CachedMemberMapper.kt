/*
 * Converts the two cached member records, V3 and its fallback, into the domain Member2 model. Both
 * mappings drop any membership or subscription name that is not an exact enum constant and log it,
 * so one stale value never fails the whole conversion. Email, birth date, phone, gender and
 * company are always null, and isSubscriptionActive and canUpdate are always false, so the result
 * only partly describes a member. The customer type is mapped one to one.
 */
package member.cache.mapping

import app.checkout7.AddressModel
import logging.Logger
import app.model3.ExternalId
import app.model3.Member2
import app.model3.NameModel
import nl.ah.appie.member.data.datasource.local.dto.CachedMemberDtoV3
import nl.ah.appie.member.data.datasource.local.dto.CachedMemberDtoV3Fallback
import nl.ah.appie.member.data.datasource.local.dto.CachedMemberTypeDto
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel
import nl.ah.appie.member.domain.model.SubscriptionModel

/**
 * Maps the full V3 record. The address is copied field by field only when present, and the name is
 * built only when firstName is non-null.
 */
internal fun CachedMemberDtoV3.toMemberModel(): Member2 {
    return Member2(
        id = memberId,
        email = null,
        name = firstName?.let { NameModel(firstName = it) },
        address = address?.let { addr ->
            AddressModel(
                street = addr.street,
                houseNumber = addr.houseNumber,
                houseNumberExtra = addr.houseNumberExtra,
                zipCode = addr.zipCode,
                city = addr.city,
                country = addr.country
            )
        },
        memberships = membershipDisplayNames.mapNotNull { name ->
            try {
                // valueOf needs the exact constant name, so a stored name that differs even in
                // letter case throws and is skipped.
                MembershipModel.valueOf(name)
            } catch (e: IllegalArgumentException) {
                Logger.log(e, "Ignoring unexpected membership: $name")
                // Returning null lets mapNotNull skip the entry. toSet then also merges duplicate
                // names into one value.
                null
            }
        }.toSet(),
        subscriptions = subscriptionDisplayNames.mapNotNull { name ->
            try {
                SubscriptionModel.valueOf(name)
            } catch (e: IllegalArgumentException) {
                Logger.log(e, "Ignoring unexpected subscription: $name")
                null
            }
        }.toSet(),
        isSubscriptionActive = false,
        cards = cards.mapNotNull { cached ->
            try {
                // An unknown cardType drops the whole card, barcode included, rather than keeping
                // a card with no type.
                Member2.CardInfo(
                    type = CardTypeModel.valueOf(cached.cardType),
                    number = cached.barcode
                )
            } catch (e: IllegalArgumentException) {
                Logger.log(e, "Unknown identifier ${cached.cardType}")
                null
            }
        }.toSet(),
        customerType = when (customerType) {
            // This when has no else branch, so a new CachedMemberTypeDto constant stops the build
            // until it is mapped here and in the fallback mapping.
            CachedMemberTypeDto.B2C -> Member2.CustomerType.B2C
            CachedMemberTypeDto.B2B -> Member2.CustomerType.B2B
        },
        dateOfBirth = null,
        phoneNumber = null,
        gender = null,
        company = null,
        canUpdate = false,
        // Matches the stored code against either the type's code or its enum name
        externalIds = externalIds?.mapNotNull { dto ->
            ExternalId.ExternalIdType.entries
                .firstOrNull { it.code == dto.externalIdName || it.name == dto.externalIdName }
                ?.let { type -> ExternalId(type, dto.externalId) }
        } ?: emptyList(),
        customerProfileAudiences = audiences ?: emptyList(),
        isAnonymous = isAnonymous
    )
}

/**
 * The fallback record has no address, cards, external ids or audiences, so those are left
 * empty. Unknown names are dropped the same way as in the V3 mapping.
 */
internal fun CachedMemberDtoV3Fallback.toMemberModelFromFallback(): Member2 {
    // An address, cards, external ids and audiences are never read here, so the fallback result
    // always has them empty.
    return Member2(
        id = memberId,
        email = null,
        name = firstName?.let { NameModel(firstName = it) },
        address = null,
        memberships = membershipDisplayNames.mapNotNull { name ->
            try {
                MembershipModel.valueOf(name)
            } catch (e: IllegalArgumentException) {
                Logger.log(e, "Ignoring unexpected membership: $name")
                null
            }
        }.toSet(),
        subscriptions = subscriptionDisplayNames.mapNotNull { name ->
            try {
                SubscriptionModel.valueOf(name)
            } catch (e: IllegalArgumentException) {
                Logger.log(e, "Ignoring unexpected subscription: $name")
                null
            }
        }.toSet(),
        isSubscriptionActive = false,
        cards = emptySet(),
        customerType = when (customerType) {
            // This must stay in step with the V3 mapping so both cache formats yield the same
            // customer type.
            CachedMemberTypeDto.B2C -> Member2.CustomerType.B2C
            CachedMemberTypeDto.B2B -> Member2.CustomerType.B2B
        },
        dateOfBirth = null,
        phoneNumber = null,
        gender = null,
        company = null,
        canUpdate = false,
        externalIds = emptyList(),
        customerProfileAudiences = emptyList(),
        isAnonymous = isAnonymous
    )
}
