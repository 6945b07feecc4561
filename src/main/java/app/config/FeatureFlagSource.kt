package app.config

interface FeatureFlagSource {
    fun isEnabled(): Boolean
    /** The campaign variation group overrides: campaign id to variation group id. */
    fun getFlagSet(): Map<Int, Int>
    /**
     * Each call returns the flag collection exposed by this source.
     */
    val featureFlags: Map<String, Boolean>
}
