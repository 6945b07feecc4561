package app.timetravel

import app.config.FeatureFlagSource

/**
 * Holds the feature flag source it exposes as timeTravelOverrides.
 */
class TimeTravelHolder(val timeTravelOverrides: FeatureFlagSource)
