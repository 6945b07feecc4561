/*
 * Declares navigation actions; only navigate suspends, taking a tracked screen plus string
 * arguments.
 */
package app.navigation

import profile.channel.ProfileMethodChannel

interface Navigator {
    suspend fun navigate(route: ProfileMethodChannel.TrackedScreen, arguments: Map<String, String>)
    fun navigateToUrl(url: String)
    fun onBackPressed()
    fun onDismiss()
}
