package initializers

import androidx.lifecycle.MutableLiveData
import deeplink.StartupViewModel

/**
 * Creates the startup screen's live data on first use, selected by [kind]: 1 is the remote
 * configuration's readiness, 2 whether the consent dialog has to be shown (checking the stored
 * consent once, which may clear it).
 */
class StartupInitializers(
    @JvmField val owner: StartupViewModel,
    @JvmField val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        1 -> owner.featureFlagRepository.remoteConfigReady
        else -> MutableLiveData(owner.shouldShowCookieConsent())
    }
}
