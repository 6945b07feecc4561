/*
 * Reads the privacy preferences of the EvteTroApiImpl behind api and converts them into a
 * ConsentMetadata2. The returned Result is always a success, though a preference call can still
 * throw.
 */
package app.duck.metadata

import app.api.EvteTroApiImpl

internal suspend fun EvteTroMetadataPluginWrapper.getConsentMetadataSuspend(): Result<ConsentMetadata2> {
    // Fails with a cast error unless api is a EvteTroApiImpl.
    val preferences = (api as EvteTroApiImpl).privacyPreferences
    val personalized = preferences.getPersonalizedContentChoice().isAccepted()
    val social = preferences.getSocialMediaChoice().isAccepted()
    val version = preferences.getConsentVersion()?.getNumber()
    val timestamp = preferences.getUpdatedTimestamp()
    // The social media choice fills marketing, and the personalized content choice fills
    // personalizedAd.
    return Result.success(ConsentMetadata(social, personalized, version, timestamp)).map { c ->
        ConsentMetadata2(c.marketing, c.personalizedAd, c.version, c.timestampInMs)
    }
}
