package app.privacy.preferences

/**
 * A current snapshot of the privacy settings
 */
data class PrivacyConfig(
    val personalizedContentChoice: PrivacyChoice,
    val socialMediaChoice: PrivacyChoice,
    val acceptedConsentVersion: PrivacyVersion?,
    val updatedTimestamp: Long?,
) {
    /**
     * Lists both choices in a fixed order: personalized content first, then social media.
     */
    val choices = listOf(personalizedContentChoice, socialMediaChoice)
}
