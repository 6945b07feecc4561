package app.network.client

/**
 * HTTP headers the clients set, by their wire name.
 */
enum class HttpHeader(val key: String) {
    USER_AGENT("User-Agent"),
}
