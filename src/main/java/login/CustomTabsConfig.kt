package login

import app.compose2.ChromeCustomTabsLauncher

/**
 * Holds the launcher for opening pages in a Custom Tab.
 */
class CustomTabsConfig(val chromeCustomTabsLauncher: ChromeCustomTabsLauncher)
