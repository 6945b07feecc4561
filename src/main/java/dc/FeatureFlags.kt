package dc

import x50.Feature

/** Whether a feature is switched on. */
fun interface FeatureFlags {
    fun isEnabled(feature: Feature): Boolean
}
