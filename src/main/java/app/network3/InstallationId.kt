package app.network3

import androidx.core.content.edit
import java.util.UUID

private const val FRAUD_DETECTION_INSTALLATION_ID_KEY = "fraud_detection_installation_id"

/**
 * Returns the stored installation id, generating and storing a random one on first use.
 */
internal fun PreferencesHolder.getOrCreateInstallationId(): String {
    return preferences.getString(FRAUD_DETECTION_INSTALLATION_ID_KEY, null)
        ?: UUID.randomUUID().toString().also { installationId ->
            preferences.edit { putString(FRAUD_DETECTION_INSTALLATION_ID_KEY, installationId) }
        }
}
