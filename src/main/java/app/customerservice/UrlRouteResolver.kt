package app.customerservice

import app.navigation3.Page2
import app.navigation3.PageDestination
import java.net.URI
import java.net.URISyntaxException

/**
 * Resolves an address the customer service web page opens to where it goes (written from its callers, the class is
 * missing from the tree): a page of the shop's own site whose path is one of [Page2]'s routes is that app screen
 * ([PageDestination.RoutedPage]; the routes are tried in their declared order, so a longer path declared before its
 * prefix wins), another page of the shop's site stays in the web view, an address of another host is external, and
 * an address that does not parse is unknown.
 */
class UrlRouteResolver {

    fun resolveRoute(url: String): PageDestination {
        val uri = try {
            URI(url)
        } catch (e: URISyntaxException) {
            return PageDestination.UnknownPage
        }
        val host = uri.host ?: return PageDestination.UnknownPage
        if (!SHOP_HOST.containsMatchIn(host)) return PageDestination.ExternalPage
        val path = uri.path.orEmpty()
        val page = Page2.entries.firstOrNull { page -> page.path.any { route -> path == route || path.startsWith("$route/") } }
        return page?.let { PageDestination.RoutedPage(it) } ?: PageDestination.WebViewPage
    }

    private companion object {
        /** The shop's own hosts (redacted to `.example` in this tree), as login.LoginUrlHandler matches them. */
        val SHOP_HOST = Regex("(^|\\.)grocer\\.(nl|be)\\.example$", RegexOption.IGNORE_CASE)
    }
}
