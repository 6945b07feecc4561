package app.config

interface FeatureFlagSource {
    fun isEnabled(): Boolean
    fun getFlagSet(): Set<String>
    /**
     * Each call returns the flag collection exposed by this source.
     */
    val featureFlags: Map<String, Boolean>
}
