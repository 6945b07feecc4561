/*
 * Classifies a navigation target: RoutedPage carries a known Page2 entry, and the other three
 * cases hold no data.
 */
package app.navigation3

sealed class PageDestination {
    class RoutedPage(val pageRouting: Page2) : PageDestination()

    data object WebViewPage : PageDestination()

    data object ExternalPage : PageDestination()

    data object UnknownPage : PageDestination()
}
