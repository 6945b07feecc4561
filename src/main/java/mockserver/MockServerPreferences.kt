package mockserver

/**
 * Whether the self-scan screens talk to the developer mock server instead of the backend; the
 * app builds it switched off. Written from its callers (the self-scan API client and screens).
 */
class MockServerPreferences(val enabled: Boolean)
