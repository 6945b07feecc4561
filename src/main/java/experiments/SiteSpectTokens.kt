package experiments

/**
 * The two PrilaNix session cookies of an assignment: the session id and its routing token. Present
 * only when the assignment carries both. Written from its callers.
 */
data class SiteSpectTokens(
    val ssid: String,
    val ssrt: String,
)
