package app.privacy.preferences

import kotlinx.coroutines.flow.Flow

/**
 * Preferences Interface defining functions and variable for manipulating privacy settings
 */
interface PrivacyPreferences {
    /**
     * Get the current config for current privacy
     * @returns Current privacy settings
     */
    val config: PrivacyConfig

    /**
     * Get the current consent version of current privacy settings
     * @returns Current consent version
     */
    val consentVersion: PrivacyVersion?

    /**
     * Get the privacy choice for social media
     * @returns Social Media Choice
     */
    val socialMediaChoice: PrivacyChoice

    /**
     * Get the privacy choice for personalized content
     * @returns Personalized Content Choice
     */
    val personalizedContentChoice: PrivacyChoice

    /**
     * Get the timestamp of updated privacy settings
     * @returns Timestamp of updated privacy setting
     */
    val updatedTimestamp: Long

    /**
     * Observe the current state of privacy
     * @returns Current state of privacy
     */
    fun observeState(): Flow<Unit>

    /**
     * Check status of if consent is uploaded
     * @param uploaded true if consent has been uploaded or false if not
     */
    var isConsentUploaded: Boolean

    /**
     * Adds a listener to the preferences to notify when a change in the preferences has occurred.
     * @param listener Requested update listener
     */
    fun addListener(listener: PrivacyListener)

    /** Sets specified choices from consent form  */
    fun setChoices(personalizedContentChoice: PrivacyChoice, socialMediaChoice: PrivacyChoice)

    /** Saves current consent version into preferences  */
    fun saveConsentVersion()

    /**
     * Clears all privacy settings
     */

    fun clear()
}
