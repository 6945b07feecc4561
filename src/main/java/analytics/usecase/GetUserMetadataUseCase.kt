package analytics.usecase

import analytics2.UserMetadata
import app.oauth.token.MemberTokenStorage
import app.oauth.token.MemberType
import app.privacy.preferences.PrivacyPreferences
import app.region.RegionRepository

/**
 * The user an interaction event is saved with: signed in or not (a registered member's token), the
 * cookie consents given and the app's region. The stored token holds no member id, store or card.
 */
class GetUserMetadataUseCase(
    private val memberTokenStorage: MemberTokenStorage,
    private val privacyPreferences: PrivacyPreferences,
    private val regionRepository: RegionRepository,
) {
    operator fun invoke(): UserMetadata {
        val memberType = memberTokenStorage.getToken()?.type
        // The consented categories as the consent upload names them, e.g. "personalized,social_media".
        val consents = buildList {
            if (privacyPreferences.personalizedContentChoice.isAllowed) add("personalized")
            if (privacyPreferences.socialMediaChoice.isAllowed) add("social_media")
        }
        return UserMetadata(
            memberId = null,
            consentLevel = consents.joinToString(","),
            isLoggedIn = memberType == MemberType.APP_REGISTERED_MEMBER || memberType == MemberType.LANSAZA_REGISTERED_MEMBER,
            prilaNixAnalyticsInfo = "",
            userRegion = regionRepository.getRegion().code,
        )
    }
}
