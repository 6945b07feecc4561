package app.network3

import app.config.FeatureFlagSource

internal class ApiBaseUrlProvider(
    private val timeTravelOverrides: FeatureFlagSource,
) {
    /**
     * The backend's address, or the one the API base-URL setting names (the system property
     * [BASE_URL_SETTING], e.g. a stand-in backend on this machine); the overrides source is not
     * consulted. The REST client and the GraphQL endpoint (`graphql` under it) both take it.
     */
    public fun provideBaseUrl(): ApiBaseUrl {
        return ApiBaseUrl(System.getProperty(BASE_URL_SETTING)?.takeIf { it.isNotBlank() } ?: "https://api.grocer.example")
    }

    public companion object {
        /** The API base-URL setting: a system property holding the address to use instead of the backend's. */
        public const val BASE_URL_SETTING: String = "api.base.url"
    }
}
