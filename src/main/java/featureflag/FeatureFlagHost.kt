package featureflag

import app.featureflags.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import io.flutter.embedding.engine.plugins.PluginRegistry

/**
 * The app's side of the Flutter feature-flag channel ([FeatureFlagPlugin]), written from its callers (no class in the
 * tree implements [FeatureFlagApi]): a flow asks whether a flag is on and gets the answer the app's own screens get
 * from its feature flags.
 */
class FeatureFlagHost(private val featureFlagRepository: FeatureFlagRepository) : FeatureFlagApi {

    override fun configure(registry: PluginRegistry) {
        registry.add(FeatureFlagPlugin(this))
    }

    override suspend fun isEnabled(feature: FeatureFlag): Result<Boolean> =
        runCatching { featureFlagRepository.isFeatureEnabled(feature) }
}
