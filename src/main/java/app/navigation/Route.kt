/*
 * Pairs a tracked screen with its string arguments as one comparable value.
 */
package app.navigation

import profile.channel.ProfileMethodChannel

data class Route(
    val route: ProfileMethodChannel.TrackedScreen,
    val arguments: Map<String, String>
)
