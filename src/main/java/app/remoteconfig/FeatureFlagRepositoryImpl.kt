/*
 * Keeps an in-memory map of feature configs that is seeded from the persistor at construction and
 * refreshed from the remote config API at most once per ten minutes. isFeatureEnabled reads only
 * that map and the time-travel overrides, so it sees new values only after a fetch has merged and
 * stored them. Fetches run on Dispatchers.Default under a mutex, so one fetch at a time updates
 * lastFetchTimeMillis and the cached map. remoteConfigReady becomes true when a non-empty cache
 * loads, and after every fetch attempt that passes the time check, whether it succeeds or fails.
 */
package app.remoteconfig

import androidx.lifecycle.MutableLiveData
import app.config.FeatureFlagSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.remoteconfig.FeatureConfig
import remoteconfig.RemoteConfigDependencies
import java.util.concurrent.TimeUnit

class FeatureFlagRepositoryImpl(
    private val logger: FeatureFlagLogger,
    private val persistor: FeatureFlagPersistor,
    private val remoteConfigApiClient: RemoteConfigDependencies,
    private val timeTravelOverrides: FeatureFlagSource,
    private val thresholdGenerator: ThresholdGenerator
) : FeatureFlagRepository {

    private val mutex = Mutex()
    /**
     * Starts at 0, so the first fetch call always passes the ten-minute check. It is set only
     * after a successful fetch, so a failed fetch is tried again on the next call.
     */
    private var lastFetchTimeMillis = 0L

    private var cachedFeatureConfig: Map<String, FeatureConfig> = persistor.load().value.orEmpty()

    override val remoteConfigReady: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    init {
        if (cachedFeatureConfig.isNotEmpty()) {
            remoteConfigReady.postValue(true)
        }
    }

    override fun isFeatureEnabled(flag: FeatureFlag): Boolean {
        val getFlag = flag.flagName
        val config = cachedFeatureConfig[getFlag] ?: FeatureConfig(0, 100)
        val enabled = config.isEnabled()

        // A flag listed in the time-travel overrides takes the overridden value.
        val overridden = timeTravelOverrides.featureFlags[getFlag]
        return overridden ?: enabled
    }

    override suspend fun fetchRemoteFeatureFlags(): Boolean = withContext(Dispatchers.Default) {
        mutex.withLock {
            val timeSinceLastFetch = System.currentTimeMillis() - lastFetchTimeMillis
            // Example: a last fetch at 1,000,000 ms and a current time of 1,500,000 ms give
            // 500,000 ms. That is under the 600,000 ms limit, so no request is made and true is
            // returned.
            if (timeSinceLastFetch >= TimeUnit.MINUTES.toMillis(10)) {
                Logger.debug("Going to fetch remote config")
                try {
                    fetchRemoteConfig()
                } catch (e: RequestException) {
                    Logger.error(e, "Failed to get remote configuration")
                    // Readiness is posted even on failure and false is returned. The cached values
                    // stay in use and lastFetchTimeMillis does not move.
                    remoteConfigReady.postValue(true)
                    return@withContext false
                }
                lastFetchTimeMillis = System.currentTimeMillis()
                remoteConfigReady.postValue(true)
            } else {
                Logger.debug("Not going fo fetch remote config now")
            }
            true
        }
    }

    private suspend fun fetchRemoteConfig() {
        val httpClient = remoteConfigApiClient.client.clientName
        val appleVersion = "8.76"
        val receivedFeatureConfig = remoteConfigApiClient.remoteConfigApi.fetchFeatures(
            client = httpClient,
            version = appleVersion
        )
        val newFeatureConfig = mapToMergedFeatureConfig(
            cachedFeatureConfig = cachedFeatureConfig,
            fetchedRemoteFlags = receivedFeatureConfig
        )
        // Only a merged map that differs by equals is kept in memory, written to disk and has its
        // enabled flags logged.
        if (cachedFeatureConfig != newFeatureConfig) {
            Logger.debug("Storing remote feature config: $newFeatureConfig")
            cachedFeatureConfig = newFeatureConfig
            persistor.save(newFeatureConfig)

            val enabledFlags = newFeatureConfig
                .filter { it.value.isEnabled() }
                .keys
                .joinToString(", ")
            Logger.info("Enabled feature flags: $enabledFlags")
        }
    }

    private fun mapToMergedFeatureConfig(
        cachedFeatureConfig: Map<String, FeatureConfig>,
        fetchedRemoteFlags: Map<String, Int>
    ): Map<String, FeatureConfig> {
        // Each fetched flag keeps its cached clientPercentage if it has one, or otherwise draws a
        // new one from thresholdGenerator, and the fetched Int becomes the first constructor
        // argument. Example: cached {a: (10, 42)} and fetched {a: 50, b: 20} give a: (50, 42) and
        // b: (20, a new random value).
        val mergedFeatureConfig = fetchedRemoteFlags.map { (key, value) ->
            val clientPercentage = cachedFeatureConfig[key]?.clientPercentage ?: thresholdGenerator.generate()
            key to FeatureConfig(value, clientPercentage)
        }.toMap().toMutableMap()
        // Cached flags that the remote config did not send are kept.
        cachedFeatureConfig
            .filterNot { mergedFeatureConfig.containsKey(it.key) }
            .forEach { (key, value) -> mergedFeatureConfig[key] = value }
        return mergedFeatureConfig
    }
}
