/*
 * Follows the redirect of a scanned AH URL and maps the outcome to a ScannerAction. A 404 request
 * error means Restart, and any other request error means Cancel. A URL that resolves to itself
 * restarts the scanner. A non-AH target opens externally, a recipe link opens the recipe and is
 * tracked, and anything else becomes a deeplink.
 */
package nl.ah.appie.barcode.scanner

import androidx.core.net.toUri
import nl.ah.appie.framework.network.error.RequestException
import login.UrlUtils

internal suspend fun handleAHRedirectUrl(viewModel: BarcodeViewModel, url: String): ScannerAction {
    val resolved = try {
        viewModel.urlResolver.resolveRedirect(url)
    } catch (e: RequestException) {
        return if (e.resolvedStatusCode == 404) ScannerAction.Restart else ScannerAction.Cancel
    }

    return when {
        url == resolved ->
            ScannerAction.Restart
        !UrlUtils.isAhUrl(resolved) ->
            ScannerAction.ExternalBrowser(resolved)
        // The recipe id is extracted twice, and the !! relies on the parser returning the same
        // non-null id for the same URI.
        viewModel.recipeUrlParser.extractRecipeId(resolved.toUri()) != null -> {
            viewModel.analyticsManager.trackBarcode("recept detail")
            ScannerAction.Recipe(viewModel.recipeUrlParser.extractRecipeId(resolved.toUri())!!)
        }
        else ->
            ScannerAction.Deeplink(resolved.toUri())
    }
}
