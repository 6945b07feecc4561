/*
 * Starts the AppsFlyer SDK only when a region has been chosen and it is the Netherlands, and
 * re-checks that whenever the region or the privacy choice changes. The init block sets up the
 * SDK, starts it if allowed, and only then registers itself as a listener. Both listener callbacks
 * go through applyTrackingState, which compares the wanted state with the shared
 * AppsFlyerTracker.isStarted flag and only starts or stops the SDK when the two differ. Whenever
 * tracking runs without personalized-content consent, the partner sharing filter is set.
 */
package app.analytics.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import app.privacy.preferences.PrivacyChoice
import app.privacy.preferences.PrivacyListener
import app.privacy.preferences.PrivacyPreferences
import app.region.Region
import app.region.RegionListener
import app.region.RegionRepository

/**
 * Turns AppsFlyer on or off based on region and privacy settings
 */
internal class AppsFlyerConsentController(
    private val appsFlyerTracker: AppsFlyerTracker,
    private val privacyPreferences: PrivacyPreferences,
    private val regionRepository: RegionRepository,
) : RegionListener, PrivacyListener {

    init {
        val regionRepo = regionRepository
        // Both conditions are needed: if no region code has been selected, tracking stays off even
        // when getRegion returns NETHERLANDS.
        var canStartTracking =
            regionRepo.regionPreferences.hasRegionCodeBeenSelected &&
                regionRepo.getRegion() == Region.NETHERLANDS
        val canShareData =
            privacyPreferences.personalizedContentChoice == PrivacyChoice.ALLOWED
        // SDK init happens on every construction, before any start call, whether or not tracking
        // is allowed.
        AppsFlyerLib.getInstance().init(
            appsFlyerTracker.devKey,
            appsFlyerTracker.conversionListener,
            appsFlyerTracker.application
        )
        AppsFlyerLib.getInstance().setDebugLog(false)
        AppsFlyerLib.getInstance().setCurrencyCode("EUR")
        if (canStartTracking) {
            // Any choice other than ALLOWED counts as no data sharing, so the filter is set before
            // start is called.
            if (!canShareData) {
                AppsFlyerLib.getInstance().setSharingFilterForPartners()
            }

            AppsFlyerLib.getInstance().start(appsFlyerTracker.application)
            appsFlyerTracker.isStarted = true
        }
        // Listeners are added after the initial start, so the first callback already sees
        // isStarted set.
        regionRepository.addListener(this)
        privacyPreferences.addListener(this)
    }

    override fun onRegionChanged(region: Region) {
        applyTrackingState()
    }

    override fun onChanged() {
        applyTrackingState()
    }

    private fun applyTrackingState() {
        val canStartTracking =
            regionRepository.regionPreferences.hasRegionCodeBeenSelected &&
                regionRepository.getRegion() == Region.NETHERLANDS
        val canShareData =
            privacyPreferences.personalizedContentChoice == PrivacyChoice.ALLOWED
        // A start or stop only happens on a mismatch; for example, with the region still the
        // Netherlands and isStarted already true, control goes to the else-if branch, which only
        // sets the filter again.
        if (canStartTracking != appsFlyerTracker.isStarted) {
            val context: Context = appsFlyerTracker.application
            if (canStartTracking) {
                if (AppsFlyerLib.getInstance().isStopped) {
                    AppsFlyerLib.getInstance().stop(false, context)
                    appsFlyerTracker.isStarted = false
                }
                if (!canShareData) {
                    AppsFlyerLib.getInstance().setSharingFilterForPartners()
                }
                AppsFlyerLib.getInstance().start(context)
                appsFlyerTracker.isStarted = true
            } else {
                // Leaving the Netherlands, or having no region selected, stops the SDK and clears
                // the flag, so a later return takes the start branch again.
                AppsFlyerLib.getInstance().stop(true, context)
                appsFlyerTracker.isStarted = false
            }
        } else if (canStartTracking && !canShareData) {
            AppsFlyerLib.getInstance().setSharingFilterForPartners()
        }
    }
}
