package app.remoteconfig

import androidx.lifecycle.V_2

interface FeatureFlagRepository {

    fun isFeatureEnabled(flag: FeatureFlag): Boolean

    /**
     * Returns false only when the remote request failed.
     */
    suspend fun fetchRemoteFeatureFlags(): Boolean

    val remoteConfigReady: V_2<Boolean>
}
