package app.lane2

/**
 * A destination that is reached through a url.
 */
sealed class Destination(
    url: String
) {
    /**
     * Each subclass overrides this with its own constructor value rather than reading the base
     * parameter.
     */
    abstract val url: String

    data class WebUrl(override val url: String) : Destination(url)
    data class DeepLink(override val url: String) : Destination(url)
}
