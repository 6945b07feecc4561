package app.deeplink

/**
 * An activity that routes a deep link itself (inside the app) instead of starting a new activity for it.
 */
interface DeepLinkHost {

    fun openDeepLink(link: String, isTopParent: Boolean)
}
