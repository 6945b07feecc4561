/*
 * Contract for checking flags, refreshing them remotely and observing config readiness.
 */
package app.remoteconfig

import androidx.lifecycle.MutableLiveData

interface FeatureFlagRepository {

    fun isFeatureEnabled(flag: FeatureFlag): Boolean

    suspend fun fetchRemoteFeatureFlags(): Boolean

    val remoteConfigReady: MutableLiveData<Boolean>
}
