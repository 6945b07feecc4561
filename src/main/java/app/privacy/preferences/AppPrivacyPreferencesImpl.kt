/*
 * Persists the user's privacy choices, consent version, update time and upload flag in a private
 * SharedPreferences file of its own, and reads each value fresh on every property access.
 * setChoices is the main write path: it stores both choices and the current time, stamps the
 * latest consent version, then notifies registered listeners and finally emits on the change flow
 * behind observeState.
 */
package app.privacy.preferences

import android.content.Context
import app.preferences2.AppPreferences
import app.session.putBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart

/**
 * Implementation of [PrivacyPreferences]
 *
 * @property preferences Android preferences model
 * @property listeners Current listeners to preferences to notify if any changes has occurred
 * @property changeEvents Flow for change events of preferences
 * @property changes Shared Flow for preference change events
 * @property config Current config for current privacy settings
 * @property consentVersion Current version of consent settings
 * @property socialMediaChoice Privacy settings for Social Media
 * @property personalizedContentChoice Privacy settings for Personalized Content
 * @property updatedTimestamp Timestamp of updated privacy settings
 * @property isConsentUploaded Check status for uploaded consent
 */
class AppPrivacyPreferencesImpl(
    preferencesProvider: AppPreferences,
) : PrivacyPreferences {
    /**
     * A separate file named "prefs_privacy" means clear() wipes only these privacy keys.
     */
    private val preferences =
        preferencesProvider.context
            .getSharedPreferences("prefs_privacy", Context.MODE_PRIVATE)

    private val listeners = HashSet<PrivacyListener>()

    /**
     * replay = 1 keeps the last setChoices signal, so a collector that arrives later still
     * receives one.
     */
    private val changeEvents = MutableSharedFlow<Unit>(replay = 1)
    private val changes = changeEvents.asSharedFlow()

    override val config: PrivacyConfig
        get() {
            // Reads all four stored values each time it is accessed; the returned snapshot does
            // not change afterwards.
            return PrivacyConfig(
                personalizedContentChoice = personalizedContentChoice,
                socialMediaChoice = socialMediaChoice,
                acceptedConsentVersion = consentVersion,
                updatedTimestamp = updatedTimestamp,
            )
        }
    override var consentVersion: PrivacyVersion?
        get() {
            // Null when no version was ever saved, or after clear().
            return preferences.getString(KEY_PRIVACY_CONSENT_VERSION, null)
                ?.let { PrivacyVersion(number = it) }
        }
        /**
         * Only saveConsentVersion writes here, and it always stores LATEST.
         */
        private set(newConsentVersion) {
            preferences
                .edit()
                .putString(KEY_PRIVACY_CONSENT_VERSION, newConsentVersion?.number)
                .apply()
        }

    override val socialMediaChoice: PrivacyChoice
        get() {
            // A missing key yields 0 (NOT_SET); fromValue throws NoSuchElementException if the
            // stored int matches no PrivacyChoice.
            return PrivacyChoice.fromValue(
                preferences.getInt(
                    KEY_SOCIAL_MEDIA_CHOICE,
                    PrivacyChoice.NOT_SET.value,
                ),
            )
        }
    override val personalizedContentChoice: PrivacyChoice
        get() {
            return PrivacyChoice.fromValue(
                preferences.getInt(
                    KEY_PERSONALIZED_CONTENT_CHOICE,
                    PrivacyChoice.NOT_SET.value,
                ),
            )
        }
    /**
     * 0 until setChoices runs, and again after clear().
     */
    override val updatedTimestamp: Long get() = preferences.getLong(KEY_TIMESTAMP, 0)

    override fun observeState(): Flow<Unit> {
        // A new collector gets an immediate Unit from onStart, plus the replayed Unit if
        // setChoices has already emitted.
        return changes.onStart {
            emit(Unit)
        }
    }

    override var isConsentUploaded: Boolean
        get() {
            return preferences.getBoolean(KEY_PRIVACY_CONSENT_UPLOADED, false)
        }
        set(uploaded) {
            // Goes through the shared putBoolean helper and triggers neither the listeners nor
            // changeEvents.
            putBoolean(preferences, KEY_PRIVACY_CONSENT_UPLOADED, uploaded)
        }

    override fun addListener(listener: PrivacyListener) {
        listeners.add(listener)
    }

    /**
     * Example: setChoices(ALLOWED, BLOCKED) stores 2 under the personalized-content key, 1 under
     * the social-media key, and the current epoch milliseconds.
     */
    override fun setChoices(personalizedContentChoice: PrivacyChoice, socialMediaChoice: PrivacyChoice) {
        preferences
            .edit()
            .putInt(KEY_PERSONALIZED_CONTENT_CHOICE, personalizedContentChoice.value)
            .apply()
        preferences
            .edit()
            .putInt(KEY_SOCIAL_MEDIA_CHOICE, socialMediaChoice.value)
            .apply()
        preferences
            .edit()
            .putLong(KEY_TIMESTAMP, System.currentTimeMillis())
            .apply()
        saveConsentVersion()

        // apply() updates in-memory values at once, so listeners reading config see the new
        // choices; iterating a copy lets a listener register another.
        listeners.toList().forEach { it.onChanged() }

        // tryEmit does not suspend; listeners always run before flow collectors are signalled.
        changeEvents.tryEmit(Unit)
    }

    override fun saveConsentVersion() {
        consentVersion = PrivacyVersion.LATEST
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val KEY_PERSONALIZED_CONTENT_CHOICE = "personalized_content_choice"
        private const val KEY_SOCIAL_MEDIA_CHOICE = "social_media_choice"
        private const val KEY_PRIVACY_CONSENT_VERSION = "privacy_consent_version"
        private const val KEY_PRIVACY_CONSENT_UPLOADED = "privacy_consent_uploaded"
        private const val KEY_TIMESTAMP = "privacy_timestamp"
    }
}
