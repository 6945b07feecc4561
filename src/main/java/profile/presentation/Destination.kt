package profile.presentation

/**
 * Where a profile item leads; the subtype decides which handler in ProfileFragment opens it.
 */
sealed class Destination {
    data class App(val route: AuthScreen) : Destination()
    data class Web(val route: ProfileRoute) : Destination()
    data class Flutter(val route: FlutterRoute) : Destination()
}
