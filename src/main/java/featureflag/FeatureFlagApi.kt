package featureflag

import app.flow2.PluginConfigurer

/**
 * Marker type joining plugin configuration with feature flag checks.
 */
interface FeatureFlagApi : PluginConfigurer
