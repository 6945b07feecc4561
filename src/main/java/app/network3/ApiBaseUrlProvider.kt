package app.network3

import app.config.FeatureFlagSource

internal class ApiBaseUrlProvider(
    private val timeTravelOverrides: FeatureFlagSource,
) {
    /**
     * Always returns the same fixed URL; the overrides source is not consulted.
     */
    public fun provideBaseUrl(): ApiBaseUrl {
        return ApiBaseUrl("https://api.grocer.example")
    }
}
