/*
 * Wraps the three route kinds that ProfileFragment.openDestination handles: an AuthScreen, a
 * ProfileRoute or a FlutterRoute.
 */
package profile.presentation

sealed class Destination {
    data class AppDestination(val route: AuthScreen) : Destination()
    data class WebDestination(val route: ProfileRoute) : Destination()
    data class FlutterDestination(val route: FlutterRoute) : Destination()
}
