package member

/**
 * A host that opens the links a Flutter screen asks for, in the app or in the browser.
 */
interface FlutterNavigationStackHandler {
    fun openUrl(url: String, openInBrowser: Boolean)
}
