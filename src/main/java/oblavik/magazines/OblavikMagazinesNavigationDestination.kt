/*
 * Where the magazines screen can go: close itself, or open one magazine by its URL.
 */
package oblavik.magazines

sealed class OblavikMagazinesNavigationDestination {

    data object CloseScreen : OblavikMagazinesNavigationDestination()
    data class OpenMagazine(val title: String, val url: String) : OblavikMagazinesNavigationDestination()
}
