package login

import android.content.Context
import app.compose2.ChromeCustomTabsLauncher

/**
 * Holds the launcher for opening pages in a Custom Tab.
 */
class CustomTabsConfig(val chromeCustomTabsLauncher: ChromeCustomTabsLauncher) {
    /** Opens the page at [url] in a Custom Tab. */
    fun openInCustomTab(url: String, context: Context) = ChromeCustomTabsLauncher.openInCustomTab(context, url)
}
