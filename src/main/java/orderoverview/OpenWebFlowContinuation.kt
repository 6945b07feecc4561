/*
 * Opens a web page in a custom tab using the fragment's context.
 */
package orderoverview

import app.web.WebPage

private suspend inline fun OrderOverviewFragment.openWebFlow(webPage: WebPage) = chromeCustomTabsLauncher.openInCustomTab(requireContext(), webPage, null)
