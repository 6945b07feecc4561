/*
 * Contract that reports, without blocking, whether a FeatureFlag is enabled, wrapped in a Result.
 */
package featureflag

import app.featureflags.FeatureFlag
import app.flow2.PluginConfigurer

interface FeatureFlagApi : PluginConfigurer {
    suspend fun isEnabled(feature: FeatureFlag): Result<Boolean>
}
