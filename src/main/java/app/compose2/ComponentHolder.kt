/*
 * Composition local for the custom-tab launcher; its unprovided default comes from
 * MissingChromeTabsHandler.
 */
package app.compose2

import androidx.compose.runtime.staticCompositionLocalOf

object ComponentHolder {
    val adapter = staticCompositionLocalOf<ChromeCustomTabsLauncher> { MissingChromeTabsHandler()() as ChromeCustomTabsLauncher }
}
