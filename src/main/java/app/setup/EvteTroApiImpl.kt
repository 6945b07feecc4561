/*
 * Holds client, user agent, region, privacy, theme and preference dependencies. On registration it
 * casts the registry to Dg.b_2, which throws for any other type, and adds an EvteTroMetadataPlugin
 * built from this instance.
 */
package app.setup

import app.config.FeatureFlagSource
import app.duck.metadata.EvteTroMetadataPlugin
import app.duck.metadata.MetadataBinding
import app.network3.PreferencesHolder
import app.privacy.preferences.PrivacyPreferences
import app.region.RegionRepository
import app.theme4.AppThemeDelegate
import clientinfo.ClientInfo
import clientinfo.UserAgent

internal class EvteTroApiImpl(
    val clientInfo: ClientInfo,
    val userAgent: UserAgent,
    val fraudDetectionPrefs: PreferencesHolder,
    val regionRepository: RegionRepository,
    val timeTravelOverrides: FeatureFlagSource,
    val privacyPreferences: PrivacyPreferences,
    val appThemeDelegate: AppThemeDelegate
) : MetadataBinding {

    override fun register(registry: Ig.b_2) {
        (registry as Dg.b_2).a(EvteTroMetadataPlugin(this))
    }
}
