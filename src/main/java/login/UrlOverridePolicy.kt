package login

/** Decides whether navigation to a given URL is handled by the app instead of the default handling. */
interface UrlOverridePolicy {
    /**
     * Returns true when the app has taken over the navigation, false to let the default loading
     * continue.
     */
    fun shouldOverrideUrl(url: String, type: String?, buttonType: String?): Boolean
}
